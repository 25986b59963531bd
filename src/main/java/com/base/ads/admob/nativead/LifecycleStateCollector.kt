/*
 * Feeds each lifecycle state of the owner into a StateChangeCollector built from the view-model,
 * helper and loader key; collectLatest cancels handling of a state once a newer one arrives, and
 * collect suspends while the flow runs.
 */
package com.base.ads.admob.nativead

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.collectLatest

class LifecycleStateCollector(
    private val viewModel: NativeAdViewModel,
    private val owner: LifecycleOwner,
    private val holder: NativeHelper,
    private val loaderKey: String,
) {
    suspend fun collect() {
        owner.lifecycle.currentStateFlow.collectLatest(
            StateChangeCollector(
                source = holder,
                holder = viewModel,
                owner = owner,
                loaderKey = loaderKey
            )
        )
    }
}
