package model;

import java.util.List;

import nativemodel.NativeAdModel;

/**
 * The house ad (remote config "no_ads_model") as a banner shows it when no banner loads: type 2 a
 * native-style row (icon, headline, body, button), 1 one image, 3 the image of the nearest ratio.
 * Clicks go through NativeHelper.bindClick like the native house ad.
 */
public class CrossAdModel extends NativeAdModel {
    private String iconUrl;
    private String headline;
    private String callToAction;
    private String image;
    private List<CrossAdImage> images;

    public int getType() { return getDisplayType(); }
    public String getIconUrl() { return iconUrl; }
    public String getHeadline() { return headline; }
    public String getCallToAction() { return callToAction; }
    public String getImage() { return image; }
    public List<CrossAdImage> getImages() { return images; }
}
