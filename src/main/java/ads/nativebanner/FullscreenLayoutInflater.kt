/*
 * Inflates the full-screen ad layout unattached, using the container only for layout params; the
 * cast throws unless the root is a FrameLayout.
 */
package ads.nativebanner

import android.app.Activity
import android.widget.FrameLayout
import android.view.ViewGroup
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

suspend fun Activity.fullscreenLayoutInflater(container: ViewGroup): FrameLayout {
    return layoutInflater.inflate(
        R.layout.fullscreen_native_ad_layout,
        container,
        false
    ) as FrameLayout
}
