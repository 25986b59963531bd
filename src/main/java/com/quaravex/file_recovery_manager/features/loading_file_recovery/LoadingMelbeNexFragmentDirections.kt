/*
 * Builds the NavDirections the loading screen navigates with. The two scan-preview actions pass a
 * file type and a backup flag that defaults to false. The preview-all action is a bare action id.
 * The last action reuses ActionToMelbeNex's arguments under this screen's own action id.
 */
package com.quaravex.file_recovery_manager.features.loading_file_recovery

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.scan.ui.ActionToScanPreview
import app.scan.ui.ActionToScanPreviewDocument
import app.scanpreview.ActionToMelbeNex
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.repository.FileType

/** Navigation actions of the loading screen (nav_graph: loadingMelbeNexFragment). */
object LoadingMelbeNexFragmentDirections {
    @JvmStatic
    fun actionToScanPreview(fileType: FileType, backup: Boolean = false): NavDirections = ActionToScanPreview(fileType, backup)

    @JvmStatic
    fun actionToScanPreviewDocument(fileType: FileType, backup: Boolean = false): NavDirections = ActionToScanPreviewDocument(fileType, backup)

    @JvmStatic
    fun actionToScanPreviewAll(): NavDirections = ActionOnlyNavDirections(R.id.actionToScanPreviewAll)

    /** To the file list (melbeNexFragment) of the type, every folder. */
    @JvmStatic
    fun actionLoadingMelbeNexFragmentToFileRecoveredFragment(fileType: FileType, folderPath: String? = null): NavDirections =
        object : NavDirections by ActionToMelbeNex(fileType, folderPath) {
            // Delegation keeps ActionToMelbeNex's arguments (file type and optional folder path)
            // and overrides only actionId, so the move starts from the loading screen's action.
            override val actionId = R.id.action_loadingMelbeNexFragment_to_fileRecoveredFragment
        }
}
