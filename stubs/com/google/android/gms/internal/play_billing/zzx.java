// Stand-in for Play Billing's obfuscated precondition helper (zzx.zzc = checkNotNull).
package com.google.android.gms.internal.play_billing;

public final class zzx {
    private zzx() {}
    public static <T> T zzc(T o, Object msg) {
        if (o == null) throw new NullPointerException(String.valueOf(msg));
        return o;
    }
}
