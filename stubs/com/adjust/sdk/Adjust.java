// Stand-in for the Adjust attribution SDK: initialisation is accepted; nothing is kept or sent.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {}
    public static void initSdk(AdjustConfig config) {}
    /** Accepts an ad revenue record and keeps nothing. */
    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {}
}
