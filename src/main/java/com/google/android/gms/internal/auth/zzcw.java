/*
 * Maps a flag's string to a Boolean by testing it against two patterns from zzcb. zzc is tried
 * first, so text matching both gives true, and text matching neither is logged and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import com.mbridge.msdk.playercommon.a_2;

final class zzcw extends zzdc {
    public zzcw(zzcz source, String str, Boolean bool, boolean flag) {
        super(source, str, bool, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        if (zzcb.zzc.matcher((CharSequence) obj).matches()) {
            return Boolean.valueOf(true);
        }
        if (zzcb.zzd.matcher((CharSequence) obj).matches()) {
            return Boolean.valueOf(false);
        }
        String str = "PhenotypeFlag";
        String str2 = this.zzc;
        Log.e(str, a_2.j("Invalid boolean value for ", str2, ": ").append((String) obj).toString());
        return null;
    }
}
