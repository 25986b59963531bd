/*
 * Empty AdMob listener put on banners before they are destroyed, so their callbacks go nowhere.
 */
package com.hk.draberex.ads.admob.banner;

import com.google.android.gms.ads.AdListener;

public final class NoOpAdListener extends AdListener {
}
