/*
 * Supplier that returns the same fixed object on every zza call, with equality, hash and text
 * based on that object. Equality checks identity first, then falls back to equals.
 */
package com.google.android.gms.internal.auth;

import text.AuthEnums;

import java.io.Serializable;
import java.util.Arrays;

final class zzdn implements Serializable, zzdj {
    final Object zza;

    public zzdn(Object obj) {
        this.zza = obj;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof zzdn) {
            zzdn other = (zzdn) object;
            Object obj = this.zza;
            Object obj2 = other.zza;
            return obj == obj2 || obj.equals(obj2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the element's hash, e.g. 31 + 5 = 36 for a
        // value hashing to 5.
        return Arrays.hashCode(new Object[]{this.zza});
    }

    @Override
    public final String toString() {
        return AuthEnums.concat("Suppliers.ofInstance(", this.zza.toString(), ")");
    }

    @Override
    public final Object zza() {
        return this.zza;
    }
}
