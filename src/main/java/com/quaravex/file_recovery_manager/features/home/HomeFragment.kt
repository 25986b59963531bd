/*
 * Builds the home screen as a two-column grid of scan tiles and feature rows, and turns each tap
 * into navigation. Photo, video, audio, document and all-files taps go through openScanner.
 * Messages and contacts have their own methods, and both Pro rows go straight to their hub
 * screens. Each target depends on a storage, contacts or notification-listener check. For buyers
 * with no owned products, the upgrade screen may open on entry, based on a first-open flag and a
 * remote open-count threshold. The row list, the banner visibility and the billing collection each
 * run in their own coroutine on the view lifecycle scope.
 */
package com.quaravex.file_recovery_manager.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.ads.billing.BillingManager
import app.manager.ConfigManager
import app.ui.binding.ImagePreviewListBinding
import app.ui.adapter.AdsListAdapter
import app.model.ActionItem
import app.model.FeatureItem
import app.model.HeaderItem
import app.ui.base.BaseBindingFragment as BaseRecoveryFragment
import homescreen.SessionCheckBlock
import app.recovery.ui.SpanSizeProvider
import kotlinx.coroutines.launch
import app.recovery.ui.submitHomeList
import app.recovery.ui.collectBilling
import navhelper.safeNavigateWithAds
import app.recovery.AppPreferences

class HomeFragment :
    BaseRecoveryFragment<ImagePreviewListBinding>() {

    /**
     * Assigned in onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeAdapter: AdsListAdapter

    override fun getScreenName(): String = "home_scr"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The adapter is full screen unless the remote flag base_ads_disable_native_small_home_scr
        // is enabled; its screen name matches getScreenName.
        homeAdapter = AdsListAdapter(
            requireActivity(),
            screenName = "home_scr",
            isFullScreen = !ConfigManager.getInstance()
                .isEnabled("base_ads_disable_native_small_home_scr")
        ) {
            // HeaderItem taps do nothing, and a FeatureItem id outside 1 to 6 matches no branch
            // and is ignored.
            when (it) {
                is HeaderItem -> {}
                is FeatureItem ->
                    when (it.id) {
                        1 -> openScanner(FileType.IMAGE)
                        2 -> openScanner(FileType.VIDEO)
                        3 -> openScanner(FileType.AUDIO)
                        4 -> openScanner(FileType.DOCUMENT)
                        // Messages and contacts are not FileType values, so they take their own
                        // routes instead of openScanner.
                        5 -> openMessages()
                        6 -> openContacts()
                    }

                is ActionItem ->
                    when (it.pro) {
                        // Pro actions open their hub (DispatchLambda kind 2); the hubs hold the Pro gates.
                        true ->
                            findNavController().navigate(if (it.icon == R.drawable.ic_backup) R.id.action_homeFragment_to_backupFragment else R.id.action_homeFragment_to_cloudStorageFragment)

                        // The non-Pro action row is the scan-all entry, so it scans every file
                        // type.
                        false ->
                            openScanner(FileType.ALL)
                    }
            }
        }
        // Two spans per row; the span of each item comes from SpanSizeProvider.
        val layoutManager = GridLayoutManager(
            requireContext(),
            2
        ).apply {
            spanSizeLookup = SpanSizeProvider(this@HomeFragment, 0)
        }
        binding.recycler.apply {
            this.layoutManager = layoutManager
            adapter = homeAdapter
        }
        // The banner image always opens the upgrade screen, whatever the owned state.
        binding.image.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_upgradeProFragment)
        }
        val appPrefs = AppPreferences.getInstance()
        // Show the upgrade screen on the first open, then once the open counter reaches the remote threshold
        if (!BillingManager.getInstance().hasOwnedProducts() && (activity as? MainActivity)?.hasPendingAction != true) {
            if (!appPrefs.isAppFirstOpen()) {
                appPrefs.putValue(true, "app_first_open")
                findNavController().navigate(R.id.action_homeFragment_to_upgradeProFragment, Bundle())
            } else {
                // Reads the counter straight from SharedPreferences, giving 0 when the key is
                // absent.
                val openCount = appPrefs.preferences.getLong("app_open_times", 0)
                // The second argument, 2, is the default passed to getLong. With a threshold of 2,
                // a stored count of 1 skips the upgrade screen and a count of 2 shows it.
                val threshold = ConfigManager.getInstance().getLong("counter_app_open", 2)

                if (openCount >= threshold) {
                    // Called before navigating, only on the branch that shows the upgrade screen.
                    appPrefs.updateAppOpenTimes(true)
                    findNavController().navigate(R.id.action_homeFragment_to_upgradeProFragment, Bundle())
                }
            }
        }
        // The order here is the grid order: the scan-all action, the six feature tiles whose ids
        // the click handler maps, a header, then the two Pro actions.
        val list = listOf(
            ActionItem(
                title = getString(R.string.scan_all_files),
                des = getString(R.string.scan_all_exist_file),
                icon = R.drawable.ic_allfile
            ),

            FeatureItem(
                id = 1,
                name = getString(R.string.scan_photos),
                icon = R.drawable.ic_image
            ),
            FeatureItem(
                id = 2,
                name = getString(R.string.scan_videos),
                icon = R.drawable.ic_video
            ),
            FeatureItem(
                id = 3,
                name = getString(R.string.scan_audios),
                icon = R.drawable.ic_audio
            ),
            FeatureItem(
                id = 4,
                name = getString(R.string.scan_documents),
                icon = R.drawable.ic_document
            ),
            FeatureItem(
                id = 5,
                name = getString(R.string.scan_messages),
                icon = R.drawable.ic_message
            ),
            FeatureItem(
                id = 6,
                name = getString(R.string.scan_contacts),
                icon = R.drawable.ic_contact
            ),

            HeaderItem(
                name = getString(R.string.other_features)
            ),
            ActionItem(
                title = getString(R.string.backup),
                des = getString(R.string.backup_des),
                icon = R.drawable.ic_backup,
                pro = true
            ),
            ActionItem(
                title = getString(R.string.cloud_storage),
                des = when (ConfigManager.getInstance()
                    .isEnabled("is_google_drive_enabled")) {
                    // When Google Drive is enabled remotely the cloud row shows its own
                    // description; otherwise it shows the Dropbox string.
                    true ->
                        getString(R.string.cloud_storage_des)

                    else -> getString(R.string.dropbox)
                },
                icon = R.drawable.ic_backup_cloud,
                pro = true
            )
        )
        // Launched on viewLifecycleOwner so the work is cancelled when the view is destroyed, not
        // when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            submitHomeList(list)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Set once from the owned state at view creation.
            binding.image.isVisible = !BillingManager.getInstance().hasOwnedProducts()
        }
        // settings: the Pro state afterwards (a purchase hides the banner, ad rows are rebound while unpaid).
        viewLifecycleOwner.lifecycleScope.launch { collectBilling() }
    }

    /**
     * The messages tile (FileType has no messages type): the history once set up; else the message
     * picker when the notification listener is on and battery optimization off; else the tutorial.
     */
    fun openMessages() {
        // Returns silently when the fragment is not hosted by MainActivity.
        val activity = activity as? MainActivity ?: return
        // The order of checks matters: a completed setup opens the history even if the listener is
        // now off.
        val destination = when {
            AppPreferences.getInstance().isSetupCompleted() -> R.id.notificationsFragment
            !activity.isBatteryOptimizationEnabled() && activity.isNotificationListenerEnabled() -> R.id.notificationMessageSelectFragment
            else -> R.id.notificationTutorialFragment
        }
        nav.ads.BaseAdsNavigationFragment.safeNavigateIdWithAds(this, findNavController(), destination)
    }

    /** The contacts tile: the contacts screen when READ_CONTACTS is granted, else its permission screen. */
    fun openContacts() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_CONTACTS) == 0) {
            safeNavigateWithAds(findNavController(), app.contacts.ActionHomeToContacts())
        } else {
            findNavController().navigate(R.id.action_home_to_permissionContacts)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ImagePreviewListBinding =
        ImagePreviewListBinding.bind(
            inflater.inflate(
                R.layout.fragment_home,
                parent,
                false
            )
        )

    fun openScanner(type: FileType) {
        val mainActivity = activity as? MainActivity ?: return
        // Without storage access the user goes to the permission screen instead, and the chosen
        // type is not passed along.
        if (mainActivity.hasStorageAccess())
            // The action carries the file type to the scan session screen.
            safeNavigateWithAds(
                findNavController(),
                action = SessionCheckBlock(
                    fileType = type
                )
            )
        else
            findNavController().navigate(R.id.action_home_to_permission, Bundle())
    }
}
