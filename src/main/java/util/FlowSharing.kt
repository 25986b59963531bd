package util

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/** Shares a preview's pages with its screen: the newest pager only, cached in the view model's scope. */
object FlowSharing {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T : Any> share(pagers: Flow<Flow<PagingData<T>>>, scope: CoroutineScope): Flow<PagingData<T>> =
        pagers.flatMapLatest { it }.cachedIn(scope)
}
