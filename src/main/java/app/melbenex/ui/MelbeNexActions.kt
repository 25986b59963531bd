/*
 * Handles three kinds of list callbacks for a MelbeNexFragment, chosen by kind: opening a tapped
 * file, toggling one file's selection, and toggling a whole group from its header title. Selection
 * changes keep three things in step on the fragment's viewModel: the selectedPaths collection,
 * selectedCount, and the items list. The items list is rebuilt with copied FileChild and
 * HeaderFile rows. A file belongs to a header when getGroupTitle of the file equals that header's
 * title. Both selection branches call updateSelectionState after rebuilding the list, and the open
 * and single-toggle branches report a click through trackEvent.
 */
package app.melbenex.ui

import nav.safeNavigateIdWithAds
import android.content.Intent
import android.widget.Toast

import androidx.core.content.FileProvider

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

import file.list.FileChild
import file.list.HeaderFile

import java.io.File

class MelbeNexActions(
    val fragment: MelbeNexFragment,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The item is cast to FileChild for kinds 0 and 1 and to String for any other kind, so an
     * argument of the wrong type throws ClassCastException.
     */
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val file = item as FileChild
                val fileType = fragment.fileTypeViewModel.value.fileType
                // A file type with no listed label sends an empty label with the click event.
                val screenName = when (fileType) {
                    com.quaravex.file_recovery_manager.data.repository.FileType.IMAGE -> "btn_photo"
                    com.quaravex.file_recovery_manager.data.repository.FileType.VIDEO -> "btn_video"
                    com.quaravex.file_recovery_manager.data.repository.FileType.AUDIO -> "btn_audio"
                    com.quaravex.file_recovery_manager.data.repository.FileType.DOCUMENT -> "btn_document"
                    else -> ""
                }
                fragment.trackEvent("click", screenName)
                val fileItem = file.fileItem
                val filePath = fileItem.path
                val fileHtype = fileItem.type

                // Images and videos go to the in-app detail screen, with the path and the type
                // name in the bundle. Every other type is handed to an external viewer.
                if (fileHtype == com.quaravex.file_recovery_manager.data.repository.FileType.IMAGE ||
                    fileHtype == com.quaravex.file_recovery_manager.data.repository.FileType.VIDEO) {
                    val bundle = androidx.core.os.bundleOf("filePath" to filePath)
                    bundle.putString("fileType", fileHtype.name)
                    fragment.safeNavigateIdWithAds(
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                        R.id.action_melbeNex_to_fileDetail,
                        bundle
                    )
                } else {
                    try {
                        val file = File(filePath)
                        // The authority is the package name plus ".provider", so it must match a
                        // declared provider. If the path lies outside that provider's configured
                        // roots, getUriForFile throws, and the catch below handles it.
                        val uri = FileProvider.getUriForFile(
                            fragment.requireContext(),
                            "${fragment.requireContext().packageName}.provider",
                            file
                        )
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            val mimeType = when (fileHtype) {
                                com.quaravex.file_recovery_manager.data.repository.FileType.IMAGE -> "image/*"
                                com.quaravex.file_recovery_manager.data.repository.FileType.VIDEO -> "video/*"
                                com.quaravex.file_recovery_manager.data.repository.FileType.AUDIO -> "audio/*"
                                com.quaravex.file_recovery_manager.data.repository.FileType.DOCUMENT -> "application/*"
                                else -> "*/*"
                            }
                            setDataAndType(uri, mimeType)
                            // The read grant lets the receiving app open the content URI.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                        // A provider failure, or no activity able to handle the intent, ends in a
                        // short toast instead of a crash.
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.cannot_open_file), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            1 -> {
                val file = item as FileChild
                val model = fragment.viewModel
                // The new state is the inverse of the row's current flag. The path is added to or
                // removed from selectedPaths to match.
                val wasSelected = file.isSelected
                val selected = !wasSelected
                val selectedPaths = model.selectedPaths
                val fileItem = file.fileItem
                if (!wasSelected) {
                    selectedPaths.add(fileItem.path)
                } else {
                    selectedPaths.remove(fileItem.path)
                }
                // selectedCount mirrors the size of selectedPaths, so toggling on a fourth file
                // sets it to 4.
                model.selectedCount.value = selectedPaths.size
                val groupTitle = model.getGroupTitle(fileItem)
                val items = model.items
                // Only the row with the toggled path and the header of its group change. The
                // header check reads items.value before this assignment, when the toggled file
                // still has its old flag, so that file's new value is put in by path. For example,
                // with 2 of 3 files selected, selecting the third checks the header.
                items.value = items.value.map { listItem ->
                    when (listItem) {
                        is FileChild ->
                            if (listItem.fileItem.path == fileItem.path) listItem.copy(isSelected = selected) else listItem
                        is HeaderFile ->
                            if (listItem.title == groupTitle) {
                                // The header is checked only while every file of its group is checked
                                val groupSelected = items.value
                                    .filterIsInstance<FileChild>()
                                    .filter { model.getGroupTitle(it.fileItem) == groupTitle }
                                    .all { if (it.fileItem.path == fileItem.path) selected else it.isSelected }
                                listItem.copy(isSelected = groupSelected)
                            } else {
                                listItem
                            }
                    }
                }
                model.updateSelectionState()
                val fileType = fragment.fileTypeViewModel.value.fileType
                // This when has no else, so it covers every FileType value; a new value needs a
                // label here for the code to compile.
                val screenName = when (fileType) {
                    com.quaravex.file_recovery_manager.data.repository.FileType.IMAGE -> "btn_select_photo"
                    com.quaravex.file_recovery_manager.data.repository.FileType.VIDEO -> "btn_select_video"
                    com.quaravex.file_recovery_manager.data.repository.FileType.AUDIO -> "btn_select_audio"
                    com.quaravex.file_recovery_manager.data.repository.FileType.DOCUMENT -> "btn_select_document"
                    com.quaravex.file_recovery_manager.data.repository.FileType.ALL -> "btn_select_all"
                }
                fragment.trackEvent("click", screenName)
            }

            else -> {
                // In this branch the item is the tapped header's title.
                val title = item as String
                val model = fragment.viewModel
                val items = model.items
                val currentItems = items.value
                val groupFiles = currentItems
                    .filterIsInstance<FileChild>()
                    .filter { model.getGroupTitle(it.fileItem) == title }
                // An unknown title or an empty group changes nothing and skips
                // updateSelectionState.
                if (groupFiles.isNotEmpty()) {
                    // A fully selected group gets cleared, otherwise the whole group gets selected
                    val allSelected = groupFiles.all { it.isSelected }
                    val selectAll = !allSelected
                    val selectedPaths = model.selectedPaths
                    // For example, in a group of 3 with 2 selected, allSelected is false, so all 3
                    // paths are added and every row and the header become selected. A second tap
                    // removes all 3.
                    for (groupFile in groupFiles) {
                        if (!allSelected) {
                            selectedPaths.add(groupFile.fileItem.path)
                        } else {
                            selectedPaths.remove(groupFile.fileItem.path)
                        }
                    }
                    model.selectedCount.value = selectedPaths.size
                    // Rows are matched by group title, not by the groupFiles list, so every file
                    // whose group title equals title gets selectAll.
                    items.value = currentItems.map { listItem ->
                        when (listItem) {
                            is FileChild ->
                                if (model.getGroupTitle(listItem.fileItem) == title) listItem.copy(isSelected = selectAll) else listItem
                            is HeaderFile ->
                                if (listItem.title == title) listItem.copy(isSelected = selectAll) else listItem
                        }
                    }
                    model.updateSelectionState()
                }
            }
        }
    }
}
