/*
 * Authorization result holding the IntentSender of a pending resolution, possibly null.
 */
package app.drive

import android.content.IntentSender

data class ExecutingState(val intentSender: IntentSender?) : AuthResult() {
    override fun toString(): String = "Executing(intentSender=$intentSender)"
}
