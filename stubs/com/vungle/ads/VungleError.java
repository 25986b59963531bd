// Stand-in for the Vungle (Liftoff) SDK (not served here): its public error type com.vungle.ads.VungleError (the app's shrunk copy named it k0_2); callers only pass it on.
package com.vungle.ads;

public class VungleError {}
