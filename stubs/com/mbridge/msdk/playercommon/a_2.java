// Stand-in for the Mintegral SDK (not served here): small helpers the shrinker filed under this name: a = linear interpolation (end - start) * fraction + base, g = concatenation of five strings, j = a StringBuilder holding three strings, c = reads a JSON boolean and moves to the next token (Jackson parser, reached by reflection).
package com.mbridge.msdk.playercommon;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public final class a_2 {
    public static float a(float end, float start, float fraction, float base) { return (end - start) * fraction + base; }
    public static String g(String a, String b, String c, String d, String e) { return a + b + c + d + e; }
    public static StringBuilder j(String a, String b, String c) { return new StringBuilder(a).append(b).append(c); }
    public static Boolean c(Object parser) throws IOException {
        try {
            Boolean v = (Boolean) parser.getClass().getMethod("getBooleanValue").invoke(parser);
            parser.getClass().getMethod("nextToken").invoke(parser);
            return v;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
