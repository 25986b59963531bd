// Stand-in for the Vungle (Liftoff) SDK (not served here): its public base ad type com.vungle.ads.BaseAd (the app's shrunk copy named it q_2); callers only pass it on.
package com.vungle.ads;

public abstract class BaseAd {}
