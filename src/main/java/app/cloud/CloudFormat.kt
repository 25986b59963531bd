package app.cloud

import java.text.DecimalFormat
import kotlin.math.pow

/**
 * Size text of the cloud screens ("1.5 KB"), the rule of app.ui3.UiHelpers.formatFileSize; the
 * cloud helpers use this one until UiHelpers (a merged class with many other roles) is built.
 */
object CloudFormat {
    @JvmStatic
    fun formatFileSize(bytes: Long): String {
        if (bytes <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (Math.log10(bytes.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(bytes / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }
}
