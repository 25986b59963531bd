package app.callbacks

/*
import adapters.ItemListAdapter
import adapters.OptionListAdapter
import ads.nativebanner.NativeBannerData
import ads.nativebanner.NativeBannerView
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import app.files.dao.FeatureItemBinding
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.settings.SettingsFragment
import com.quaravex.file_recovery_manager.utilities.custom.CustomRatingBar
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import dialogs.RatingDialog
import entrydata.EntryRow
import entrylist.EntryAdapter
import kotlinx.coroutines.launch
import app.ads4.LanguageItem
import models.ListItem
import models.OptionItem
import ratingflow.openRateUs
import ratingflow.sendFeedback
import sectiondata.FileTypeItem
import sectiondata.SectionEntry
import sectiondata.SectionHeader
import sections.FileTypeAdapter
import sections.SectionAdapter
import unnamed.SelectableEntry
import unnamed.SelectionAdapter
import app.ui.ActionToLoadingDirections
import app.ui.FileListAdapter
import app.ui.LinearItemViewHolder
import app.ui.YourFilesTabFragment
*/
import ads.nativebanner.NativeBannerData
import ads.nativebanner.NativeBannerView
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import app.ads4.LanguageItem
import app.ui.ActionToLoadingDirections
import app.ui.FileListAdapter
import app.ui.LinearItemViewHolder
import app.ui.YourFilesTabFragment
import model.CategoryItem as SectionHeader
import model.FileItem as SectionEntry
import app.scanpreview.model.ScanPreviewCategory as FileTypeItem
import ui.scanpreview.ScanCategoryAdapter as FileTypeAdapter
import ui.scanpreview.ScanPreviewPagingAdapter as SectionAdapter

/**
 * Behaviour is chosen by kind; owner and data must match the types that kind casts to.
 */
class ClickDispatcher(
    val kind: Int,
    val owner: Any?,
    val data: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = owner as SelectableViewHolder
                holder.onItemClick.invoke(data as LanguageItem)
            }

            // kinds 1-6, 12 and the else kind: their owners (ItemListAdapter, OptionListAdapter, SectionAdapter, FileTypeAdapter, SelectionAdapter, RatingDialog, EntryAdapter ...) are not in the first commit and nothing builds these kinds: out of the build
/*
            1 -> {
                val adapter = owner as ItemListAdapter
                (adapter.onItemClick as (Any?) -> Unit).invoke(data as ListItem)
            }

            2 -> {
                val adapter = owner as OptionListAdapter
                (adapter.onItemClick as (Any?) -> Unit).invoke(data as OptionItem)
            }

*/
            3 -> {
                val adapter = owner as SectionAdapter
                val name = (data as SectionEntry).info.name
                (adapter.onEntryClick as ItemClickCallback).invoke(name)
            }

            4 -> {
                val adapter = owner as FileTypeAdapter
                val item = data as FileTypeItem
                adapter.onTypeClick.invoke(item.fileType, item.count)
            }

            5 -> {
                val adapter = owner as SectionAdapter
                val header = data as SectionHeader
                (adapter.onEntryClick as ItemClickCallback).invoke(header.name)
            }

/*
            6 -> {
                (owner as SelectionAdapter).also {
                    val entry = data as SelectableEntry
                    val pos = it.itemStore.items.indexOf(entry)
                    // An entry no longer in the list is ignored, with no toggle and no callback.
                    if (pos == -1) return
                    // The flag flips before notifyItemChanged so the rebound row shows the new
                    // state.
                    entry.isSelected = !entry.isSelected
                    it.notifyItemChanged(pos)
                    it.onSelectionChanged.invoke(entry)
                }
            }

*/
            7 -> {
                val adapter = owner as FileListAdapter
                val viewHolder = data as LinearItemViewHolder
                adapter.onCheckedChange.invoke(
                    (viewHolder.binding.checkBox as CheckBox).isChecked
                )
            }

            8 -> {
                val fragment = owner as YourFilesTabFragment
                fragment.logEvent("click", data as String)
                fragment.loadFiles()
                // Outside MainActivity the click only logs and reloads files, with no navigation.
                if (fragment.activity is MainActivity) {
                    if ((fragment.activity as MainActivity).hasStorageAccess()) {
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
                            ActionToLoadingDirections(
                                fragment.currentFileType
                            )
                        )
                    } else {
                        // Without storage access the user goes to the permission screen instead of
                        // loading.
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
                            R.id.action_yourfiles_to_permission,
                            Bundle(),
                            null,
                        )
                    }
                }
            }

            9 -> {
                val view = owner as NativeBannerView
                // Toggled before showAd so the ad is redrawn in the new expanded state.
                view.expanded = !view.expanded
                view.showAd(data as NativeBannerData)
            }

            10 -> (owner as BottomSheetDialog).dismiss()
            11 -> SnackbarAction.a(
                owner as Snackbar,
                data as View.OnClickListener,
                view,
            )
/*
            12 -> {
                val binding = owner as FeatureItemBinding
                val ratingDialog = data as RatingDialog
                val ratingBar = binding.ratingBar as CustomRatingBar
                // The same 3-star cut-off drives both the event and the action: 3.0 means
                // feedback, 3.5 means rate us.
                if (ratingBar.rating <= 3f) {
                    ratingDialog.logEvent("click", "btn_feedback")
                } else {
                    ratingDialog.logEvent("click", "btn_rate_us")
                }
                // With no listener only the event is logged and the dialog stays open.
                ratingDialog.listener?.also { on ->
                    val rating2 = ratingBar.rating
                    val fragment = on.fragment as SettingsFragment
                    // Low ratings lead to feedback, high ones to the store rating
                    if (rating2 <= 3f) {
                        // appName is null when the fragment has no context.
                        val appName = fragment.context?.getString(R.string.app_name)
                        fragment.lifecycleScope.launch {
                            sendFeedback(appName, fragment)
                        }
                    } else {
                        fragment.lifecycleScope.launch {
                            openRateUs(fragment)
                        }
                    }
                    (on.dialog as RatingDialog).dismiss()
                }
            }

            else -> {
                val adapter = owner as EntryAdapter
                val row = data as EntryRow
                adapter.onEntryClick.invoke(row.entry)
            }
*/
        }
    }
}
