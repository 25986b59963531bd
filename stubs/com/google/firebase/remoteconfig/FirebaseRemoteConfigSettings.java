// Stand-in for Firebase Remote Config's settings (accepted, no effect: nothing is fetched).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {}
    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long s) { return this; }
        public Builder setFetchTimeoutInSeconds(long s) { return this; }
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
