// Stand-in for the Vungle (Liftoff) SDK (not served here): the error type (named only).
package com.vungle.ads;

public class k0_2 {}
