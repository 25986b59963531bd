package com.base.ads.admob.nativead

import kotlinx.coroutines.delay

/**
 * Waits for a fixed delay.
 */
class AdDelayTimer(private val delayMillis: Long) {
    /**
     * Suspends without blocking the thread. Cancelling the caller ends the wait early.
     */
    suspend fun await() {
        delay(delayMillis)
    }
}
