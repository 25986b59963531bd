// Stand-in for the ironSource (LevelPlay) SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; the code only names it.
package com.ironsource;

public class rr {}
