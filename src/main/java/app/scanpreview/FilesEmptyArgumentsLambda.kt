/*
 * Returns the fragment's arguments Bundle when mode is 0, throwing IllegalStateException if it is
 * null, and returns the fragment itself for any other mode.
 */
package app.scanpreview

import com.quaravex.file_recovery_manager.features.scan_preview.FilesEmptyFragment

class FilesEmptyArgumentsLambda(private val fragment: FilesEmptyFragment, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> return fragment
        }
    }
}
