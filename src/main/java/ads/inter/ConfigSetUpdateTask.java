/*
 * Runnable that replaces one of InterAdLoadManager's config collections with a new list of values.
 * Kind 0 targets replaceKeys, kind 1 targets rules and any other kind targets shownKeys.
 * ConfigUpdateTask posts these to the manager's main handler, so the collections change on that
 * handler's thread.
 */
package ads.inter;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import views.ViewFinder;

public final class ConfigSetUpdateTask implements Runnable {
    public final int kind;
    public final InterAdLoadManager manager;
    public final List values;

    public ConfigSetUpdateTask(InterAdLoadManager manager, List values, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.values = values;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HashSet replaceKeys = manager.replaceKeys;
                // Clearing before adding makes this a full replacement, so keys dropped from the
                // config do not linger.
                replaceKeys.clear();
                // Duplicates collapse in the sets. Example: values [a, a, b] give replaceKeys {a,
                // b}, while rules would keep [a, a, b].
                replaceKeys.addAll(this.values);
                if (ViewFinder.isDebug()) {
                    StringBuilder logMsg = new StringBuilder("updateConfig: replace ").append(replaceKeys);
                    Log.d("InterLoadManagerImpl", logMsg.toString());
                }
                break;
            case 1:
                ArrayList rules = manager.rules;
                rules.clear();
                rules.addAll(this.values);
                if (ViewFinder.isDebug()) {
                    StringBuilder logMsg = new StringBuilder("updateConfig: after prefixes ").append(rules);
                    Log.d("InterLoadManagerImpl", logMsg.toString());
                }
                break;
            default:
                HashSet shownKeys = manager.shownKeys;
                shownKeys.clear();
                shownKeys.addAll(this.values);
                if (ViewFinder.isDebug()) {
                    StringBuilder logMsg = new StringBuilder("updateConfig: after screens ").append(shownKeys);
                    Log.d("InterLoadManagerImpl", logMsg.toString());
                }
                break;
        }
    }
}
