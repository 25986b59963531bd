/*
 * Holds a Context and a zzdj supplier as an immutable pair, with value equality, a hash and a
 * labelled text form built from both parts.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

import com.mbridge.msdk.playercommon.a_2;

final class zzcd extends zzda {
    private final Context zza;
    private final zzdj zzb;

    public zzcd(Context context, zzdj supplier) {
        this.zza = context;
        this.zzb = supplier;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Matches any zzda through its accessors, not only zzcd, so another zzda subclass holding
        // equal context and supplier compares equal.
        if (object instanceof zzda) {
            zzda that = (zzda) object;
            return this.zza.equals(that.zza()) && this.zzb.equals(that.zzb());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the context hash with 1000003 before multiplying and XORs in the supplier hash;
        // int overflow just wraps.
        return ((this.zza.hashCode() ^ 1000003) * 1000003) ^ this.zzb.hashCode();
    }

    @Override
    public final String toString() {
        return a_2.g("FlagsContext{context=", this.zza.toString(), ", hermeticFileOverrides=", this.zzb.toString(), "}");
    }

    @Override
    public final Context zza() {
        return this.zza;
    }

    @Override
    public final zzdj zzb() {
        return this.zzb;
    }
}
