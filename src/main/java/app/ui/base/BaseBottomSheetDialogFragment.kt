package app.ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import screen.ContextProvider

/**
 * The app's bottom-sheet dialogs (delete, restored, backup service, create folder, file
 * operation): each sets its own style, view and window in onCreate / onCreateView / onStart.
 * Their analytics (logEvent / trackEvent) report under the dialog's class name.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), ContextProvider {
    override fun getPlacement(): String = javaClass.simpleName
}
