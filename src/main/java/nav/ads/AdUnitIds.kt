package nav.ads

import ads2.BaseAdsFragment

/** The name a screen's interstitial is shown under: its ad key (the screen name). */
fun BaseAdsFragment.getAdUnitId(): String = adKey()
