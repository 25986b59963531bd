/*
 * Shows a full-screen dialog over an activity, inflating dialog_max_loading_ads. On creation it
 * stretches the window to fill the screen and paints the window background, status bar and
 * navigation bar with bg_dialog_loading_ads.
 */
package ads.loader

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.bytedance.sdk.openadsdk.core.widget.a_2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class LoadingAdsDialog(context: Activity) : Dialog(
    context, android.R.style.Theme_Material_NoActionBar_Fullscreen
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_max_loading_ads)

        window?.apply {
            // Needed for the status and navigation bar colors set below to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val colorValue = context.getColor(R.color.bg_dialog_loading_ads)
            setBackgroundDrawable(ColorDrawable(colorValue))
            navigationBarColor = colorValue
            statusBarColor = colorValue
            // a_2.i gets the window attributes only on API 28 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                a_2.i(attributes)
            }
        }
    }

}
