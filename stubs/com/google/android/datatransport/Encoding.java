// Stand-in for Firebase datatransport's Encoding.
package com.google.android.datatransport;

public final class Encoding {
    private Encoding() {}
    public static Encoding of(String name) { return new Encoding(); }
}
