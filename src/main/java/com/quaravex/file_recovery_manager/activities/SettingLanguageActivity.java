/*
 * Reuses LanguageActivity's configuration but supplies an Intent to MainActivity, marked with
 * extra_from_change_language set to true, and reports its own screen name.
 */
package com.quaravex.file_recovery_manager.activities;

import android.content.Intent;

import app.onboarding.config.LanguageUiConfig;

public final class SettingLanguageActivity extends LanguageActivity {
    @Override
    public final LanguageUiConfig provideConfig() {
        LanguageUiConfig config = super.provideConfig();
        Intent i = new Intent(
                this,
                MainActivity.class
        );

        // NEW_TASK together with CLEAR_TASK clears the existing task before MainActivity starts,
        // so it becomes the task's root.
        i.addFlags(
                (Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
        );

        i.putExtra("extra_from_change_language",
                true);

        return LanguageUiConfig.copy(config,
                i,
                null,
                33554425);
    }

    @Override
    public final String getScreenName() {
        return "language_setting_scr";
    }

}
