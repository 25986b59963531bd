/*
 * Suspends for 800 milliseconds without blocking the thread; cancellation ends the wait early.
 */
package ads.nativebanner

import kotlinx.coroutines.delay

suspend fun postLoadDelay() {
    delay(800)
}
