package actionpage.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

abstract class ViewModelFragment : Fragment(){
    /**
     * Resolved from the host activity, so every fragment of that activity shares one view model.
     */
    protected val viewModel: ActionPageViewModel by activityViewModels()
}
