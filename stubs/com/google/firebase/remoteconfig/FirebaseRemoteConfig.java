// Stand-in for Firebase Remote Config: serves the defaults the app sets, over which the values
// of the system property "stub.remote.config" ("key=value,key=value") win, as values set in the
// console do; fetch/activate complete at once with nothing new. No network.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }
    public static FirebaseRemoteConfig getInstance(FirebaseApp app) { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) { return Tasks.forResult(null); }
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> map) {
        defaults.clear();
        for (Map.Entry<String, Object> e : map.entrySet())
            if (e.getValue() != null) defaults.put(e.getKey(), e.getValue() instanceof byte[] ? new String((byte[]) e.getValue()) : e.getValue().toString());
        return Tasks.forResult(null);
    }
    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(false); }
    public Task<Void> fetch() { return Tasks.forResult(null); }
    public Task<Boolean> activate() { return Tasks.forResult(false); }

    private synchronized String raw(String key) {
        for (String kv : System.getProperty("stub.remote.config", "").split(","))
            if (kv.startsWith(key + "=")) return kv.substring(key.length() + 1);
        return defaults.get(key);
    }
    public String getString(String key) { String v = raw(key); return v == null ? "" : v; }
    public boolean getBoolean(String key) { String v = raw(key); return v != null && TRUE.matcher(v).matches(); }
    public long getLong(String key) {
        String v = raw(key);
        try { return v == null ? 0L : Long.parseLong(v.trim()); } catch (NumberFormatException e) { return 0L; }
    }
    public double getDouble(String key) {
        String v = raw(key);
        try { return v == null ? 0d : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0d; }
    }

    /** Obfuscated internal continuation of the real SDK (activate step): answers the first task's result. */
    public static Object d(Task<?> first, Task<?> second) { return first.isSuccessful() ? first.getResult() : null; }
}
