// Stand-in for Firebase Remote Config's internal ConfigRealtimeHttpClient; a() is an obfuscated
// continuation lambda (no realtime updates here).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigRealtimeHttpClient {
    private ConfigRealtimeHttpClient() {}
    public static Object a(ConfigRealtimeHttpClient c, Task<?> first, Task<?> second) { return Tasks.forResult(null); }
}
