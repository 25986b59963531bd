package clicklistener

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, ignoring clicks within [intervalSeconds] of the last one it ran. */
class DebouncedClickListener(private val action: () -> Unit, private val intervalSeconds: Int) : View.OnClickListener {
    private var last = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < intervalSeconds * 1000L) return
        last = now
        action()
    }
}
