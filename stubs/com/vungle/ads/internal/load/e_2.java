// Stand-in for the Vungle (Liftoff) SDK (not served here): obfuscated SDK internal; the code only names it.
package com.vungle.ads.internal.load;

public class e_2 {}
