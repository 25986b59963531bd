/*
 * Runs runWithContextBody on the coroutine context held in the receiver's first.
 */
package app.sync

import app.ads.AdBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun AdBinding.withContextTask() {
    withContext(first as CoroutineContext) {
        runWithContextBody()
    }
}
