/*
 * Handles a click on one theme option. It maps the option to an AppCompat night mode, applies that
 * mode process-wide, saves it, reapplies it through the app with the fragment's context, logs the
 * choice and closes the dialog. All three branches run these steps in the same order and differ
 * only in the night-mode value and the logged button name.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import app.recovery.AppPreferences;
import androidx.appcompat.app.AppCompatDelegate;
import app.ui.FragmentApp;

public final class ThemeOptionClickListener implements View.OnClickListener {
    // 0 = follow system, 1 = dark, anything else = light
    public final int mode;
    public final ThemeModeDialogFragment dialog;

    /**
     * The arguments arrive as fragment then mode, and the fields store them in that order.
     */
    public ThemeOptionClickListener(ThemeModeDialogFragment themeModeDialogFragment, int i) {
        this.mode = i;
        this.dialog = themeModeDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ThemeModeDialogFragment themeModeDialogFragment = this.dialog;
                // -1 is AppCompat's follow-system mode.
                AppCompatDelegate.setDefaultNightMode(-1);
                // putInt takes the value before the key, and the saved value is the same AppCompat
                // constant just applied.
                AppPreferences.defaultLoader.getStore().putInt(-1, "theme.appearance");
                Context context = themeModeDialogFragment.getContext();
                // The context is null while the fragment is detached; only the app-level apply is
                // skipped then, and logging and dismissal still run.
                if (context != null) {
                    FragmentApp.applyNightMode(-1, context);
                }
                themeModeDialogFragment.logEvent("select", "btn_system");
                themeModeDialogFragment.dismiss();
                return;
            case 1:
                ThemeModeDialogFragment themeModeDialogFragment2 = this.dialog;
                // 2 is AppCompat's always-night mode.
                AppCompatDelegate.setDefaultNightMode(2);
                AppPreferences.defaultLoader.getStore().putInt(2, "theme.appearance");
                Context context2 = themeModeDialogFragment2.getContext();
                if (context2 != null) {
                    FragmentApp.applyNightMode(2, context2);
                }
                themeModeDialogFragment2.logEvent("select", "btn_dark");
                themeModeDialogFragment2.dismiss();
                return;
            default:
                ThemeModeDialogFragment themeModeDialogFragment3 = this.dialog;
                // 1 is AppCompat's never-night mode; any mode other than 0 or 1, for example 7,
                // ends up here.
                AppCompatDelegate.setDefaultNightMode(1);
                AppPreferences.defaultLoader.getStore().putInt(1, "theme.appearance");
                Context context3 = themeModeDialogFragment3.getContext();
                if (context3 != null) {
                    FragmentApp.applyNightMode(1, context3);
                }
                themeModeDialogFragment3.logEvent("select", "btn_light");
                themeModeDialogFragment3.dismiss();
                return;
        }
    }
}
