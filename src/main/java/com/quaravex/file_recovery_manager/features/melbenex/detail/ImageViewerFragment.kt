/*
 * Shows one image full screen in a zoomable photo view with a back toolbar. Its view binding is
 * built by hand from the inflated layout.
 */
package com.quaravex.file_recovery_manager.features.melbenex.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PhotoViewBinding
import app.filedetail.ImageViewerBaseFragment
import app.filedetail.ImageViewerFragmentArgs
import java.io.File

@AndroidEntryPoint
class ImageViewerFragment : ImageViewerBaseFragment<PhotoViewBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoViewBinding {
        val view = inflater.inflate(R.layout.fragment_image_viewer, container, false)
        // missingId tracks which lookup is pending, so the exception names the view that was
        // absent. For example, if photoView is found but toolbar is not, missingId has already
        // become toolbar when the throw runs.
        var missingId = R.id.photoView
        val photoView = ViewBindings.findChildViewById<PhotoView>(view, R.id.photoView)
        if (photoView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                // The cast requires the layout root to be a ConstraintLayout, and a different root
                // fails here with a ClassCastException.
                return PhotoViewBinding(view as ConstraintLayout, photoView, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getFragmentName(): String
        = "photo_full_view_scr"
    /**
     * The args are read lazily from the fragment's arguments, so they must not be touched before
     * the fragment has them.
     */
    private val args: ImageViewerFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }

            val file = File(args.imagePath)
            // Glide ties the request to this fragment's lifecycle and shows the same placeholder
            // drawable while loading and on error.
            Glide.with(this@ImageViewerFragment)
                .load(file)
                .placeholder(R.drawable.img_pladeholder)
                .error(R.drawable.img_pladeholder)
                .into(photo)
        }
    }

}
