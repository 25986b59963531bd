package app.ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom-sheet dialogs (delete, restored, backup service, create folder, file
 * operation): each sets its own style, view and window in onCreate / onCreateView / onStart.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
