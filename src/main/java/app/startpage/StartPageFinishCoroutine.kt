/*
 * Waits on awaitLoadingAnimation for the item binding with the config's maxDelay, then calls
 * proceedToNext.
 */
package app.startpage

import app.common.awaitLoadingAnimation
import com.hk.draberex.startpage.startpage.BaseStartPageActivity

internal suspend fun startPageFinishCoroutine(activity: BaseStartPageActivity) {
    val host = activity
    val itemBinding = host.binding.itemBinding
    awaitLoadingAnimation(itemBinding, true, host.pageConfig.maxDelay)
    host.proceedToNext()
}
