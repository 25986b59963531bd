/*
 * Supplies the document fragment's no-argument callbacks, chosen by kind. Kinds 0 and 1 both open
 * file detail with an empty string and differ only in the event they log. Kind 2 returns the
 * fragment's arguments, and any other kind returns the fragment itself.
 */
package app.scanpreview

import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment

class ScanPreviewFragmentProvider(private val fragment: ScanPreviewDocumentFragment, private val kind: Int) : () -> Any
{
   override fun invoke(): Any {
      when (this.kind) {
         0 -> {
            ScanPreviewDocumentFragment.navigateToFileDetail(this.fragment, "")
            this.fragment.logEvent("click", "btn_files")

            return Unit;
         }
         1 -> {
            ScanPreviewDocumentFragment.navigateToFileDetail(this.fragment, "")
            this.fragment.logEvent("click", "btn_folder")
            return Unit

         }
         2 -> {
            val arguments = fragment.arguments
               ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
            return arguments
         }
         else -> {
            return this.fragment;
         }
      }
   }
}
