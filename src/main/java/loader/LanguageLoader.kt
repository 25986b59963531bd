package loader

import ads2.ConsentDismissCallback
import ads2.LoadTogetherListener
import ads2.LogCallback
import ads2.delayedLoadCheck
import app.placement.ProvidableType
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads several ads together ("LoadTogetherHelper"): each loader gets a LoadTogetherListener for
 * its slot; the callback runs once, when every slot has loaded or after timeoutMillis, whichever
 * comes first. With no loaders it runs at once.
 */
class LanguageLoader(val loaders: List<ProvidableType>, val timeoutMillis: Long) {

    /** One flag a loader: true once it has answered. */
    val loadedStates: List<MutableStateFlow<Boolean>> = List(loaders.size) { MutableStateFlow(false) }

    /** True once every loader has answered. */
    val loadedFlow: Flow<Boolean> =
        if (loadedStates.isEmpty()) flowOf(true) else combine(loadedStates) { states -> states.all { it } }

    private val scope = CoroutineScope(Dispatchers.Main)

    /** Starts every loader; listener runs once when all answered or at the timeout. */
    fun load(listener: ConsentDismissCallback) {
        if (loaders.isEmpty()) {
            listener.onLoaded()
            return
        }
        // The same wait as ads2.loadStateCollector (through app.ui.ViewStateCollector kind 3), kept
        // here so the splash does not wait for that collector's many other kinds to build.
        val job = scope.launch {
            loadedFlow.first { it }
            listener.dismiss()
        }
        job.invokeOnCompletion(LogCallback.completeListener)
        scope.launch { delayedLoadCheck(this@LanguageLoader, job, listener) }
        loaders.forEachIndexed { index, loader -> loader.loadAd(LoadTogetherListener(index, this)) }
    }

    fun start(listener: ConsentDismissCallback) = load(listener)

    fun addCallback(listener: ConsentDismissCallback) = load(listener)

    fun loadAsync(onDone: () -> Unit) = load(object : ConsentDismissCallback {
        override fun onDismiss() = onDone()
    })

    /** Loads and suspends until all answered or the timeout passed. */
    suspend fun loadAll() = suspendCancellableCoroutine<Unit> { cont ->
        load(object : ConsentDismissCallback {
            override fun onDismiss() {
                if (cont.isActive) cont.resume(Unit)
            }
        })
    }

    suspend fun load() = loadAll()

    suspend fun awaitLoad() = loadAll()
}
