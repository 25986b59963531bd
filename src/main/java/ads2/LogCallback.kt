/*
 * Throwable callbacks that only log: destroyListener (mode 0) logs the throwable, while
 * completeListener logs a fixed completion message.
 */
package ads2

import android.util.Log

class LogCallback private constructor(
    private val mode: Int
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        when (mode) {
            0 -> Log.d("BaseAdsScreen", "applyNativeAds: destroy listen resume $e")
            else -> Log.d("LoadTogetherHelper", "loadTogether: complete load")
        }
    }

    companion object {
        val destroyListener: LogCallback = LogCallback(0)
        val completeListener: LogCallback = LogCallback(1)
    }
}
