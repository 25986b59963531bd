/*
 * Picks, from a list of CrossAdImage candidates, the one whose width-to-height ratio is nearest a
 * target ratio, and loads its URL into an ImageView with Glide. The first pass finds the smallest
 * ratio difference and the second loads the first image that reaches it, so ties go to the earlier
 * list entry. The two branches differ only in the owner type they expect, and only the banner
 * branch logs each difference.
 */
package com.hk.draberex.ads.admob.banner;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.base.ads.admob.nativead.NativeHelper;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import model.CrossAdImage;

import views.ViewFinder;

/**
 * Loads the image whose aspect ratio is closest to the target ratio into the image view.
 */
public final class AspectRatioImageConsumer implements Consumer {
    /**
     * Chooses the branch: 0 expects a BannerAdsManager target, any other value a NativeHelper.
     */
    public final int t;
    public final Object target;
    public final float ratio;
    public final ImageView imageView;

    public AspectRatioImageConsumer(Object obj, float f, ImageView imageView, int i) {
        this.t = i;
        this.target = obj;
        this.ratio = f;
        this.imageView = imageView;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.t) {
            case 0:
                List list = (List) obj;
                ((BannerAdsManager) this.target).getClass();
                float f = Float.MAX_VALUE;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    CrossAdImage image = (CrossAdImage) it.next();
                    // Width is cast to float first so the division is not integer division. With
                    // ratio 6.4, a 320x50 image gives |6.4 - 6.4| = 0 and a 300x250 image gives
                    // |6.4 - 1.2| = 5.2, so the 320x50 image wins. A zero height gives Infinity,
                    // or NaN for 0x0, and NaN never passes the comparison.
                    float abs = Math.abs(this.ratio - (((float) image.getWidth()) / image.getHeight()));
                    ViewFinder.d("BannerAdsManagerImpl", "applyNative: " + f + " " + abs);
                    if (abs < f) {
                        f = abs;
                    }
                }
                // This repeats the exact float expression from the first pass, so the equality
                // test matches the minimum found there. An empty list, or one whose ratios are all
                // NaN, loads nothing.
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    CrossAdImage image2 = (CrossAdImage) it2.next();
                    if (Math.abs(this.ratio - (((float) image2.getWidth()) / image2.getHeight())) == f) {
                        com.bumptech.glide.Glide.with(this.imageView).load(image2.getUrl()).into(this.imageView);
                        return;
                    }
                }
                return;
            default:
                List list2 = (List) obj;
                NativeHelper nativeHelper = (NativeHelper) this.target;
                nativeHelper.getClass();
                float f2 = Float.MAX_VALUE;
                Iterator it3 = list2.iterator();
                while (it3.hasNext()) {
                    CrossAdImage image3 = (CrossAdImage) it3.next();
                    float abs2 = Math.abs(this.ratio - (((float) image3.getWidth()) / image3.getHeight()));
                    if (abs2 < f2) {
                        f2 = abs2;
                    }
                }
                Iterator it4 = list2.iterator();
                while (it4.hasNext()) {
                    CrossAdImage image4 = (CrossAdImage) it4.next();
                    if (Math.abs(this.ratio - (((float) image4.getWidth()) / image4.getHeight())) == f2) {
                        RequestBuilder request = com.bumptech.glide.Glide.with(this.imageView).load(image4.getUrl());
                        // Throws if config is null, so in that case nothing is loaded.
                        nativeHelper.config.getClass();
                        request.into(this.imageView);
                        return;
                    }
                }
                return;
        }
    }
}
