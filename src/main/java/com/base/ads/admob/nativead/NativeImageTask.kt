package com.base.ads.admob.nativead

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * A house ad's image into the slot's media ImageView (NativeAdBinder kind 2, started on a worker
 * thread): the request is handed to the main thread, where Glide loads it; the placeholder (if
 * any) shows until then and on failure.
 */
class NativeImageTask(
    private val helper: NativeHelper,
    private val imageUrl: String,
    private val imageView: ImageView,
    private val placeholderRes: Int?,
) : Runnable {
    override fun run() {
        helper.mainHandler.post {
            if (helper.destroyed) return@post
            val request = Glide.with(imageView).load(imageUrl)
            (if (placeholderRes != null) request.placeholder(placeholderRes).error(placeholderRes) else request)
                .into(imageView)
        }
    }
}
