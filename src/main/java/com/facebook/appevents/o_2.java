package com.facebook.appevents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Not Facebook's: the app's own loading-dialog helpers, which the shrinker filed under this
 * name. T ties a shown dialog to its activity (closed when the activity is destroyed, so the
 * window does not leak); V closes a dialog safely.
 */
public final class o_2 {
    private o_2() {}

    public static void T(Activity activity, Dialog dialog) {
        if (!(activity instanceof LifecycleOwner) || dialog == null) return;
        ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                V(dialog);
            }
        });
    }

    /** Null or hidden dialogs are skipped; a dismiss error is only logged. */
    public static void V(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Log.w("LoadingDialog", "dismiss: ", e);
        }
    }

    /** Whether the device is online (ads-native: a native load is tried only then). */
    public static boolean Q(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
