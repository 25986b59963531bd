/*
 * Suspends the caller after registering, with the loader, a ContinuationCallback that wraps the
 * continuation.
 */
package app.callbacks

import loader.LanguageLoader
import kotlin.coroutines.suspendCoroutine

suspend fun WaitForCallbackJob(loader: LanguageLoader) {
	suspendCoroutine<Unit> { continuation ->
		val callback = ContinuationCallback(continuation, 0)
		loader.addCallback(callback)
	}
}
