// Stand-ins for the Play services auth library's internal (obfuscated) flag and byte-string classes,
// as their copies under src/main/java/com/google/android/gms/internal/auth use them: zzdj Supplier,
// zzdh Optional, zzda FlagsContext, zzcz PhenotypeFlag.Factory, zzdc PhenotypeFlag (no Phenotype
// service here: a flag reads its default), zzcb Gservices' true/false patterns, zzhy/zzhs a byte[]
// flag's converter and message (the bytes as given), zzef ByteString's range check, zzec LiteralByteString.
package com.google.android.gms.internal.auth;

import android.content.Context;
import java.util.regex.Pattern;

interface zzdj { Object zza(); }

abstract class zzdh {
    public abstract Object zza();
    public abstract boolean zzb();
}

abstract class zzda {
    public abstract Context zza();
    public abstract zzdj zzb();
}

final class zzcz {}

abstract class zzdc {
    final zzcz zzb;
    final String zzc;
    final Object zzd;

    zzdc(zzcz factory, String name, Object defaultValue, boolean flag, Object unused) {
        this.zzb = factory;
        this.zzc = name;
        this.zzd = defaultValue;
    }

    /** Converts the stored text of the flag; null when it can't be read. */
    public abstract Object zza(Object obj);

    /** The flag's value: its default, as no override is stored here. */
    public final Object zzb() { return zzd; }
}

final class zzcb {
    static final Pattern zzc = Pattern.compile("^(1|true|t|on|yes|y)$", Pattern.CASE_INSENSITIVE);
    static final Pattern zzd = Pattern.compile("^(0|false|f|off|no|n)$", Pattern.CASE_INSENSITIVE);
}

interface zzhy {}

final class zzhs {
    final byte[] zza;
    private zzhs(byte[] bytes) { this.zza = bytes; }
    static zzhs zzp(byte[] bytes) throws java.io.IOException { return new zzhs(bytes); }
}

abstract class zzef {
    /** Checks 0 <= start <= end <= size and returns end - start. */
    static int zzi(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) >= 0) return length;
        throw new IndexOutOfBoundsException("Beginning index: " + start + ", End index: " + end + ", size: " + size);
    }
}

class zzec extends zzef {
    protected final byte[] zza;
    zzec(byte[] bytes) { this.zza = bytes; }
    public byte zza(int i) { return zza[i]; }
    public byte zzb(int i) { return zza[i]; }
    public int zzc() { return 0; }
    public int zzd() { return zza.length; }
}
