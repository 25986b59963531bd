// Stand-in for the Google Mobile Ads mediation adapters (not served here): the AdMob adapter class, named as the key of network extras bundles.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {}
