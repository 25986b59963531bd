package app.startpage

import androidx.viewpager2.widget.ViewPager2
import com.hk.draberex.startpage.startpage.BaseStartPageActivity

/** Updates the start page's buttons, dots and ad frames for the page shown. */
class PageChangeCallback(private val activity: BaseStartPageActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.updatePageUi(position)
    }
}
