/*
 * Drops the owner's native ad after four hours, unless the scope is cancelled first.
 */
package ads.nativebanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.adExpiryRoutine(owner: NativeFullScreenAd) {
    delay(4 * 3600 * 1000L) // 4 hours

    if (isActive) {
        owner.nativeAd = null
    }
}
