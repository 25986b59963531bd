// Stand-in for the Vungle (Liftoff) SDK (not served here): the base ad type (named only).
package com.vungle.ads;

public class q_2 {}
