// Stand-in for the Google User Messaging Platform (consent) SDK (not served here): consent debug settings; the builder keeps what is set.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    private final List<String> ids;
    private final int geography;
    ConsentDebugSettings(List<String> ids, int g) { this.ids = ids; geography = g; }
    public boolean isTestDevice() { return !ids.isEmpty(); }

    public interface DebugGeography { int DEBUG_GEOGRAPHY_DISABLED = 0, DEBUG_GEOGRAPHY_EEA = 1, DEBUG_GEOGRAPHY_NOT_EEA = 2; }

    public static class Builder {
        private final List<String> ids = new ArrayList<>();
        private int geography;
        public Builder(Context context) {}
        public Builder addTestDeviceHashedId(String id) { ids.add(id); return this; }
        public Builder setDebugGeography(int g) { geography = g; return this; }
        public ConsentDebugSettings build() { return new ConsentDebugSettings(ids, geography); }
    }
}
