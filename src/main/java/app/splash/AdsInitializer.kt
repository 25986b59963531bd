package app.splash

import android.content.Context
import app.adapters.CompatHolder

/**
 * Starts the ads SDK once consent allows it (AdManager.adsInitializer, or the test-mode stand-in);
 * [callback]'s target is the splash's continuation, resumed with whether ads may be requested.
 */
interface AdsInitializer {
    fun initialize(context: Context, callback: CompatHolder)
}
