package extensions

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads4.AdsUtils

/** This many dp in pixels for [context]. */
fun Int.dpToPx(context: Context): Int = AdsUtils.dpToPx(this, context)

fun Context.getNavigationBarHeight(): Int = AdsUtils.getNavigationBarHeight(this)

/** Runs [onDestroy] once, when this owner is destroyed. */
fun LifecycleOwner.observeLifecycleDestroy(onDestroy: () -> Unit) = AdsUtils.observeLifecycleDestroy(this, onDestroy)
