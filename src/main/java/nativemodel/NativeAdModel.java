package nativemodel;

/**
 * A house ad ("pro" ad) that a native slot shows when no network ad is there (visibility mode 4):
 * read with Gson from the remote-config key "no_ads_model", or NativeAdConfig.defaultModel.
 * displayType: 1 an image, 2 the full native template, 3 the large image at the slot's ratio.
 * A product id opens the purchase, else a package name opens the app / its store page, else url.
 */
public class NativeAdModel {
    private int displayType;
    private String title;
    private String fullScreenTitle;
    private String body;
    private String caption;
    private String footerText;
    private String buttonText;
    private String packageName;
    private String productId;
    private String productType;
    private String url;
    private String imageUrl;
    private String landscapeImage;
    private Float rating;

    public int getDisplayType() { return displayType; }
    public String getTitle() { return title; }
    public String getFullScreenTitle() { return fullScreenTitle; }
    public String getBody() { return body; }
    public String getCaption() { return caption; }
    public String getFooterText() { return footerText; }
    public String getButtonText() { return buttonText; }
    public String getPackageName() { return packageName; }
    public String getProductId() { return productId; }
    /** "inapp" or "subs" (Play Billing product type). */
    public String getProductType() { return productType; }
    public String getUrl() { return url; }
    public String getImageUrl() { return imageUrl; }
    public String getLandscapeImage() { return landscapeImage; }
    public Float getRating() { return rating; }

    // The same values under the names NativeHelper reads.
    public int kind() { return displayType; }
    public String adTitle() { return title; }
    public String fullScreenTitle() { return fullScreenTitle; }
    public String packageName() { return packageName; }
    public String productId() { return productId; }
    public String url() { return url; }
    public String imageUrl() { return imageUrl; }
    public String largeImageUrl() { return landscapeImage; }
}
