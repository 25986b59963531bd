package actionpage.support

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

abstract class ViewModelFragment : Fragment(){
    /**
     * Resolved from the host activity, so every fragment of that activity shares one view model.
     */
    protected val viewModel: ActionPageViewModel by activityViewModels()

    /** Called with the next screen's intent before the action page opens it. */
    open fun onUpdateTargetIntent(intent: Intent) {}
}
