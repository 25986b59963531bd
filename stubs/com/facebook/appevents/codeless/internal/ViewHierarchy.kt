// Stand-in for the Facebook SDK's codeless ViewHierarchy: the click listener a view already has
// (read from View.mListenerInfo.mOnClickListener, null when it cannot be read).
package com.facebook.appevents.codeless.internal

import android.view.View

object ViewHierarchy {
    @JvmStatic
    fun getExistingOnClickListener(view: View?): View.OnClickListener? = try {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view)
        info?.javaClass?.getDeclaredField("mOnClickListener")?.apply { isAccessible = true }?.get(info) as View.OnClickListener?
    } catch (e: Exception) {
        null
    }
}
