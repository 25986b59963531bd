package app.bundles

import android.os.Bundle

/** androidx.core's bundleOf under the name the app calls it. */
object BundleUtils {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
