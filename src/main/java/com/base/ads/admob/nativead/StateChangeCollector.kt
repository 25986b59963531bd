package com.base.ads.admob.nativead

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the screen's lifecycle for one native slot: each time the screen is resumed, the
 * view model reloads its ad (kept when it was not yet seen), so a returning user sees a fresh one.
 */
class StateChangeCollector(
    private val source: NativeHelper,
    private val holder: NativeAdViewModel,
    private val owner: LifecycleOwner,
    private val loaderKey: String,
) : suspend (Lifecycle.State) -> Unit {
    override suspend fun invoke(value: Lifecycle.State) {
        if (value == Lifecycle.State.RESUMED && !source.destroyed) {
            holder.reloadNative(true)
        }
    }
}
