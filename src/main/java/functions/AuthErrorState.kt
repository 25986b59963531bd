/*
 * Each call to invoke builds a fresh list of three StartPage entries in display order. Each entry
 * pairs a drawable with a title string and a description string. The owner and kind passed to the
 * constructor do not change the list it returns.
 */
package functions

import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import pager.StartPage

/** Kind 26: the start pages StartPageActivity shows (its lazy items). */
class AuthErrorState(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = listOf(
        StartPage(R.drawable.ic_recover, R.string.title_alert_notification, R.string.scan_all_exist_file),
        StartPage(R.drawable.ic_image, R.string.photo_recovery, R.string.content_alert_notification),
        StartPage(R.drawable.ic_backup_cloud, R.string.backup, R.string.backup_des),
    )
}
