// Stand-in for the Facebook SDK's obfuscated internal Utility (I_2): JSON array to strings,
// app hash (none), background run, data-processing restriction (off).
package com.facebook.internal;

import com.facebook.FacebookSdk;
import java.util.ArrayList;
import org.json.JSONArray;

public final class I_2 {
    private I_2() {}
    public static ArrayList<String> E(JSONArray a) { return g(a); }
    public static ArrayList<String> g(JSONArray a) {
        ArrayList<String> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optString(i));
        return l;
    }
    public static String m(android.content.Context context) { return null; }
    public static void L(Runnable r) { FacebookSdk.getExecutor().execute(r); }
    public static boolean A() { return false; }
}
