// Stand-in for the Facebook SDK's UserSettingsManager, whose private members the shrinker let a caller
// (CodelessManager's shake check) reach: INSTANCE.initializeIfNotInitialized() loads (nothing here),
// codelessSetupEnabled.getValue() answers whether codeless setup is on (off here).
package com.facebook;

public final class UserSettingsManager {
    public static final UserSettingsManager INSTANCE = new UserSettingsManager();
    public static final UserSetting codelessSetupEnabled = new UserSetting(false);
    private UserSettingsManager() {}
    public void initializeIfNotInitialized() {}

    public static final class UserSetting {
        private final boolean defaultVal;
        UserSetting(boolean defaultVal) { this.defaultVal = defaultVal; }
        public boolean getValue() { return defaultVal; }
    }
}
