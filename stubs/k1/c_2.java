// Stand-in for the billing init callback wrapper the shrinker filed as k1.c_2 (kind 15): a = the app's
// callback, run() runs it. An app lambda, no Play Billing class (the shrinker's other k1.c_2 role, kind 17,
// was QueryProductDetailsParams.Builder: its caller now uses that class).
package k1;

public final class c_2 implements Runnable {
    public final Object a;
    private final int kind;

    public c_2(Object callback, int kind) { a = callback; this.kind = kind; }

    @Override public void run() { if (kind == 15 && a instanceof Runnable) ((Runnable) a).run(); }
}
