// Stand-in for the Vungle (Liftoff) SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; the code only names it.
package com.vungle.ads.internal.downloader;

public class k_2 {}
