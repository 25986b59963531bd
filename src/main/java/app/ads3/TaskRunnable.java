/*
 * Runs one of several deferred tasks chosen by kind, and each kind casts the three Object fields
 * to its own types. Kinds 0 and 1 retry InterstitialLoader or AppOpenLoader at the next ad unit.
 * Kind 2 forwards its fields to Uploader.i. Kind 3 fetches an image with Glide, prepares it with
 * DependencyProvider and posts it through NativeHelper with an ActionRunnable. Kind 4 binds a
 * native ad to its view, kind 5 re-lays out a view, and any other kind forwards its fields to
 * a0_2.g.
 */
package app.ads3;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.base.ads.admob.nativead.LoadedAd;
import com.base.ads.admob.nativead.NativeHelper;
import com.ironsource.a0_2;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import java.util.List;

import app.ads.tracking.ActionRunnable;
import app.di.DependencyProvider;
import com.bumptech.glide.request.FutureTarget;

public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * This is cast according to the kind: a loader, an Uploader, a NativeHelper or an a0_2, and it
     * is null for kind 5.
     */
    public final Object whichTask;
    public final int  indexToLoad;
    /**
     * Despite its name, this holds the ad unit list only for kinds 0 and 1. The other kinds keep a
     * TransportContext, Uri, NativeAdView, View or AdapterErrorType here.
     */
    public final Object  adUnitIds;
    public final Object loadCallback;


    public TaskRunnable(Object whichTask, int i, Object adUnitIds, Object loadCallback,int kind) {
        this.kind=kind;
        this.whichTask = whichTask;
        this.indexToLoad = i;
        this.adUnitIds = adUnitIds;
        this.loadCallback = loadCallback;
    }

    /**
     * Sets the same fields as the other constructor, with only the argument order swapped so that
     * the list comes before the index.
     */
    public TaskRunnable(Object whichTask, Object adUnitIds, int indexToLoad, Object loadCallback,int kind) {
        this.kind=kind;
        this.whichTask = whichTask;
        this.adUnitIds = adUnitIds;
        this.indexToLoad = indexToLoad;
        this.loadCallback = loadCallback;
    }

    /** Kind 5 (KeyboardLayoutListener): lays [view] out again once the dialog has resized for the keyboard. */
    public TaskRunnable(int rootHeight, int kind, Object view) {
        // Stores view in the second object field, where kind 5 reads it, and rootHeight in the
        // index field.
        this(null, rootHeight, view, null, kind);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // For example, after a failure on the last unit of a two-unit list, the index
                // becomes 2 and loadNext hands null to the callback.
                int i = this.indexToLoad + 1;

                InterstitialLoader interstitialLoader = (InterstitialLoader) this.whichTask;

                interstitialLoader.loadNext(i, ((List<String>) (List) this.adUnitIds), (AdLoadCallback) this.loadCallback);

                break;
            case 1:
                int i2 = this.indexToLoad + 1;

                AppOpenLoader interstitialLoader2 = (AppOpenLoader) this.whichTask;
                interstitialLoader2.loadNext(i2, ((List<String>) (List) this.adUnitIds), (AdLoadCallback) this.loadCallback);
                break;
            case 2:
                Uploader.i((Uploader) this.whichTask, (TransportContext) this.adUnitIds, this.indexToLoad, (Runnable) this.loadCallback);
                break;

            case 3:

                Uri uri = (Uri) adUnitIds;
                int index = indexToLoad;

                ImageView imageView = (ImageView) loadCallback;
                NativeHelper nativeAdEnhancer = (NativeHelper) whichTask;

                try {
                    com.bumptech.glide.RequestBuilder<Bitmap> load = com.bumptech.glide.Glide.with(nativeAdEnhancer.context).asBitmap()
                            .load(uri);

                    FutureTarget<Bitmap> target = load.submit();


                    // get blocks this thread until Glide delivers the bitmap or fails, so this
                    // kind must run off the main thread.
                    Bitmap original = (Bitmap) target.get();

                    Bitmap processed = DependencyProvider.prepareBitmap(nativeAdEnhancer.context, original);

                    nativeAdEnhancer.postOnMain(index, new ActionRunnable(nativeAdEnhancer, imageView, processed, uri, 15));

                } catch (Exception e) {
                    Log.e("NativeHelper", "onResourceReady: ", e);
                }
                break;
            case 4:

                NativeHelper nativeHelper = (NativeHelper) whichTask;

                Log.d("NativeHelper", "applyNative: inflated " + indexToLoad);
                nativeHelper.bindNativeAd((NativeAdView) adUnitIds, (LoadedAd) loadCallback);
                break;
            case 5:
                ((android.view.View) adUnitIds).requestLayout();
                break;
            default:
                a0_2.g(((a0_2) whichTask), ((AdapterErrorType) adUnitIds), indexToLoad, (String) loadCallback);
                break;

        }
    }
}
