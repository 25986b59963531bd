// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; the code implements its listener a_2.
package com.applovin.impl;

public class ec {
    public interface a_2 { void a(lb details, dc flags); }
}
