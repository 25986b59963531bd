/*
 * Handles the saved-files tab's callbacks, and value1 chooses which one runs. Case 0 shows a new
 * list, cases 1 and 2 publish a selection flag, and case 3 opens a tapped file. Case 4 toggles one
 * item, and any other value sets every item to one flag. The two selection branches replace the
 * view model's mutableItems value with a mapped copy and then call updateSelectionState, in that
 * order.
 */
package app.ui

import app.items.FileItem as SavedFileItem
import app.items.HeaderItem
import app.items.ListItem as FileListItem
import app.items.SelectAllItem as AdItem
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.YourFilesTabBinding
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import androidx.fragment.app.setFragmentResult
import nav.ads.BaseAdsNavigationFragment
import java.io.File
import kotlin.jvm.internal.Lambda

class YourFilesTabActions(private val crite : YourFilesTabFragment, private val value1: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (value1) {
            0 -> {
                val us = p1 as List<FileListItem>
                crite.adapter.submitList(us)
                val binding = crite.getBinding() as YourFilesTabBinding
                // 8 is the value of View.GONE. An empty list hides the content and shows
                // emptyView, and a non-empty list does the reverse.
                val youPin = if (us.isEmpty()) 8 else View.VISIBLE
                binding.contentView.setVisibility(youPin)
                val ynPin = if (us.isNotEmpty()) View.GONE else View.VISIBLE
                binding.emptyView.setVisibility(ynPin)
            }
            1 -> {
                // requireNoNulls throws on an empty slot, but slot 0 is always filled. A null p1
                // is still put into the bundle as a null value under the key.
                val fragmentResultAdsJob1131 = arrayOfNulls<Pair<String, Any?>>(1)
                fragmentResultAdsJob1131[0] = Pair("key_select_item_value", p1 as Boolean?)
                val extrasBundlePt = bundleOf(*fragmentResultAdsJob1131.requireNoNulls())
                crite.setFragmentResult("key_select_item", extrasBundlePt)
            }
            // Same as case 1: the flag is sent as the "key_select_item" fragment result.
            2 -> {
                val fragmentResultAdsJob1131 = arrayOfNulls<Pair<String, Any?>>(1)
                fragmentResultAdsJob1131[0] = Pair("key_select_item_value", p1 as Boolean?)
                val extrasBundlePt = bundleOf(*fragmentResultAdsJob1131.requireNoNulls())
                crite.setFragmentResult("key_select_item", extrasBundlePt)
            }
            3 -> {
                val value = p1 as SavedFileItem
                // Images stay inside the app. The detail screen receives the path, the type
                // "IMAGE" and the saved timestamp.
                if ( crite.currentFileType== FileType.IMAGE) {  // Kiểm tra xem có phải ảnh không
                    val bundle = Bundle()
                    bundle.putString("filePath", value.entity.filePath)
                    bundle.putString("fileType", "IMAGE")
                    bundle.putLong("timeSaved",value.entity.savedAt)
                    BaseAdsNavigationFragment.safeNavigateIdWithAds(
                        this@YourFilesTabActions.crite,
                        NavHostFragment.findNavController(crite),
                        R.id.action_yourfiles_to_fileDetail,
                        bundle
                    )
                } else {  // Mở file bằng app mặc định
                    // Other types are handed to an external app through a content URI rather than
                    // the raw path.
                    try {
                        val file = File(value.entity.filePath )
                        // A missing file only shows a toast, and no intent is built.
                        if (!file.exists()) {
                            Toast.makeText(crite.requireContext(), crite.getString(R.string.file_not_found ), Toast.LENGTH_SHORT).show()

                        }else{
                            // The authority must match a FileProvider declared for this package.
                            // getUriForFile throws if the file lies outside that provider's paths,
                            // and the catch below handles it.
                            val uri = FileProvider.getUriForFile(
                                crite.requireContext(),
                                crite.requireContext().packageName + ".provider",
                                file
                            )
                            val intent = Intent(Intent.ACTION_VIEW)
                            val mimeType = when (value.entity.fileType) {
                                "IMAGE" -> "image/*"
                                "VIDEO" -> "video/*"
                                "AUDIO" -> "audio/*"
                                "DOCUMENT" -> "application/*"
                                else -> "*/*"
                            }
                            intent.setDataAndType(uri, mimeType)
                            // Without this flag, the receiving app could not read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            crite.startActivity(intent)
                        }

                    } catch (e: Exception) {
                        // Also catches a failed startActivity, for example when no app can open
                        // this type. The user then sees a toast.
                        e.printStackTrace()
                        Toast.makeText(this@YourFilesTabActions.crite.requireContext(), crite.getString(R.string.cannel_open_file), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            4 -> {
                val value = p1 as SavedFileItem
                val invy = crite.getViewModel()
                val scrollY = invy.mutableItems

                // Items are matched by filePath, so every item with that path flips. If "/a" is
                // unselected, tapping it selects it, and other items are kept unchanged. A null
                // list stays null.
                val rk= scrollY.value as List<FileListItem>?
                scrollY.value = rk?.map { item ->
                    when (item) {
                        is SavedFileItem -> {
                            if (item.entity.filePath == value.entity.filePath) item.copy(
                                isSelected = !item.isSelected
                            ) else item
                        }

                        else -> {
                            item
                        }
                    }
                }
                // Runs after the assignment so the selection state is computed from the new list.
                invy.updateSelectionState()
            }
            else -> {
                // Here p1 must be a non-null Boolean, or the cast throws. Headers take the flag
                // inside their nested header, and AdItem entries stay unchanged.
                val invy2 = crite.getViewModel()
                val scrollYd = invy2.mutableItems
                val spanSizeT = p1 as Boolean
                val conf = scrollYd.value as List<FileListItem>?
                scrollYd.value=
                    conf?.map { item ->
                        when (item) {
                            is SavedFileItem -> item.copy(isSelected = spanSizeT)
                            is HeaderItem -> item.copy(header = item.header.copy(isSelected = spanSizeT))
                            is AdItem -> item

                        }
                    }
                // Recomputed only after the whole list has been replaced.
                invy2.updateSelectionState()
            }

        }
    }
}
