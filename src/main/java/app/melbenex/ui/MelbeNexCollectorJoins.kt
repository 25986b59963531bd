package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The list's flag collectors as flow collectors: each emitted flag runs the lambda's body once. */
fun CheckedStateCollector(fragment: MelbeNexFragment) = CheckedStateCollector(fragment, null)

suspend fun CheckedStateCollector.emit(value: Boolean) {
    suspendCoroutineUninterceptedOrReturn<Any?> { invoke(value, it) }
}

fun EmptyStateCollector(fragment: MelbeNexFragment) = EmptyStateCollector(fragment, null)

suspend fun EmptyStateCollector.emit(value: Boolean) {
    suspendCoroutineUninterceptedOrReturn<Any?> { invoke(value, it) }
}
