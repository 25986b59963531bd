// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; the code only names it.
package com.applovin.impl.sdk.ad;

public class e_2 {}
