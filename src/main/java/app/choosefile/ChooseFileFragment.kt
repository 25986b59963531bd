/*
 * Shows the choose-file page, a two-column grid of four scan tiles that the user selects and
 * deselects. onCreateView inflates the layout and keeps its root and list view in binding.
 * onViewCreated then builds the tile list, wires the adapter and grid, and submits the first
 * snapshot. A tap comes back through onMultiLambda with the shared tile list. A
 * ToggleItemCoroutine then flips that tile, resubmits the list and updates the view model's
 * selectionState, which is true while any tile is selected.
 */
package app.choosefile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionpage.support.ViewModelFragment
import app.core.di.SharedStateHolder
import app.recovery.ui.SpanSizeProvider
import app.tasks.MultiLambda
import app.ui.adapter.AdsListAdapter
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.model.FeatureItem
import kotlinx.coroutines.launch

class ChooseFileFragment : ViewModelFragment(), MultiLambda.Receiver {
    private lateinit var binding: SharedStateHolder
    lateinit var homeAdapter: AdsListAdapter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.fragment_action_page_file, container, false)
        // A layout without this list view fails at once, with an exception naming the missing
        // resource ID.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
            )
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        binding = SharedStateHolder(11, layout, recyclerView)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four tiles start unselected. ToggleItemCoroutine maps their ids 1 to 4 to the photo,
        // video, audio and document event types.
        val items = arrayListOf(
            FeatureItem(
                1,
                R.drawable.ic_image,
                getString(R.string.scan_photos),
                false
            ),
            FeatureItem(
                2,
                R.drawable.ic_video,
                getString(R.string.scan_videos),
                false
            ),
            FeatureItem(
                3,
                R.drawable.ic_audio,
                getString(R.string.scan_audios),
                false
            ),
            FeatureItem(
                4,
                R.drawable.ic_document,
                getString(R.string.scan_documents),
                false
            )
        )
        // No tile is selected yet, so this sets selectionState to false.
        updateSelectionState(items)
        // This same items instance comes back as target in onMultiLambda, so each toggle edits
        // this list in place.
        val onClick = MultiLambda(
            11,
            items,
            this
        )

        homeAdapter = AdsListAdapter(
            requireActivity(),
            "choose_file",
            false,
            onClick
        )

        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = SpanSizeProvider(this@ChooseFileFragment,3)
        }
        (binding.extra as RecyclerView).apply {
            this.layoutManager = layoutManager
            adapter = homeAdapter
        }

        lifecycleScope
            .launch {
                // toList hands the adapter a separate list, so later in-place edits to items don't
                // change the list it was given.
                homeAdapter.submitItems(items.toList())
            }
    }

    fun updateSelectionState(
        items: List<FeatureItem>
    ) {
        // For example, one selected tile out of four gives true, and none gives false.
        viewModel.selectionState.value = items.any { it.selected }
    }


    /** MultiLambda kind 11: a tile of this page (target = the page's items) toggles its selection. */
    @Suppress("UNCHECKED_CAST")
    override fun onMultiLambda(kind: Int, target: Any?, argument: Any?) {
        // target is expected to be the ArrayList given to MultiLambda in onViewCreated.
        val items = target as ArrayList<FeatureItem>
        val item = argument as app.model.ListItemModel
        // An argument that is not a FeatureItem gives a null id and matches no tile. index then
        // stays -1, so nothing happens.
        val index = items.indexOfFirst { it.id == (item as? FeatureItem)?.id }
        if (index >= 0) {
            // Because this runs in the view's lifecycle scope, a pending toggle is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { ToggleItemCoroutine(items, index, this@ChooseFileFragment, item).invoke(this) }
        }
    }
}
