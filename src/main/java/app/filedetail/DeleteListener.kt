package app.filedetail

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialogs.DeleteFileCallback
import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment
import kotlinx.coroutines.launch
import java.io.File

/** Delete confirmed on the file-detail screen: removes the scanned file's row and the file itself. */
class DeleteListener(private val host: FileDetailFragment) : DeleteFileCallback {
    override fun onDelete() {
        val file = File(host.args.filePath)
        host.viewLifecycleOwner.lifecycleScope.launch { host.fileDetailViewModel.deleteFileCoroutine(file) }
    }
}

/** A short toast with [message]. */
internal fun Context.showCustomShortToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
