// Stand-in for Play Billing's obfuscated logging/bundle helper (com.google.android.gms.internal.play_billing.zzb).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zzb {
    private zzb() {}
    /** Response code in a billing reply bundle (ERROR when there is none). */
    public static int zzb(Bundle b, String tag) {
        if (b == null) return 6;
        Object o = b.get("RESPONSE_CODE");
        return o == null ? 0 : o instanceof Integer ? (Integer) o : o instanceof Long ? (int) (long) (Long) o : 6;
    }
    /** Debug message in a billing reply bundle. */
    public static String zzg(Bundle b, String tag) {
        Object o = b == null ? null : b.get("DEBUG_MESSAGE");
        return o == null ? "" : o.toString();
    }
    public static void zzj(String tag, String msg) { Log.v(tag, msg); }
    public static void zzk(String tag, String msg) { Log.w(tag, msg); }
    public static void zzl(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }
}
