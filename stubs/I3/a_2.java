// Stand-in for the Facebook SDK's obfuscated crash shield (com.facebook.internal.instrument.crashshield.CrashShieldHandler):
// no object is ever marked as crashing; a handled throwable is only logged.
package I3;

public final class a_2 {
    private a_2() {}
    /** isObjectCrashing */
    public static boolean b(Object o) { return false; }
    /** handleThrowable */
    public static void a(Object o, Throwable t) { android.util.Log.w("CrashShieldHandler", t); }
}
