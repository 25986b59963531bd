/*
 * Binds a result callback to a lifecycle owner's states. On ON_START it registers the callback
 * under the key and delivers any result held for that key: first a parsed result, then a pending
 * result code with data that the contract parses. Each result is removed before delivery, so it
 * arrives only once. ON_STOP drops the registration, and ON_DESTROY unregisters the key.
 */
package lifecycle;

import androidx.lifecycle.A_2;
import androidx.lifecycle.C_2;
import androidx.lifecycle.t_2;

import compat.DependencyProvider;
import contract.ResultContract;

public final class ResultRegistryObserver implements A_2 {
    public final String key;
    public final DriveErrorMessageState callback;
    public final LoadingState registry;
    public final ResultContract contract;

    public ResultRegistryObserver(LoadingState loadingState, String str, DriveErrorMessageState driveErrorMessageState, ResultContract resultContract) {
        this.registry = loadingState;
        this.key = str;
        this.callback = driveErrorMessageState;
        this.contract = resultContract;
    }

    @Override
    public final void onStateChanged(C_2 source, t_2 event) {
        LoadingState loadingState = registry;
        String str = key;
        Object result;
        if (t_2.ON_START.equals(event)) {
            // Each start replaces the entry for the key with one pairing the contract and the
            // callback.
            loadingState.callbacks.put(str, new UnknownAuthStatus(contract, callback));
            if (loadingState.parsedResults.containsKey(str)) {
                result = loadingState.parsedResults.get(str);
                loadingState.parsedResults.remove(str);
                callback.onResult(result);
            }
            DriveProgressState pending = (DriveProgressState) DependencyProvider.getParcelable(loadingState.pendingResults, str);
            // When nothing is pending for the key this is null, and no second delivery happens.
            if (pending != null) {
                loadingState.pendingResults.remove(str);
                callback.onResult(contract.parseResult(pending.resultCode, pending.data));
            }
        } else if (t_2.ON_STOP.equals(event)) {
            // The key stays known to the registry, so results arriving while stopped are held and
            // then delivered on the next start.
            loadingState.callbacks.remove(str);
        } else if (t_2.ON_DESTROY.equals(event)) {
            loadingState.unregister(str);
        }
    }
}
