package com.quaravex.file_recovery_manager.features.melbenex

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.melbenex.ui.FileSortOrder
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/** Lets the user pick the order of the scanned-file list; the current order is checked. */
class SortOrderDialog : DialogFragment() {
    private var current: FileSortOrder = FileSortOrder.DATE_DESC
    private var onPicked: (FileSortOrder) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order and the callback live only in the instance that newInstance made, so a dialog
        // recreated after a rotation or a process restore closes instead of dropping the pick.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val orders = listOf(FileSortOrder.DATE_DESC, FileSortOrder.DATE_ASC, FileSortOrder.SIZE_DESC, FileSortOrder.SIZE_ASC)
        val labels = listOf(R.string.date_new, R.string.date_old, R.string.size_large, R.string.size_small).map { getString(it) }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(labels.toTypedArray(), orders.indexOf(current)) { dialog, which ->
                onPicked(orders[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(current: FileSortOrder, onPicked: (FileSortOrder) -> Unit) = SortOrderDialog().apply {
            this.current = current
            this.onPicked = onPicked
        }
    }
}
