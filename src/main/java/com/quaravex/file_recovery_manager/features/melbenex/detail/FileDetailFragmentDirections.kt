/*
 * Supplies the detail screen's navigation actions and a share helper. The image-viewer and delete
 * actions each carry one string argument through the private Action class. The recovery action
 * reuses ActionFileDetailToRecovering. shareFile turns a file into a content URI from the app's
 * FileProvider and offers it through a chooser.
 */
package com.quaravex.file_recovery_manager.features.melbenex.detail

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.filedetail.ActionFileDetailToRecovering
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.repository.FileType
import java.io.File

/** Navigation actions of fileDetailFragment (nav_graph). */
object FileDetailFragmentDirections {
    private data class Action(override val actionId: Int, val key: String, val value: String) : NavDirections {
        /**
         * The bundle is built again on each read and holds only the one key.
         */
        override val arguments get() = bundleOf(key to value)
    }

    @JvmStatic
    fun actionFileDetailToImageViewer(imagePath: String): NavDirections = Action(R.id.action_fileDetail_to_imageViewer, "imagePath", imagePath)

    @JvmStatic
    fun actionFileDetailToDeleteConfirmation(path: String): NavDirections = Action(R.id.action_fileDetail_to_deleteConfirmation, "path", path)

    @JvmStatic
    fun actionFileDetailFragmentToFileRecoveringFragment(fileType: FileType): NavDirections = ActionFileDetailToRecovering(fileType)
}

/** Offers [file] to other apps (ACTION_SEND through the app's FileProvider). */
fun shareFile(context: Context, file: File) {
    // The authority is packageName plus ".provider"; getUriForFile throws IllegalArgumentException
    // for a file outside that provider's configured paths.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    val type = when (file.extension.lowercase()) {
        "jpg", "jpeg", "png", "gif", "bmp", "webp" -> "image/*"
        "mp4", "3gp", "mkv", "avi", "mov" -> "video/*"
        else -> "*/*"
    }
    val intent = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an Activity.
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
