package app.ui3

import androidx.fragment.app.FragmentActivity

/** The Drive disclosure dialog (UiHelpers.showDisclosureDialog) under the names the cloud hub passes. */
fun showDisclosureDialog(activity: FragmentActivity, onUserSelect: () -> Unit, onCancelClick: () -> Unit) =
    UiHelpers.showDisclosureDialog(activity, onUserSelect, onCancelClick)
