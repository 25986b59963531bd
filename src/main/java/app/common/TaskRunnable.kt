package app.common

import android.view.View

/** Kind 5: once the dialog window has resized for the keyboard, lays its content out again. */
class TaskRunnable(@Suppress("UNUSED_PARAMETER") rootHeight: Int, @Suppress("UNUSED_PARAMETER") kind: Int, private val view: View) : Runnable {
    override fun run() = view.requestLayout()
}
