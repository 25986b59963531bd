/*
 * Converts a flag's raw string to a Long. Malformed text, including null, which parseLong rejects
 * with NumberFormatException, is logged with the flag name zzc and yields null instead of an
 * exception.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import com.mbridge.msdk.playercommon.a_2;

final class zzcv extends zzdc {
    public zzcv(zzcz source, String str, Long l, boolean flag) {
        super(source, str, l, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        try {
            return Long.valueOf(Long.parseLong((String) obj));
        } catch (NumberFormatException unused) {
            String str = "PhenotypeFlag";
            String str2 = this.zzc;
            Log.e(str, a_2.j("Invalid long value for ", str2, ": ").append((String) obj).toString());
            return null;
        }
    }
}
