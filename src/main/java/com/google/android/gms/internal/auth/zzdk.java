/*
 * Wraps a zzdj so its zza result is computed once and then cached for all later callers; toString
 * shows the cached value once it exists, otherwise the wrapped supplier.
 */
package com.google.android.gms.internal.auth;

import text.AuthEnums;

import java.io.Serializable;

final class zzdk implements Serializable, zzdj {
    final zzdj zza;
    transient Object zzc;
    /**
     * Volatile so a thread that reads true here also sees the zzc written before it.
     */
    transient volatile boolean zzb;

    public zzdk(zzdj supplier) {
        this.zza = supplier;
    }

    @Override
    public final String toString() {
        Object obj;
        if (this.zzb) {
            String valueOf = String.valueOf(this.zzc);
            obj = AuthEnums.concat("<supplier that returned ", valueOf, ">");
        } else {
            obj = this.zza;
        }
        return AuthEnums.concat("Suppliers.memoize(", obj.toString(), ")");
    }

    @Override
    public final Object zza() {
        // Double-checked locking so the delegate is queried only once
        if (!this.zzb) {
            synchronized (this) {
                if (!this.zzb) {
                    // zzc is set before zzb, so no reader sees the flag without the value; if the
                    // delegate throws, zzb stays false and the next call retries.
                    Object obj = this.zza.zza();
                    this.zzc = obj;
                    this.zzb = true;
                    return obj;
                }
            }
        }
        return this.zzc;
    }
}
