package app.ui

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

/** App-wide appearance: hands the chosen night mode to the system as well (Android 12+), so it outlives the process. */
object FragmentApp {
    @JvmStatic
    fun applyNightMode(mode: Int, context: Context) {
        if (Build.VERSION.SDK_INT < 31) return
        val uiModeManager = context.getSystemService(UiModeManager::class.java) ?: return
        uiModeManager.setApplicationNightMode(
            when (mode) {
                AppCompatDelegate.MODE_NIGHT_YES -> UiModeManager.MODE_NIGHT_YES
                AppCompatDelegate.MODE_NIGHT_NO -> UiModeManager.MODE_NIGHT_NO
                else -> UiModeManager.MODE_NIGHT_AUTO
            }
        )
    }
}
