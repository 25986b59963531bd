// Stand-in for Firebase common's FirebaseOptions (values accepted, not kept).
package com.google.firebase;

public final class FirebaseOptions {
    private FirebaseOptions() {}
    public static final class Builder {
        public Builder setProjectId(String v) { return this; }
        public Builder setApiKey(String v) { return this; }
        public Builder setApplicationId(String v) { return this; }
        public Builder setStorageBucket(String v) { return this; }
        public Builder setGcmSenderId(String v) { return this; }
        public FirebaseOptions build() { return new FirebaseOptions(); }
    }
}
