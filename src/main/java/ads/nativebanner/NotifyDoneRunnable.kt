/*
 * Adapts a ConsentDismissCallback to a Runnable: running it calls onDismiss whatever kind is, and
 * kind defaults to 0.
 */
package ads.nativebanner

import ads2.ConsentDismissCallback

internal class NotifyDoneRunnable(
    private val onLoadDone: ConsentDismissCallback,
    private val kind: Int
) : java.lang.Runnable {
    override fun run() {
        when(kind){
            0-> onLoadDone.onDismiss()
            else-> onLoadDone.onDismiss()
        }
    }

    constructor(onLoadDone: ConsentDismissCallback) : this(onLoadDone, 0)
}
