package app.work;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.LoadAdError;

import app.adapters.DispatchHolder;
import app.ads3.AppOpenLoader;
import app.ads3.InterstitialLoader;
import app.ads3.ResumeAdsManager;

/**
 * A small task chosen by kind (the shrinker merged several). Ads: kind 10/11, an interstitial /
 * app-open load failed (an Observer of the LoadAdError): logged, then the held retry with the next
 * ad unit runs once; kind 12, the resume ad was clicked (a Runnable): logged, and the resume ad on
 * the way back is skipped. Other areas add their kinds here.
 */
public final class CancelWorkRunnable implements Runnable, Observer<Object> {
    public final Object owner;
    public final int kind;
    public final Object first;
    public final Object second;

    public CancelWorkRunnable(Object owner, int kind, Object first, Object second) {
        this.owner = owner;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 20: WorkManager's executeAsync work runnable (app.startpage.CallbackDispatcher kind 1):
     * unless cancelled, runs block and completes the future with its value or its failure.
     */
    public CancelWorkRunnable(java.util.concurrent.atomic.AtomicBoolean cancelled,
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Object> completer,
            kotlin.jvm.functions.Function0<?> block) {
        this(block, 20, cancelled, completer);
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 10:
            case 11: {
                LoadAdError error = (LoadAdError) value;
                String adUnitId = (String) first;
                Log.d("InterFloorsAdLoader", "loadAd: failed " + (error != null ? error.getMessage() : ""));
                if (kind == 10) {
                    ((InterstitialLoader) owner).logEvent("ad_load_failed", adUnitId);
                } else {
                    ((AppOpenLoader) owner).logEvent("ad_load_failed", adUnitId);
                }
                DispatchHolder retryHolder = (DispatchHolder) second;
                Runnable retry = (Runnable) retryHolder.target;
                retryHolder.target = null;
                if (retry != null) retry.run();
                break;
            }
            default:
                run();
                break;
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                app.core.LibraryLambdas.callStatic("androidx.work.ListenableFutureKt",
                        "executeAsync$lambda$4$lambda$3", first, second, owner);
                break;
            case 12: {
                ResumeAdsManager manager = (ResumeAdsManager) owner;
                manager.logAdEvent("ad_click", (String) first, (String) second, 0.0, "");
                manager.skipNextResume();
                break;
            }
            case 19:
                // ads-native: a native slot's house ad with the view prepared off the main thread.
                ((com.base.ads.admob.nativead.NativeHelper) owner).showProAd(
                        (nativemodel.NativeAdModel) first, (android.view.View) second);
                break;
            default:
                Log.w("CancelWorkRunnable", "run: kind " + kind + " has no task here");
                break;
        }
    }
}
