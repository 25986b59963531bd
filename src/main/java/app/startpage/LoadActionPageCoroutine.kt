/*
 * Waits on awaitLoadingAnimation using the delay from the intent, then starts the forwarded next
 * intent, if there is one, and closes the page.
 */
package app.startpage

import android.content.Intent
import app.common.awaitLoadingAnimation
import app.core.di.ItemBinding
import com.hk.draberex.startpage.startpage.LoadActionPageActivity

internal suspend fun loadActionPageCoroutine(gate: ItemBinding, activity: LoadActionPageActivity) {
    val host = activity
    // 2000 ms is used when the launcher sent no extra_max_delay.
    val max_delay = host.intent.getLongExtra("extra_max_delay", 2000L)
    awaitLoadingAnimation(gate, false, max_delay)

    host.intent.getParcelableExtra<Intent>("extra_next_intent")?.let {
        host.startActivity(it)
    }
    // finish runs whether or not a next intent was present.
    host.finish()
}
