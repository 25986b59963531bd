/*
 * Reads the user's saved app selection, keeps the installed applications whose package is in it,
 * and publishes them with their icons as the view model's app chips in one assignment, replacing
 * the whole chip list.
 */
package app.notifications

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import unnamed.SocialApp

/**
 * Fills the app chips with the installed apps the user picked on the selection screen. Launched on
 * the IO dispatcher; the continuation argument is unused.
 */
class LoadNotifyingApps(
    private val viewModel: NotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.context
        val pm = context.packageManager
        val selected = NotificationsViewModel.loadSelectedApps()
        // A selected package that is no longer installed gets no chip, and chips follow the
        // package manager's order, not the selection's.
        viewModel.mutableResults.value = pm.getInstalledApplications(0)
            .filter { it.packageName in selected }
            .map { app ->
                SocialApp(
                    packageName = app.packageName,
                    appIcon = try {
                        pm.getApplicationIcon(app.packageName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // An app removed between listing and icon lookup gets the default icon
                        // instead of ending the load with an exception.
                        ContextCompat.getDrawable(context, R.drawable.ic_app_default)
                    }
                )
            }
    }
}
