// Stand-in for Firebase Remote Config's internal ConfigFetchHandler; b/c/d are its obfuscated
// continuation lambdas: nothing is fetched, so each completes with nothing.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Date;
import java.util.HashMap;

public final class ConfigFetchHandler {
    private ConfigFetchHandler() {}
    public static final class FetchResponse { private FetchResponse() {} }
    public static Task<Object> b(FetchResponse response, ConfigContainer container) { return Tasks.forResult(null); }
    public static Object c(ConfigFetchHandler h, Date date, Task<?> task) { return Tasks.forResult(null); }
    public static Object d(ConfigFetchHandler h, HashMap<?, ?> headers, Task<?> task) { return Tasks.forResult(null); }
}
