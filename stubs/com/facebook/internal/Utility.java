// Stand-in for the Facebook SDK's internal Utility (bundle/string/JSON helpers its callers use).
package com.facebook.internal;

import android.content.Context;
import android.os.Bundle;
import com.facebook.FacebookSdk;
import java.util.ArrayList;
import java.util.Date;
import org.json.JSONArray;

public final class Utility {
    private Utility() {}
    /** Seconds (number or string) under key, counted from dateBase; null when absent. */
    public static Date getBundleLongAsDate(Bundle bundle, String key, Date dateBase) {
        if (bundle == null) return null;
        Object v = bundle.get(key);
        long secs;
        if (v instanceof Number) secs = ((Number) v).longValue();
        else if (v instanceof String) { try { secs = Long.parseLong((String) v); } catch (NumberFormatException e) { return null; } }
        else return null;
        return new Date(dateBase.getTime() + secs * 1000L);
    }
    public static boolean isNullOrEmpty(String s) { return s == null || s.isEmpty(); }
    public static ArrayList<String> jsonArrayToStringList(JSONArray a) { return convertJSONArrayToList(a); }
    public static ArrayList<String> convertJSONArrayToList(JSONArray a) {
        ArrayList<String> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optString(i));
        return l;
    }
    /** No app name here (suggested events then predict nothing). */
    public static String getAppName(Context context) { return null; }
    public static void runOnNonUiThread(Runnable r) { FacebookSdk.getExecutor().execute(r); }
    /** Limited data use is off. */
    public static boolean isDataProcessingRestricted() { return false; }
}
