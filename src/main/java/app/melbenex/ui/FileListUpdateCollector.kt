/*
 * Hands each emitted list of entries straight to the fragment's adapter through submitList, with
 * no filtering in between.
 */
package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import file.list.ListEntry

class FileListUpdateCollector(
    private val fragment: MelbeNexFragment
) {
    suspend fun emit(value: List<ListEntry>) {
        fragment.adapter.submitList(value)
    }
}
