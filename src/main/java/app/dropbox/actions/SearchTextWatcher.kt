/*
 * Reacts only in afterTextChanged, with type picking the screen: 0 passes the text to the Dropbox
 * view model's createFolder, and other values start a Google Drive search. The before-change and
 * on-change callbacks do nothing.
 */
package app.dropbox.actions

import android.text.Editable
import android.text.TextWatcher
import app.ui.base.BaseBindingFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import drive.DriveSearchJob
import app.drive2.GoogleDriveConnected
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchTextWatcher(private val callback: BaseBindingFragment<*>, private val type: Int) :
    TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (type) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        when (type) {
            0 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(query: Editable?) {
        when (type) {
            0 -> {
                val query = query?.toString().orEmpty()
                // The callback must be a DropBoxFragment when type is 0, otherwise this cast
                // throws. A null Editable becomes an empty name.
                val fragment = callback as DropBoxFragment
                val vm = fragment.viewModel
                vm.createFolder(query)
            }

            else -> {
                val query = query?.toString().orEmpty()
                val fragment = callback as GoogleDriveFragment
                val state = fragment.viewModel.uiState.value
                // A search only runs while the Drive state is connected. Each change launches a
                // new DriveSearchJob in viewModelScope, and earlier jobs are not cancelled here.
                if (state is GoogleDriveConnected) {
                    val vm = fragment.viewModel
                    vm.viewModelScope.launch(
                        block = DriveSearchJob(vm, query, state.folderId)
                    )
                }
            }
        }
    }
}
