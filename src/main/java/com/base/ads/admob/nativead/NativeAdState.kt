package com.base.ads.admob.nativead

import app.ads2.EmptyNativeAdSlot
import app.ads2.NativeAdSlot

/**
 * The in-list native slot states AdsListAdapter writes and compares: LOADING (a request is out)
 * and FAILED (no ad came): the slot objects of app.ads2 (PLACEHOLDER_SLOT / EMPTY_SLOT, which
 * NativeAdLoadCoroutine writes after a failed load).
 */
object NativeAdState {
    @JvmField val LOADING: NativeAdSlot = EmptyNativeAdSlot.PLACEHOLDER_SLOT
    @JvmField val FAILED: NativeAdSlot = EmptyNativeAdSlot.EMPTY_SLOT
}
