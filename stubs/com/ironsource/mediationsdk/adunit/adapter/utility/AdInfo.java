// Stand-in for the ironSource (LevelPlay) SDK (not served here): type named by the code only (no ironSource SDK runs here).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {}
