// Stand-in for Play Billing's obfuscated immutable list (zzaf.zzj = copyOf).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzaf<E> extends AbstractList<E> {
    private final List<E> items;
    private zzaf(List<E> l) { items = l; }
    public static <E> zzaf<E> zzj(Collection<? extends E> c) { return new zzaf<>(new ArrayList<>(c)); }
    @Override public E get(int i) { return items.get(i); }
    @Override public int size() { return items.size(); }
}
