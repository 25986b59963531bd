package app.core.math

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.RemoteMediator.InitializeAction

/**
 * Emits exactly one value for each call.
 */
public suspend fun FlowCollector<Boolean>.emitInitialRefresh() {
    // No initialize action is available here, so this always emits false.
    val initializeAction: InitializeAction? = null
    emit(initializeAction == InitializeAction.LAUNCH_INITIAL_REFRESH)
}
