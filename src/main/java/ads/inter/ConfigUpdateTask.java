/*
 * Reads three comma-separated screen lists from ConfigManager and posts each to
 * InterAdLoadManager's main handler as a ConfigSetUpdateTask. It then posts a final task that
 * clears initStarted. Kind 0 does the reading and posting; any other kind is that final step.
 */
package ads.inter;

import android.os.Handler;
import android.util.Log;

import app.manager.ConfigManager;

import java.util.Arrays;
import java.util.List;

public final class ConfigUpdateTask implements Runnable {
    public final InterAdLoadManager manager;
    public final int kind;

    public ConfigUpdateTask(InterAdLoadManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InterAdLoadManager manager = this.manager;
                Handler mainHandler = manager.mainHandler;
                // Each key has its own try, so a failure reading one, such as a null string making
                // trim throw, is logged and the other two are still read.
                try {
                    String replaceConfig = ConfigManager
                            .getInstance()
                            .getString("native_full_replace_inter_screens")
                            .trim();
                    // An empty value posts nothing, so that collection keeps its previous
                    // contents.
                    if (!replaceConfig.isEmpty()) {
                        // Example: "home, settings ,detail" becomes "home,settings,detail" and
                        // then [home, settings, detail]. "a,,b" would keep an empty entry between
                        // a and b.
                        String[] parts = replaceConfig.replace(" ", "").split(",");
                        List managerRef = Arrays.asList(parts);
                        mainHandler.post(new ConfigSetUpdateTask(manager, managerRef, 0));
                    }
                } catch (Exception e) {
                    Log.w("InterLoadManagerImpl", "updateConfig: ", e);
                }

                try {
                    String afterPrefixConfig = ConfigManager
                            .getInstance()
                            .getString("native_full_after_inter_prefixes")
                            .trim();
                    if (!afterPrefixConfig.isEmpty()) {
                        String[] parts = afterPrefixConfig.replace(" ", "").split(",");
                        List managerRef = Arrays.asList(parts);
                        mainHandler.post(new ConfigSetUpdateTask(manager, managerRef, 1));
                    }
                } catch (Exception e) {
                    Log.w("InterLoadManagerImpl", "updateConfig: ", e);
                }

                try {
                    String afterScreenConfig = ConfigManager
                            .getInstance()
                            .getString("native_full_after_inter_screens")
                            .trim();
                    if (!afterScreenConfig.isEmpty()) {
                        String[] parts = afterScreenConfig.replace(" ", "").split(",");
                        List managerRef = Arrays.asList(parts);
                        mainHandler.post(new ConfigSetUpdateTask(manager, managerRef, 2));
                    }
                } catch (Exception e) {
                    Log.w("InterLoadManagerImpl", "updateConfig: ", e);
                }

                // This task is posted after the three updates on the same handler, so initStarted
                // is cleared only after the queued updates have run.
                mainHandler.post(new ConfigUpdateTask(manager, 1));
                break;
            default:
                this.manager.initStarted = false;
                break;
        }
    }
}
