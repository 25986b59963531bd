// Stand-in for the ironSource (LevelPlay) SDK (not served here): obfuscated SDK internal; the code only names it.
package com.ironsource;

public class qr {}
