// Stand-in for the Facebook SDK's internal Utility (bundle/string helpers its callers use).
package com.facebook.internal;

import android.os.Bundle;
import java.util.Date;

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
}
