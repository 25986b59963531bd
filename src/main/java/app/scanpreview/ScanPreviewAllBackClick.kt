package app.scanpreview

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/**
 * The scan results screen's back arrow: pops to home (home stays). The same action as
 * app.recovery.ui.ClickHandler kind 4 (a merged click dispatcher that names screens of every
 * area). [kind] is that dispatcher's kind (4).
 */
class ScanPreviewAllBackClick(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        NavHostFragment.findNavController(target as androidx.fragment.app.Fragment).popBackStack(R.id.homeFragment, false)
    }
}
