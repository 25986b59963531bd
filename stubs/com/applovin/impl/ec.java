// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; the code implements its listener a_2.
package com.applovin.impl;

public class ec {
    public interface a_2 { void a(lb details, dc flags); }
}
