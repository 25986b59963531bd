/*
 * Wraps a value that is present: zza returns it and zzb always reports true. Equality, hash and
 * text all delegate to the wrapped object, so two instances are equal exactly when their values
 * are.
 */
package com.google.android.gms.internal.auth;

import text.AuthEnums;

final class zzdi extends zzdh {
    private final Object zza;

    public zzdi(Object obj) {
        this.zza = obj;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof zzdi) {
            return this.zza.equals(((zzdi) object).zza);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.zza.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return AuthEnums.concat("Optional.of(", this.zza.toString(), ")");
    }

    @Override
    public final Object zza() {
        return this.zza;
    }

    @Override
    public final boolean zzb() {
        return true;
    }
}
