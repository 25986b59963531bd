/*
 * Shows a selectable list of contacts and offers delete, recover and backup on the selection, or,
 * when typeSelectAll is set, a backup-only mode with recover and delete hidden and its own title.
 * Contacts load through ContactsViewModel on an IO coroutine both when the view is created and on
 * each resume, after the mode from the navigation arguments is set. Three collectors on the view
 * lifecycle scope drive the screen: screenState sets the progress, empty text and select-all box,
 * contactsFlow feeds the adapter, and one-shot events trigger toasts, the post-delete ad and pop,
 * the backup service dialog, or navigation to the recovering screen. Each action button first
 * checks that the selection is not empty. The view binding is assembled by hand in createBinding.
 */
package com.quaravex.file_recovery_manager.features.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.callbacks.BackPressHandler
import app.contacts.ui.ContactsAdapter
import app.contacts.ui.ContactsEventObserver
import app.contacts.ui.ContactsStateCollector
import app.dialogs.ThemePickerCallback
import androidx.lifecycle.viewModelScope
import java.util.ArrayList
import app.contacts.ui.ContactsFragmentArgs
import app.contacts.ui.HiltContactsFragment
import app.dialogs.BackupServiceDialog
import app.ui.binding.FragmentContactsBinding
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ContactsFragment : HiltContactsFragment<FragmentContactsBinding>() {

    /**
     * Activity-scoped, so it is the same instance other fragments of this activity get; here it is
     * used only to clear the cache directory after a delete.
     */
    val fileRecoveringViewModel: FileRecoveringViewModel by activityViewModels()
    /**
     * One dialog instance per fragment, reused on each backup request; chooseBackupService checks
     * isAdded before showing it.
     */
    private val backupServiceDialog = BackupServiceDialog()
    /**
     * Set in onViewCreated; code that may run earlier should use mAdapter, which returns null
     * until then.
     */
    private lateinit var adapter: ContactsAdapter
    private val args: ContactsFragmentArgs by navArgs()
    val viewModel: ContactsViewModel by viewModels()
    private lateinit var backCallback: BackPressHandler
    override fun getFragmentName(): String {
        return "recovering_contact_scr"
    }

    override fun onResume() {
        super.onResume()
        // The view model and args are read here, on the main thread, so the background coroutine
        // only touches the captured values. curentType is set before loadContacts so the load sees
        // this screen's mode.
        val model = viewModel
        val typeSelectAll = args.typeSelectAll
        CoroutineScope(Dispatchers.IO).launch {
            model.curentType = typeSelectAll
            model.loadContacts()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel
        val typeSelectAll = args.typeSelectAll
        // Runs in addition to the onResume load, so the first display starts two loads.
        CoroutineScope(Dispatchers.IO).launch {
            model.curentType = typeSelectAll

            model.loadContacts()
        }
        // Backup mode (typeSelectAll true) hides recovery and delete.
        binding.llRecovery.visibility = if ( !args.typeSelectAll) View.VISIBLE else View.GONE
        binding.llDelete.visibility = if ( !args.typeSelectAll) View.VISIBLE else View.GONE
        // A tap toggles the contact by its id; selection state lives in the view model, not in the
        // adapter.
        adapter = ContactsAdapter { item ->
            viewModel.toggleContact(item.id)
        }

        binding.rvContacts.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ContactsFragment.adapter
        }
        binding.checkBox.setOnClickListener {
            viewModel.toggleSelectAll()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.screenState.collect { state ->
                binding.progress.isVisible = state.loading
                binding.tvEmpty.isVisible = state.isEmpty

                // Keeps the select-all box in step with the current selection, including after
                // single taps.
                binding.checkBox.isChecked = state.allSelected()



            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contactsFlow.collect { items ->
                adapter.submitList(items)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                when (event) {
                    is Event.Toast -> toast(event.message)
                    is Event.ContactsDeleted -> {
                        // The cache is cleared and the success event logged before the ad,
                        // whatever isDeleted is.
                        fileRecoveringViewModel.clearCacheDir(requireContext())
                        // Log event
                        logEvent("${viewModel.type}_success")
                        
                        // Show interstitial ad
                        withContext(Dispatchers.Main) {
                            // The back stack is popped only after the ad callback runs, and only
                            // when the event reports a deletion.
                            showInterstitialAd(requireActivity()) {
                                // Only navigate back if deleted
                                if (event.isDeleted) {
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                    is Event.ChooseBackupService -> chooseBackupService()
                    is Event.Recover -> {
                        // The recovering screen reads the contacts from its own back stack entry.
                        val nav = findNavController()
                        // Navigating first makes currentBackStackEntry the recovering destination,
                        // so the contacts land in that screen's savedStateHandle; setting them
                        // before navigating would put them on this fragment's entry. They are
                        // copied into an ArrayList first.
                        nav.navigate(R.id.action_contactsFragment_to_dallaVelFragment)
                        nav.currentBackStackEntry?.savedStateHandle?.set("selected_contacts", ArrayList(event.contacts))
                    }
                }
            }
        }
        // A finished VCF export opens Google Drive or Dropbox with the file (ContactsEventCollector).
        viewLifecycleOwner.lifecycleScope.launch { ContactsEventObserver(this@ContactsFragment).observe() }
        // The adapter ignores taps while the list is loading or being deleted (ContactsStateCollector).
        viewLifecycleOwner.lifecycleScope.launch { ContactsStateCollector(this@ContactsFragment).collect() }
        binding.ivFilter.setOnClickListener { showSortMenu(it) }
        binding.llBackup.setOnClickListener {
            // The selection is read at click time; an empty selection gives a toast, otherwise the
            // view model gets the "Backup" action.
            viewModel.screenState.let { state ->
                if (state.value.selected.isEmpty()) {
                    toast(R.string.select_at_least_one)
                } else {
                    viewModel.result("Backup")
                }
            }
        }
        binding.llDelete.setOnClickListener {
            viewModel.screenState.let { state ->
                if (state.value.selected.isEmpty()) {
                    toast(R.string.select_at_least_one)
                } else {
                    // Only reached with at least one contact selected.
                    viewModel.deleteSelected()
                    
                }
            }
        }
        binding.llRecovery.setOnClickListener {
            viewModel.screenState.let { state ->
                if (state.value.selected.isEmpty()) {
                    toast(R.string.select_at_least_one)
                } else {
                    // Same check as backup, then the "Recovery" action.
                    viewModel.result("Recovery")
                }
            }
        }
        binding.llSelectAll.setOnClickListener { viewModel.toggleSelectAll() }
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        if ( args.typeSelectAll){
            binding.toolbar.title = getString(R.string.backup_contacts)
        }

        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        backCallback = BackPressHandler(this, 6)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)


    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContactsBinding {
        // Inflates without attaching to the container. Each lookup first stores its id in id, so a
        // failed lookup leaves the missing view's id there. Example: with no iv_filter, the run
        // block exits at that line and the exception reads "Missing required view with ID: " plus
        // the iv_filter resource name.
        val view = inflater.inflate(R.layout.fragment_contacts, container, false)
        // Every required child is looked up in turn; the first missing id is reported below
        var id = R.id.checkBox
        run {
            val checkBox = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@run
            id = R.id.iv_backup
            val ivBackup = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_delete
            val ivDelete = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_filter
            val ivFilter = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_recovery
            val ivRecovery = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ll_backup
            val llBackup = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_delete
            val llDelete = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_recovery
            val llRecovery = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_select_all
            val llSelectAll = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = R.id.rv_contacts
            val rvContacts = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@run
            id = R.id.tv_backup
            val tvBackup = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_delete
            val tvDelete = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_empty
            val tvEmpty = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_recovery
            val tvRecovery = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvTitle
            // tvTitle has to be present, but it is not passed to the binding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // Returning here skips the throw below; the root is cast to ConstraintLayout, and the
            // arguments must follow the binding constructor's order.
            return FragmentContactsBinding(
                view as ConstraintLayout, checkBox, ivBackup, ivDelete, ivFilter, ivRecovery,
                llBackup, llDelete, llRecovery, llSelectAll, progress, rvContacts, toolbar,
                tvBackup, tvDelete, tvEmpty, tvRecovery
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // ---- Names the contacts helpers (collectors, menu, dispatchers) use for this screen's parts.
    val contactsViewModel: ContactsViewModel get() = viewModel
    /**
     * Null until onViewCreated has created the adapter.
     */
    val mAdapter: ContactsAdapter? get() = if (::adapter.isInitialized) adapter else null
    /** The navigation arguments; currentOption() is typeSelectAll (group contacts in backup mode). */
    val settingsViewModel: ContactsFragmentArgs get() = args

    /** Google Drive / Dropbox picker for the selected contacts; a pick exports them to a VCF first. */
    private fun chooseBackupService() {
        // A save reloads all contacts with true and a reset with false, both in the view model's
        // scope; preview opens the upgrade screen instead.
        backupServiceDialog.helper = object : ThemePickerCallback {
            override fun onSaved() {
                viewModel.viewModelScope.launch { viewModel.loadContactsAll(true) }
            }

            override fun onPreview() {
                findNavController().navigate(R.id.action_contactsFragment_to_upgradeProFragment)
            }

            override fun onReset() {
                viewModel.viewModelScope.launch { viewModel.loadContactsAll(false) }
            }
        }
        // Showing a dialog that is already added would throw, so repeated requests while it is
        // open are ignored.
        if (!backupServiceDialog.isAdded) backupServiceDialog.show(childFragmentManager, "backup_dialog")
    }

    /** Sort menu of the filter icon: ids 1 name, 3 old to new, 4 new to old (MenuClickListener kind 3). */
    private fun showSortMenu(anchor: View) {
        // Item ids are 1, 3 and 4; the third argument of add sets the display order.
        val popup = android.widget.PopupMenu(requireContext(), anchor)
        popup.menu.add(0, 1, 0, "Name")
        popup.menu.add(0, 3, 1, "Date: old to new")
        popup.menu.add(0, 4, 2, "Date: new to old")
        // Same branches as MenuClickListener kind 3.
        popup.setOnMenuItemClickListener { item ->
            val order = when (item.itemId) {
                1 -> app.contacts.ui.ContactSortOrder.NAME
                3 -> app.contacts.ui.ContactSortOrder.DATE_OLD_TO_NEW
                else -> app.contacts.ui.ContactSortOrder.DATE_NEW_TO_OLD
            }
            // The mode flag from the arguments goes along with the order, so the view model can
            // sort in backup mode too.
            contactsViewModel.sortBy(order, settingsViewModel.currentOption())
            logEvent("click", if (item.itemId == 1) "btn_filter_name" else if (item.itemId == 3) "btn_filter_new_to_all" else "btn_filter_all_to_new")
            // Returning true marks the click as handled.
            true
        }
        popup.show()
    }
}
