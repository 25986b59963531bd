/*
 * Groups four ScanPreviewFragment actions behind one no-argument function, picked by mode. Modes 0
 * and 1 both navigate with an ActionToMelbeNex built from the preview args' fileType and a null
 * second value, and differ only in the logged event name. Mode 2 returns the arguments Bundle or
 * throws when it is null. Any other mode returns the fragment itself.
 */
package app.scanpreview

import android.os.Bundle
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment

class ScanPreviewActions(fragment: ScanPreviewFragment, mode: Int) : () -> Any? {
    private val fragment: ScanPreviewFragment
    private val mode: Int

    init {
        this.fragment = fragment
        this.mode = mode
    }

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // previewStateDelegate.value must already hold a ScanPreviewFragmentArgs, or this
                // cast throws.
                val action: ActionToMelbeNex = ActionToMelbeNex(
                    (fragment.previewStateDelegate.value as ScanPreviewFragmentArgs).fileType, null
                )
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(action)
                fragment.logEvent("click", "btn_files")
                return Unit
            }

            1 -> {
                val action: ActionToMelbeNex = ActionToMelbeNex(
                    (fragment.previewStateDelegate.value as ScanPreviewFragmentArgs).fileType, null
                )
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(action)
                fragment.logEvent("click", "btn_folder")
                return Unit
            }

            2 -> {
                val arguments: Bundle? = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }

            else -> return fragment
        }
    }
}
