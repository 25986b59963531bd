/*
 * Inflates the loading placeholder unattached, runs container.applyLanguageLoading on it on the
 * main dispatcher, and returns it.
 */
package ads.nativebanner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Activity.loadingViewInflater(container: ViewGroup): View {
    val loadingView = layoutInflater.inflate(
        R.layout.view_loading_ads,
        container,
        false
    )


    // Inflation above runs on the caller's dispatcher; only this step is forced onto Main.
    withContext(Dispatchers.Main) {
        container.applyLanguageLoading(loadingView)
    }
    return loadingView
}
