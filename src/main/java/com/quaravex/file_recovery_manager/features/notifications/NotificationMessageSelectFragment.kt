/*
 * Lists installed apps, with a search filter, so the user can pick which apps to record messages
 * from. A tap on a row first flips that app's selection in the displayed list and in the adapter's
 * items. The same tap sets selectAllState false and refreshes the Got it button, and only then
 * passes the app to AppToggleReference. collectSelection keeps the button and the select-all row
 * in step with selectAllState. The app list is loaded asynchronously, with the progress bar shown
 * and the list hidden meanwhile.
 */
package com.quaravex.file_recovery_manager.features.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import unnamed.NotificationApp
import unnamed.NotificationAppsAdapter
import app.callbacks.BackPressHandler
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotificationSelectBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.notifications.AppToggleReference
import app.notifications.HiltSelectFragmentBase
import app.notifications.KeyboardDismissListener
import app.recovery.AppPreferences

@AndroidEntryPoint
class NotificationMessageSelectFragment : HiltSelectFragmentBase<NotificationSelectBinding>() {

    override fun getFragmentName(): String = "message_record_scr"

    /**
     * Assigned in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences
    /**
     * Every single-app tap sets this back to false.
     */
    val selectAllState = MutableStateFlow(false)
    /**
     * A field, so the adapter outlives each view; onDestroyView detaches it from the RecyclerView.
     */
    internal val appAdapter = NotificationAppsAdapter { handleAppClick(it); AppToggleReference(this)(it) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NotificationSelectBinding =
        NotificationSelectBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appPreferences = AppPreferences.getInstance()
        binding.apply {
            rvApps.adapter = appAdapter

            // Setup keyboard handling
            val searchEditText = searchView.findViewById<EditText>(
                R.id.search_src_text
            )
            // The search action key plus KeyboardDismissListener lets the keyboard close from the
            // IME.
            searchEditText.apply {
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                inputType = android.text.InputType.TYPE_CLASS_TEXT
                setOnEditorActionListener(KeyboardDismissListener(this))
            }

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Filtering already happens on each keystroke, so submitting only drops focus to
                // hide the keyboard.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    searchView.clearFocus()
                    return true
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    // Runs on every change, including a cleared query.
                    appAdapter.filter(query)
                    return true
                }
            })
            searchView.queryHint = getString(R.string.search)


            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

            // The callback is removed with the view, so it never fires for a destroyed layout.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                BackPressHandler(this@NotificationMessageSelectFragment, 2)
            )
            // Setup button - disabled mặc định
            btnGotit.apply {
                // Stays disabled until updateButtonState finds at least one selected app.
                isEnabled = false  // ✅ Disabled lúc đầu
                setOnClickListener { onContinueClicked() }
            }

            // Item Select All setup
            itemSelectAll.apply {
                root.setOnClickListener { onSelectAllClicked() }
            }

            // Load apps
            context?.let { ctx ->
                progressBar.visibility = View.VISIBLE
                rvApps.visibility = View.GONE

                // Launched in the fragment's own lifecycle scope rather than the view's.
                lifecycleScope.launch {
                    loadInstalledApps(ctx)
                }
            }
        }
        // Banner Ad
        showAdView(binding.adFrame, type = com.quaravex.file_recovery_manager.ads.AdInlineType.BANNER_COLLAPSIBLE_BOTTOM)
        // Collection stops when the view is destroyed and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            collectSelection(binding.btnGotit, binding.itemSelectAll, selectAllState, appAdapter)
        }
    }

    override fun onDestroyView() {
        // Detaching before super lets the RecyclerView drop the long-lived adapter along with the
        // view.
        binding.rvApps.adapter = null
        super.onDestroyView()
    }

    /**
     * Update button state và text dựa trên selection
     */
    fun updateButtonState() {
        // Returns without changes when the fragment is detached, since the colours need a context.
        val ctx = context ?: return
        // Checks only the list the adapter currently shows.
        val hasSelectedApps = appAdapter.currentList.any { it.isSelected }

        // Enabled uses primary and onPrimary; disabled uses neutrals_grey5 and tertiary.
        binding.btnGotit.apply {
            isEnabled = hasSelectedApps
            setTextColor(ContextCompat.getColor(ctx, if (hasSelectedApps) R.color.onPrimary else R.color.tertiary))
            backgroundTintList = android.content.res.ColorStateList.valueOf(
                ContextCompat.getColor(ctx, if (hasSelectedApps) R.color.primary else R.color.neutrals_grey5)
            )
        }
    }

    /**
     * Handle khi click item this app
     * - Click bất kỳ item nào → Uncheck Select All
     * - Update button state
     */
    private fun handleAppClick(appInfo: NotificationApp) {
        // Deselect Select All checkbox
        selectAllState.value = false

        // Toggle selection của app được click
        val updatedList = appAdapter.currentList.map {
            // Rows are matched by packageName, so a tapped row with isSelected false becomes true
            // and vice versa; every other row is left unchanged.
            if (it.packageName == appInfo.packageName) {
                it.copy(isSelected = !it.isSelected)
            } else it
        }
        // Done and the select-all state read items, so the toggled rows go there too.
        appAdapter.items = appAdapter.items.map { app -> updatedList.find { it.packageName == app.packageName } ?: app }

        // Update adapter
        appAdapter.submitList(updatedList)

        // Update button state
        updateButtonState()

        // Update Select All checkbox UI
        binding.itemSelectAll.radioButton.setImageResource(R.drawable.btn_radio_off)
    }



    /**
     * Holds four messaging package names, listed in the comments beside each entry.
     */
    companion object {
        // Danh sách package names của các ứng dụng nhắn tin
        val messagingApps = setOf(
            "com.discord",             // Discord
            "com.facebook.orca",      // Facebook Messenger
            "com.whatsapp",            // WhatsApp
            "org.telegram.messenger"   // Telegram
        )
    }
}
