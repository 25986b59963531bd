/*
 * Hands each activity to X_2.b as soon as its onActivityCreated callback fires.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Bundle

class y_2 : g_2() {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        X_2.b(activity)
    }
}
