/*
 * Wraps Android platform calls that exist only on newer API levels in plain functions, each
 * reading one property from, or making one call on, the object passed in. None of them checks the
 * device API level, so each one goes straight to the platform method. The object holds no state,
 * so the functions can be called in any order. Icon arguments are typed as Any and cast inside the
 * function.
 */
package app.compat

import android.app.Application
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.drawable.Icon
import android.icu.text.DecimalFormatSymbols
import android.net.Network
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.PrecomputedText
import android.view.DisplayCutout
import android.view.ViewConfiguration
import android.widget.TextView

import androidx.appcompat.widget.k0_2

import java.util.concurrent.Executor

object ApiCompat {

    fun shouldShowMenuShortcuts(configuration: ViewConfiguration): Boolean {
        return configuration.shouldShowMenuShortcutsWhenKeyboardPresent()
    }

    fun newAsyncHandlerCompat(looper: Looper): Handler {
        // Messages posted through an async Handler are not held back by synchronization barriers
        // on the looper.
        return Handler.createAsync(looper)
    }

    fun getMainExecutorCompat(context: Context): Executor {
        return context.mainExecutor
    }

    fun getNetworkCompat(params: JobParameters): Network? {
        return params.network
    }

    /**
     * ICU returns one string for each decimal digit, zero through nine, for the symbols' locale.
     */
    fun getDigitStringsCompat(decimalFormatSymbols: DecimalFormatSymbols): Array<String> {
        return decimalFormatSymbols.digitStrings
    }

    /**
     * The cast throws ClassCastException when the argument is not an
     * android.graphics.drawable.Icon, and the same holds for the other Icon getters.
     */
    fun getIconResIdCompat(icon: Any): Int {
        return (icon as Icon).resId
    }

    fun getIconResPackageCompat(icon: Any): String? {
        return (icon as Icon).resPackage
    }

    /**
     * Safe insets are pixel distances from each screen edge that avoid the display cutout.
     */
    fun getCutoutTopCompat(cutout: DisplayCutout): Int {
        return cutout.safeInsetTop
    }

    fun getCutoutBottomCompat(cutout: DisplayCutout): Int {
        return cutout.safeInsetBottom
    }

    fun getCutoutRightCompat(cutout: DisplayCutout): Int {
        return cutout.safeInsetRight
    }

    fun getCutoutLeftCompat(cutout: DisplayCutout): Int {
        return cutout.safeInsetLeft
    }

    fun setBaselineTopHeightCompat(textView: TextView, height: Int) {
        textView.setFirstBaselineToTopHeight(height)
    }

    /**
     * longVersionCode combines versionCodeMajor in the upper 32 bits with versionCode in the lower
     * 32 bits.
     */
    fun getVersionCodeCompat(packageInfo: PackageInfo): Long {
        return packageInfo.longVersionCode
    }

    /**
     * Application.getProcessName is static and needs no Context.
     */
    fun getCurrentProcessNameCompat(): String {
        return Application.getProcessName()
    }

    /**
     * Creates an Async Handler.
     */
    fun newAsyncHandler(looper: Looper): Handler {
        // Makes the same call as newAsyncHandlerCompat.
        return Handler.createAsync(looper)
    }

    fun getIconTypeCompat(icon: Any): Int {
        return (icon as Icon).type
    }

    fun getIconUriCompat(icon: Any): Uri? {
        return (icon as Icon).uri
    }

    /**
     * The returned params describe how the view measures text, so text precomputed with them can
     * be shown in the same view.
     */
    fun getTextMetricsParamsCompat(textView: k0_2): PrecomputedText.Params {
        return textView.textMetricsParams
    }
}
