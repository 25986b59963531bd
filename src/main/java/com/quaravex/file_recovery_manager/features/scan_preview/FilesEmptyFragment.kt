/*
 * Shows an empty-result screen for one file category passed through the navigation arguments.
 * createBinding inflates the layout and wraps the toolbar and the included empty layout.
 * onViewCreated then titles the toolbar from the argument's file type and attaches click listeners
 * to the navigation icon and to the empty layout's button.
 */
package com.quaravex.file_recovery_manager.features.scan_preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.FilesEmptyViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.ui.binding.ToolbarHostBinding
import layouts.EmptyLayoutBinding
import app.scanpreview.FilesEmptyClickListener
import app.scanpreview.FilesEmptyFragmentArgs
import app.scanpreview.FilesEmptyFragmentBase
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class FilesEmptyFragment : FilesEmptyFragmentBase<ToolbarHostBinding>() {
    val args by navArgs<FilesEmptyFragmentArgs>()
    val viewModel by viewModels<FilesEmptyViewModel>()
    override fun getFragmentName(): String {
        return "file_empty"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // IMAGE, VIDEO and DOCUMENT each get their own title. Any other value, AUDIO included,
        // falls through to the audios title.
        binding.toolbar.title = when (args.getFileType()) {
            FileType.IMAGE -> getString(R.string.photos)
            FileType.VIDEO -> getString(R.string.videos)
            FileType.DOCUMENT -> getString(R.string.documents)
            else -> getString(R.string.audios)
        }
        binding.toolbar.setNavigationOnClickListener(FilesEmptyClickListener(this, 0))
        (binding.emptyLayout.button as MaterialButton).setOnClickListener(FilesEmptyClickListener(this, 1))
    }

    /**
     * The included layout is bound with EmptyLayoutBinding.bind before the toolbar is looked up.
     * id stays layout_empty until that view is found, and it switches to toolbar only after the
     * toolbar lookup fails, so the thrown message names whichever view is absent.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarHostBinding {
        val view = inflater.inflate(R.layout.fragment_file_empty, container, false)
        var id = R.id.layout_empty
        val emptyView = ViewBindings.findChildViewById<View>(view, R.id.layout_empty)
        if (emptyView != null) {
            val emptyLayout = EmptyLayoutBinding.bind(emptyView)
            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
            if (toolbar != null) {
                return ToolbarHostBinding(view as ConstraintLayout, emptyLayout, toolbar)
            }
            id = R.id.toolbar
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
