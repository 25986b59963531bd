/*
 * Byte sequence over an array whose usable length is stored in zzc. zza checks bounds and throws
 * on bad indexes, while zzb reads the array directly.
 */
package com.google.android.gms.internal.auth;

import text.AuthEnums;

final class zzdz extends zzec {
    private final int zzc;

    public zzdz(byte[] bytes, int offset, int length) {
        super(bytes);
        zzef.zzi(0, length, bytes.length);
        this.zzc = length;
    }

    @Override
    public final byte zza(int i) {
        int length = this.zzc;
        // One sign check covers both i < 0 and i >= length
        if (((length - (i + 1)) | i) >= 0) {
            return this.zza[i];
        }
        if (i < 0) {
            String str = "Index < 0: ";
            throw new ArrayIndexOutOfBoundsException(AuthEnums.concatWithInt(str, i));
        }
        throw new ArrayIndexOutOfBoundsException("Index > length: " + i + ", " + length);
    }

    @Override
    public final byte zzb(int i) {
        return this.zza[i];
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final int zzd() {
        return this.zzc;
    }
}
