package text;

/** String joins the shrinker filed under this name. */
public final class AuthEnums {
    private AuthEnums() {}

    public static String concat(String a, String b, String c) { return a + b + c; }

    public static String concatWithInt(String a, int i) { return a + i; }
}
