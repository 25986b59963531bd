/*
 * Handles taps on the start page buttons. Mode 0 sends a tracking event and then either ends the
 * flow from the last page or moves to the next one, while any other mode only advances. Page moves
 * happen only while the pager is idle, so a tap made during a swipe does nothing.
 */
package app.startpage

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsEventBuilder
import app.util.ClickThrottle
import com.hk.draberex.startpage.startpage.BaseStartPageActivity

internal class StartPageClickListener(private val activity: BaseStartPageActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val host = activity
        when (mode) {
            0 -> {
                if (host.pageConfig.trackingEnabled) {
                    // An index of -1 skips the event, but the page handling below still runs.
                    val index = host.getNextPageIndex(host.binding.pager.getCurrentItem())
                    if (index != -1) {
                        AnalyticsEventBuilder(0).apply {
                            name = "user_action_event"
                            params.putString("action_screen", "${host.pageConfig.eventTracking.eventScreenPrefix}$index")
                            params.putString("action_type", "click")
                            // The button name follows the current page: start on the first page,
                            // final on the last, next elsewhere. With a single page, item 0
                            // matches the first branch, so the start name is used.
                            when (host.binding.pager.getCurrentItem()) {
                                0 -> setButtonName("btn_${host.pageConfig.eventTracking.eventBtnStartName}")
                                host.pageConfig.pages.size - 1 -> setButtonName(
                                    "btn_${host.pageConfig.eventTracking.eventBtnFinalName}"
                                )

                                else -> setButtonName("btn_${host.pageConfig.eventTracking.eventBtnNextName}")
                            }
                        }.send(host)
                    }
                }
                // On the last page the tap runs the mode 1 task, which ends the start page flow
                // instead of advancing.
                if (host.binding.pager.getCurrentItem() == host.pageConfig.pages.size - 1) {
                    val task = StartPageTaskLambda(host, 1)
                    // Ignore repeated taps that come within two seconds of the last one
                    val elapsed = System.currentTimeMillis() - ClickThrottle.lastClickTime
                    // A clock set backwards gives a negative elapsed value, which also lets the
                    // tap through. For example, with the last tap at 10000 ms, a tap at 11500
                    // gives 1500 and is ignored, while a tap at 12001 gives 2001 and runs.
                    if (0L > elapsed || elapsed >= 2001L) {
                        ClickThrottle.lastClickTime = System.currentTimeMillis()
                        task.invoke()
                    }
                } else if (host.binding.pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                    host.binding.pager.setCurrentItem(
                        host.binding.pager.getCurrentItem() + 1
                    )
                }
            }

            else -> {
                // Skips tracking and the last-page handling and only advances while the pager is
                // idle.
                if (host.binding.pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                    host.binding.pager.setCurrentItem(
                        host.binding.pager.getCurrentItem() + 1
                    )
                }
            }
        }
    }
}
