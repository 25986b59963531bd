// Stand-in for two small classes the shrinker merged as k1.c_2: kind 17 = QueryProductDetailsParams.Builder
// (r = setProductList, b = the list); kind 15 = the billing init callback wrapper (a = the app's callback,
// run() runs it).
package k1;

import java.util.ArrayList;
import java.util.List;

public final class c_2 implements Runnable {
    public final Object a;
    public List<?> b = new ArrayList<>();
    private final int kind;

    public c_2(int kind) { this(null, kind); }
    public c_2(Object callback, int kind) { a = callback; this.kind = kind; }

    public c_2 r(List<?> products) { b = products; return this; }

    @Override public void run() { if (kind == 15 && a instanceof Runnable) ((Runnable) a).run(); }
}
