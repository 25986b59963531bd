// Stand-in for Play Billing's obfuscated iterable helper (zzak.zza = first element or default).
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzak {
    private zzak() {}
    public static <T> T zza(Iterable<? extends T> it, T def) {
        Iterator<? extends T> i = it.iterator();
        return i.hasNext() ? i.next() : def;
    }
}
