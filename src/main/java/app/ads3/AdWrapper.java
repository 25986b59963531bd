/*
 * Common view of a loaded full-screen ad. Managers use it to read the ad's type and unit, check
 * readiness, attach show and paid-event listeners, and display it.
 */
package app.ads3;

import android.app.Activity;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import ads.loader.FullScreenCallbackAdapter;

public interface AdWrapper {
    String getAdType();

    String getAdUnitId();

    default long getPriority() {
        return 0L;
    }

    ResponseInfo getResponseInfo();

    boolean isReady();

    void setFullScreenCallback(FullScreenCallbackAdapter callback);

    void setPaidEventListener(OnPaidEventListener listener);

    void show(Activity context);
}
