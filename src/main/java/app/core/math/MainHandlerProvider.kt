/*
 * Returns a main-looper Handler for kind 0 and null for any other kind; the companion holds one
 * shared instance of each.
 */
package app.core.math

import android.os.Handler
import android.os.Looper

public class MainHandlerProvider(private val kind: Int) : () -> Handler? {
    override fun invoke(): Handler? {
        return when (kind) {
            0 -> Handler(Looper.getMainLooper())
            else -> null
        }
    }

    companion object {
        public val MAIN_LOOPER_HANDLER: () -> Handler? = MainHandlerProvider(0)
        public val EMPTY_HANDLER: () -> Handler? = MainHandlerProvider(1)
    }
}
