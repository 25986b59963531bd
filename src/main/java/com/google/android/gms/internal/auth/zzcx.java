/*
 * Converts a flag's raw string to a Double. A NumberFormatException from parseDouble is caught,
 * logged with the flag name zzc, and turned into a null result.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import com.mbridge.msdk.playercommon.a_2;

final class zzcx extends zzdc {
    public zzcx(zzcz source, String str, Double d, boolean flag) {
        super(source, str, d, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        try {
            return Double.valueOf(Double.parseDouble((String) obj));
        } catch (NumberFormatException unused) {
            String str = "PhenotypeFlag";
            String str2 = this.zzc;
            Log.e(str, a_2.j("Invalid double value for ", str2, ": ").append((String) obj).toString());
            return null;
        }
    }
}
