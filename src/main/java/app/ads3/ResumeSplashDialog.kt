/*
 * Shows a full-screen loading dialog from a caller-chosen layout, falling back to the
 * dialog_max_loading_ads layout when that one cannot be inflated. onCreate inflates the view and
 * moves its background onto the window so the background fills the screen. It then paints both
 * system bars in the loading color and sets up window insets through a compat controller.
 */
package app.ads3

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ads3.insetsControllerFor as s0_2
import app.ads3.insetsControllerFor as t0_2
import app.ads3.insetsControllerFor as u0_2
import app.adapters.CompatHolder
import androidx.core.view.WindowInsetsControllerCompat
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class ResumeSplashDialog(context: Context, layoutResId: Int) :
    Dialog(context, android.R.style.Theme_Material_NoActionBar_Fullscreen) {

    val layoutResId: Int

    init {
        this.layoutResId = layoutResId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from inflating layoutResId, such as a bad resource id, is logged and
        // replaced by the default loading layout, so the dialog always gets a view.
        val view: View = try {
            LayoutInflater.from(getContext()).inflate(layoutResId, null, false)
        } catch (e: Exception) {
            Log.w("ResumeSplashDialog", "onCreate: ", e)
            LayoutInflater.from(getContext()).inflate(R.layout.dialog_max_loading_ads, null, false)
        }
        setContentView(view)

        getWindow()?.let {
            // Without this flag the window ignores the status and navigation bar colors set below.
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val backgroundColor: Int = getContext().getColor(R.color.bg_dialog_loading_ads)
            // A background set on the layout root is handed to the window and cleared from the
            // view, so it is drawn once and spans the whole window. A layout without one gets the
            // bg_dialog_loading_ads color.
            if (view.background != null) {
                Log.d("ResumeSplashDialog", "onCreate: custom background")
                val drawable: Drawable? = view.background
                view.background = null
                it.setBackgroundDrawable(drawable)
            } else {
                it.setBackgroundDrawable(ColorDrawable(backgroundColor))
            }
            it.navigationBarColor = backgroundColor
            it.statusBarColor = backgroundColor
            if (Build.VERSION.SDK_INT >= 28) {
                com.bytedance.sdk.openadsdk.core.widget.a_2.i(it.attributes)
            }
            val compatHolder: CompatHolder = CompatHolder(view)
            val windowInsetsController: WindowInsetsControllerCompat
            // All three branches call insetsControllerFor under a different import alias, passing
            // the window and a holder around the content view.
            if (Build.VERSION.SDK_INT >= 35) {
                windowInsetsController =
                    u0_2(it, compatHolder)
            } else if (Build.VERSION.SDK_INT >= 30) {
                windowInsetsController =
                    t0_2(it, compatHolder)
            } else {
                windowInsetsController = s0_2(
                    it, compatHolder
                )
            }
            windowInsetsController.m(2)
            windowInsetsController.y()
        }
    }
}
