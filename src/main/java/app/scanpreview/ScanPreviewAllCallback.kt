/*
 * Packs several unrelated callbacks into one two-argument function. The value of kind picks the
 * behaviour, and owner, first and second are cast to the types that branch expects. The branches
 * cover file-type navigation, date-group selection in the your-files list, request-key logging,
 * character search, a paging hint handler, a Dropbox lookup and Google Drive selection. Branch 3
 * returns null or a Pair, and branch 4 returns what the paging lambda returns; every other branch
 * returns Unit. A wrong owner or argument type fails at its cast with ClassCastException.
 */
package app.scanpreview

import android.os.Bundle
import android.util.Log
import androidx.navigation.fragment.findNavController
import app.dropbox.actions.ItemLookupTask
import app.drive.model.DriveFileItem
import app.drive2.ErrorState
import app.drive2.GoogleDriveConnected
import app.ui.YourFilesTabFragment
import app.items.FileItem
import app.items.HeaderItem
import app.items.ListItem
import app.items.SelectAllItem as SectionItem
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewAllFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanPreviewAllCallback(private val owner: Any, private val kind: Int) : (Any?, Any?) -> Any?
{
   /** The Drive screen's check change as a lambda of the item (GoogleDriveAdapter's form; kind 6). */
   constructor(onSelectionChanged: (DriveFileItem) -> Unit) : this(onSelectionChanged, 6)

   override fun invoke(first: Any?, second: Any?): Any? {
       // Kinds 0 to 6 have their own branches; any other value, 7 included, runs the Drive
       // selection toggle in the else branch.
       when (this.kind) {
           6 -> {
              @Suppress("UNCHECKED_CAST")
              (this.owner as (DriveFileItem) -> Unit)(first as DriveFileItem)
              return Unit
           }
           0 -> {
              val ft = first as FileType;
              val count = (second as Number).toInt();
              // A positive count navigates with ItemClickCallback(ft); zero or a negative count
              // navigates with SignInContinuation(ft) instead and logs nothing.
              if (count > 0) {
                 val frg = this.owner as ScanPreviewAllFragment
                 // Only these four types log a click; any other FileType navigates without an
                 // event.
                 when(ft){
                    FileType.IMAGE -> frg.logEvent("click", "btn_photo")
                    FileType.VIDEO -> frg.logEvent("click", "btn_video")
                    FileType.AUDIO -> frg.logEvent("click", "btn_audio")
                    FileType.DOCUMENT ->  frg.logEvent("click", "btn_document")
                    else -> {

                    }
                 }
                 val action = ItemClickCallback(ft)
                 frg.findNavController().navigate(action)
              } else {
                 val action = SignInContinuation(ft)
                 (this.owner as ScanPreviewAllFragment).findNavController().navigate(
                    action
                 )
              }
              return Unit;
           }
           1 -> {
              val groupTitle = first as String
              val selected = second as Boolean
              val vm = (this.owner as YourFilesTabFragment).viewModel
              val listToUpdate: List<ListItem>?
              val liveItems = vm.mutableItems
              val list = liveItems.value
              // A null list is written back as null; only a present list is rebuilt.
              if (list != null) {
                 // Headers whose title equals groupTitle and files whose date label equals it take
                 // the new selected value; SectionItem entries and non-matching items are kept as
                 // they are, and any other ListItem subtype throws. For example, groupTitle
                 // "Today" with selected true marks the "Today" header and every file labelled
                 // "Today".
                 listToUpdate = list.map { entry ->
                    when (entry) {
                       is HeaderItem -> {
                          val headerItem = entry as HeaderItem
                          if (headerItem.header.title == groupTitle) {
                             HeaderItem(headerItem.header.copy(isSelected = selected))
                          } else {
                             headerItem
                          }
                       }

                       is FileItem -> {
                          val fileItem = entry as FileItem
                          if (vm.getDateLabel(fileItem.file) == groupTitle) {
                             fileItem.copy(isSelected = selected)
                          } else {
                             fileItem
                          }
                       }

                       is SectionItem -> {
                          entry as SectionItem
                       }

                       else -> {
                          throw NoWhenBranchMatchedException()
                       }
                    }
                 }
              } else {
                 listToUpdate = null
              }
              // The new list is in place before updateSelectionState runs.
              liveItems.value = listToUpdate
              vm.updateSelectionState()
              return Unit
           }
           2 -> {
              val key = first as String
              val bundle = second as Bundle
              val message = "requestKey: " + key + " ---- bundle: " + bundle
              // Tag the log line with the caller's file, method and line
              val element = Throwable().stackTrace[1]
              Log.d(element.fileName + " in " + element.methodName + " at line " + element.lineNumber, message)
              return Unit
           }
           3 -> {
              val s = first as CharSequence
              val startIndex = (second as Number).toInt()
              // Finds the first of owner's characters at or after startIndex, case-sensitively.
              // For example, "a,b" with owner [','] and start 0 gives index 1 and returns (1, 1):
              // the match position and a length of one. No match returns null.
              val index = s.indexOfAny(this.owner as CharArray, startIndex, false)
              if (index < 0) {
                 return null
              }
              return Pair(index, 1)
           }
           4 -> {
              // Paging's HintHandler.processHint lambda (owner = the ViewportHint, first/second =
              // the prepend/append HintFlows): its types are package-private in androidx.paging,
              // so the library's own lambda is built by name and run.
              @Suppress("UNCHECKED_CAST")
              val processHint = Class.forName("androidx.paging.HintHandler\$processHint\$1")
                 .getDeclaredConstructor(Class.forName("androidx.paging.ViewportHint"))
                 .apply { isAccessible = true }
                 .newInstance(this.owner) as (Any?, Any?) -> Any?
              return processHint(first, second)
           }
           5 -> {
              val path = first as String
              @Suppress("UNCHECKED_CAST")
              val callback = second as (Any?) -> Unit
              val viewModel = (this.owner as DropBoxFragment).dropBoxViewModel
              // The lookup runs on the IO dispatcher in a fresh scope, so invoke returns Unit
              // before the task runs, and the callback is handed to ItemLookupTask.
              CoroutineScope(Dispatchers.IO).launch { ItemLookupTask(viewModel, path, callback).execute() }
              return Unit
           }
           else -> {
              // These casts sit outside the try, so a wrong argument type is thrown rather than
              // turned into an ErrorState.
              val item = first as DriveFileItem
              val selected = second as Boolean
              val vm = (this.owner as GoogleDriveFragment).viewModel
              val mutableSelection = vm.mutableSelection
              val mutableUiState = vm.mutableUiState
              val mutableFiles = vm.mutableFiles
              try {
                 // Selection changes only while the state is GoogleDriveConnected; in any other
                 // state the files are left as they are.
                 if (mutableUiState.value is GoogleDriveConnected) {
                    mutableFiles.value = mutableFiles.value.map { file ->
                       if (file.id == item.id && file.parentId == item.parentId) {
                          file.copy(selected = file.isSelected.not())
                       } else file

                    }
                    mutableSelection.value = mutableFiles.value.filter { it.isSelected }
                    // Select-all is true when every file is selected. For example, 3 of 3 gives
                    // true and 2 of 3 gives false; an empty list gives 0 == 0, which is true.
                    vm.mutableSelectAll.value =
                       mutableSelection.value.size == mutableFiles.value.size
                 }
              } catch (e: Exception) {
                 // Any exception raised while updating becomes an ErrorState carrying the
                 // formatted failure message.
                 mutableUiState.value =
                    ErrorState(vm.context.getString(R.string.failed_to_update_selection, e.message))
              }
              return Unit
           }
       }
   }
}
