/*
 * Decodes a flag's Base64 string with flag 3 and hands the bytes to zzhs.zzp. Bad Base64, which
 * Base64.decode reports as IllegalArgumentException, or an IOException from zzp is logged with the
 * flag name and gives null.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import com.mbridge.msdk.playercommon.a_2;

import java.io.IOException;

final class zzcy extends zzdc {
    final zzhy zza;

    public zzcy(zzcz source, String str, Object obj, boolean flag, zzhy converter) {
        super(source, "getTokenRefactor__blocked_packages", obj, true, null);
        this.zza = converter;
    }

    @Override
    public final Object zza(Object obj) {
        try {
            return zzhs.zzp(Base64.decode((String) obj, 3));
        } catch (IOException | IllegalArgumentException unused) {
            String str = "PhenotypeFlag";
            String str2 = this.zzc;
            Log.e(str, a_2.j("Invalid byte[] value for ", str2, ": ").append((String) obj).toString());
            return null;
        }
    }
}
