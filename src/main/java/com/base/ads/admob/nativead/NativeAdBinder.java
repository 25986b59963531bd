/*
 * A single Consumer class binds several parts of a native ad view. Kind 0 sets the star rating
 * from a Google NativeAd, 1 collects text views beside a hidden image slot, 2 fills a media view
 * with an image, 3 sets the rating from a NativeAdModel, and any other kind sets up the action
 * button. The four Object fields hold different types for each kind, and accept casts them back.
 * The constructor used must therefore match the kind, or accept throws ClassCastException. The
 * rating and button paths delegate to NativeViewStyler, ViewStyleAction and
 * NativeHelper.bindClick, and the media path starts NativeImageTask on a new thread.
 */
package com.base.ads.admob.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.function.Consumer;

import adconfig.AdOrientation;
import adconfig.AdType;
import adconfig.NativeAdConfig;
import nativemodel.NativeAdModel;
import viewstyle.ViewStyleAction;

// Binds one part of a native ad to a view; {@code kind} selects which part.
public final class NativeAdBinder implements Consumer {
    /**
     * What each field holds depends on the kind. For kind 0, target is the helper, data the
     * NativeAd, extra the holder and settings the config. Kind 3 keeps a NativeAdModel in data.
     * The button kind keeps the model in data, an Activity in settings and a String in extra.
     */
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object settings;
    public final Object extra;

    public NativeAdBinder(NativeHelper target, Object data, Object settings, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.settings = settings;
        this.extra = extra;
    }

    /**
     * Kind 2 constructor. Data is the image url, and extra is a placeholder drawable resource, or
     * null for none.
     */
    public NativeAdBinder(NativeHelper target, NativeAdConfig settings, String imageUrl, Integer placeholderRes) {
        this.kind = 2;
        this.target = target;
        this.settings = settings;
        this.data = imageUrl;
        this.extra = placeholderRes;
    }

    /** Kind 2 for a house ad: its image url and no placeholder. */
    public NativeAdBinder(NativeHelper target, NativeAdConfig settings, String imageUrl, String noPlaceholder) {
        // The string argument is ignored; this overload only fixes the placeholder to null.
        this(target, settings, imageUrl, (Integer) null);
    }

    /**
     * Kind 1 constructor. Target holds the ad type, data the list that receives views, extra the
     * holder and settings the orientation.
     */
    public NativeAdBinder(AdType adType, AdViewHolder holder, ArrayList views, AdOrientation orientation) {
        this.kind = 1;
        this.target = adType;
        this.extra = holder;
        this.data = views;
        this.settings = orientation;
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            case 0: {
        var targetView = (View) arg;
                NativeHelper helper = (NativeHelper) this.target;
        NativeAd preparedAd = (NativeAd) this.data;
        AdViewHolder holder = (AdViewHolder) this.extra;
        NativeAdConfig config = (NativeAdConfig) this.settings;
        // With no star rating, the view is GONE when NativeHelper.isAutoLayout is true for the ad
        // type, so the layout closes the gap. Otherwise it is INVISIBLE and keeps its space. The
        // rating icon is hidden the same way through NativeViewStyler kind 4, and any text is
        // cleared.
        if(preparedAd.getStarRating() == null) {
            targetView.setVisibility(NativeHelper.isAutoLayout(config.adType) ? View.GONE : View.INVISIBLE);
            holder.ratingIcon().ifPresent(new NativeViewStyler(config, 4));
            if (targetView instanceof TextView) {
                ((TextView) targetView).setText("");
            }
        }
        else{
            targetView.setVisibility(View.VISIBLE);
            holder.ratingIcon().ifPresent(new ViewStyleAction(12));
            if(targetView instanceof RatingBar) {
                RatingBar ratingBar = (RatingBar) targetView;
                Drawable stars = ratingBar.getProgressDrawable();
                Integer ratingColor = config.ratingColor;
                if (ratingColor != null) {
                    // SRC_ATOP tints the star drawable only where it already draws, so the star
                    // shapes are kept.
                    stars.setColorFilter(ratingColor, PorterDuff.Mode.SRC_ATOP);
                }
                ratingBar.setRating(preparedAd.getStarRating().floatValue());
            } else if(targetView instanceof TextView) {
                TextView textView = (TextView) targetView;
                // A rating of 4.5 is shown as the text "4.5".
                textView.setText(String.valueOf(preparedAd.getStarRating().floatValue()));
                Integer colorRes = config.ratingTextColorRes;
                // The color resource takes precedence over the plain textColor. If both are null,
                // the view keeps its current color.
                Integer textColor = colorRes != null ? helper.resolveColor(colorRes) : config.textColor;
                if(textColor != null){
                    textView.setTextColor(textColor);
                }
            }
        }
            } break;
            case 1: {
        ImageView adSlot = (ImageView) arg;
        // Views are collected only when the image slot is GONE; a visible or invisible slot leaves
        // the list unchanged.
        if (adSlot.getVisibility() == View.GONE) {
            AdViewHolder holder = (AdViewHolder) this.extra;
            ArrayList views = (ArrayList) this.data;
            // Switching on the ordinal ties behaviour to the declaration order of AdType. Ordinals
            // 1 and 9 add the primary text view and 3 adds the secondary one. Ordinal 6 adds the
            // primary one only for LANDSCAPE or ALL orientation, and all others add nothing.
            switch (((AdType) this.target).ordinal()) {
                case 1:
                case 9:
                    holder.primaryTextView().ifPresent(new ViewCollector(0, views));
                    break;
                case 3:
                    holder.secondaryTextView().ifPresent(new ViewCollector(0, views));
                    break;
                case 6:
                    if (this.settings == AdOrientation.LANDSCAPE || this.settings == AdOrientation.ALL) {
                        holder.primaryTextView().ifPresent(new ViewCollector(0, views));
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
            } break;
            case 2: {
        var mediaView = (MediaView) arg;
                NativeHelper helper = (NativeHelper) this.target;
        // A fresh center-cropped ImageView replaces whatever the media view held, so repeated
        // binds do not stack images.
        ImageView imageView = new ImageView(helper.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mediaView.removeAllViews();
        mediaView.addView(imageView);
        NativeAdConfig config = (NativeAdConfig) this.settings;
                    if (config.mediaMarginEnabled) {
                        int margin = config.horizontalMargin;
                        if (margin > 0) {
                            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                                // If either side is below horizontalMargin, both sides are set to
                                // it. With a margin of 12 and left 0, right 20, both become 12; if
                                // both are already 12 or more, nothing changes.
                                if (margin > marginLayoutParams.leftMargin || margin > marginLayoutParams.rightMargin) {
                                    marginLayoutParams.leftMargin = margin;
                                    marginLayoutParams.rightMargin = margin;
                                }
                            }
                        }
                    }
                    String imageUrl = (String) this.data;
                    Integer placeholderRes = (Integer) this.extra;
        // Loading runs in NativeImageTask on a new thread. The placeholder is set here only when
        // there is no url or no context, and with no placeholder either the view stays empty.
        if(imageUrl != null && helper.context != null){
            new Thread( new NativeImageTask(helper, imageUrl, imageView, placeholderRes)).start();
        }
        else if (placeholderRes != null){
            imageView.setImageResource(placeholderRes.intValue());
        }
            } break;
            case 3: {
        var targetView = (View) arg;
        NativeAdModel preparedAd = (NativeAdModel) this.data;
        AdViewHolder holder = (AdViewHolder) this.extra;
        NativeAdConfig config = (NativeAdConfig) this.settings;
        // Follows the same hide-or-show rule as kind 0 but reads the model's rating. The icon is
        // hidden through NativeViewStyler kind 6, which falls to its default branch and hides it
        // like kind 4. No text color is applied on this path.
        if(preparedAd.getRating() == null) {
            targetView.setVisibility(NativeHelper.isAutoLayout(config.adType) ? View.GONE : View.INVISIBLE);
            holder.ratingIcon().ifPresent(new NativeViewStyler(config, 6));
            if (targetView instanceof TextView) {
                ((TextView) targetView).setText("");
            }
        }
        else{
            targetView.setVisibility(View.VISIBLE);
            holder.ratingIcon().ifPresent(new ViewStyleAction(14));
            if(targetView instanceof RatingBar) {
                RatingBar ratingBar = (RatingBar) targetView;
                Drawable stars = ratingBar.getProgressDrawable();
                Integer ratingColor = config.ratingColor;
                if (ratingColor != null) {
                    stars.setColorFilter(ratingColor, PorterDuff.Mode.SRC_ATOP);
                }
                ratingBar.setRating(preparedAd.getRating());
            } else if(targetView instanceof TextView) {
                ((TextView)targetView).setText(String.valueOf(preparedAd.getRating()));
            }
        }
            } break;
            default: {
        var button = (TextView) arg;
                NativeHelper helper = (NativeHelper) this.target;
        NativeAdModel model = (NativeAdModel) this.data;
        // The label comes from the first available source: a package name (Open if installed,
        // Install if not), then the model's button text, then Open.
        if (model.getPackageName() != null) {
            String packageName = model.getPackageName();
            Context context = helper.context;
            boolean installed = false;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // which leaves installed false.
                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
            button.setText(helper.context.getString(installed ? R.string.open : R.string.install));
        } else if (model.getButtonText() != null) {
            button.setText(model.getButtonText());
        } else {
            button.setText(R.string.open);
        }
        Context containerContext = helper.container.getContext();
        // The click is bound with the container's context and the fixed string "native".
        NativeHelper.bindClick((Activity) this.settings, button, model, (String) this.extra, "native", containerContext);
            } break;
        }
    }
}
