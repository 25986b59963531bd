package com.hk.draberex.ads.admob.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.widget.ProgressBar

/**
 * ProgressBar that logs and swallows exceptions thrown by
 * ProgressBar.onRestoreInstanceState(...) when saved state is restored.
 */
class SafeProgressBar(
    context: Context,
    attrs: AttributeSet?
) : ProgressBar(context, attrs) {

    /**
     * Catches Exception only, so Errors still propagate; a failed restore is logged instead of
     * crashing the activity.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        try {
            super.onRestoreInstanceState(state)
        } catch (e: Exception) {
            Log.w("SafeProgressBar", "onRestoreInstanceState: ", e)
        }
    }
}
