// Stand-in for the Play Install Referrer client: setup answers OK with an organic install referrer.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Setup always reports OK via the main looper; getInstallReferrer then returns one fixed organic
 * referrer, with no Play service bound.
 */
public class InstallReferrerClient {
    public @interface InstallReferrerResponse {
        int SERVICE_DISCONNECTED = -1, OK = 0, SERVICE_UNAVAILABLE = 1, FEATURE_NOT_SUPPORTED = 2, DEVELOPER_ERROR = 3, PERMISSION_ERROR = 4;
    }
    private boolean ready;
    InstallReferrerClient() {}
    public static Builder newBuilder(Context context) { return new Builder(); }
    public void startConnection(InstallReferrerStateListener l) {
        new Handler(Looper.getMainLooper()).post(() -> { ready = true; l.onInstallReferrerSetupFinished(InstallReferrerResponse.OK); });
    }
    public void endConnection() { ready = false; }
    public boolean isReady() { return ready; }
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!ready) throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        return new ReferrerDetails("utm_source=google-play&utm_medium=organic");
    }
    public static final class Builder {
        public InstallReferrerClient build() { return new InstallReferrerClient(); }
    }
}
