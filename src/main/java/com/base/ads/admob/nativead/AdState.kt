package com.base.ads.admob.nativead

/** What a native slot shows: the ad, nothing (per visibility mode), or the loading shimmer. */
enum class AdState {
    SHOW,
    HIDE,
    LOADING,
}
