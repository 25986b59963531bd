/*
 * Shows the settings screen: a list of eight fixed entries, a frame for an ad and an upgrade bar.
 * createBinding inflates the layout and checks each required view by hand, throwing with the
 * resource name of the first view it cannot find. onViewCreated fills the list and then decides,
 * from owned purchases and the activity's pending-action flag, whether to hide the upgrade bar or
 * load an ad. Tapping the bar sets that flag before the purchase screen opens.
 */
package com.quaravex.file_recovery_manager.features.settings

import app.ui.settings.SettingsListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import bindings.LayoutBinding
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.activities.MainActivityViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.hk.draberex.ads.billing.BillingManager
import app.ui.binding.RecyclerFrameBinding
import app.ui.base.BaseBindingFragment
import unnamed.SettingItem
import androidx.viewbinding.ViewBindings

class SettingsFragment : BaseBindingFragment<RecyclerFrameBinding>() {
    /**
     * This is scoped to the activity, so it is the same instance the activity and its other
     * fragments share.
     */
    private val mainViewModel: MainActivityViewModel by viewModels({ requireActivity() })
    override fun getScreenName(): String {
        return "setting_scr"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerFrameBinding {
        // The root is not attached to the container; the caller receives it through the returned
        // binding.
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Each id is recorded before its lookup so a missing view can be reported by name
        var missingId = R.id.ad_frame_setting
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_frame_setting)
        if (frame != null) {
            missingId = R.id.item_upgrade
            val upgradeView = ViewBindings.findChildViewById<View>(view, R.id.item_upgrade)
            if (upgradeView != null) {
                // Children of the upgrade item are tracked separately, because they are looked up
                // in upgradeView and a missing one is reported through upgradeView's resources.
                var missingUpgradeId = R.id.btnUpgrade
                if (ViewBindings.findChildViewById<MaterialButton>(upgradeView, R.id.btnUpgrade) != null) {
                    missingUpgradeId = R.id.ivCrown
                    if (ViewBindings.findChildViewById<ImageView>(upgradeView, R.id.ivCrown) != null) {
                        missingUpgradeId = R.id.tvDescription
                        if (ViewBindings.findChildViewById<TextView>(upgradeView, R.id.tvDescription) != null) {
                            missingUpgradeId = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(upgradeView, R.id.tvTitle) != null) {
                                // The upgrade item must be a ConstraintLayout, or this cast throws
                                // ClassCastException. The four children checked above are not
                                // stored; they are only checked for presence.
                                val includedBar = LayoutBinding(upgradeView as ConstraintLayout, 15)
                                missingId = R.id.recyclerView
                                // The recyclerView and the toolbar are looked up in the root view,
                                // not in the upgrade item.
                                val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                                if (recycler != null) {
                                    missingId = R.id.toolbar
                                    // The toolbar must be present, but it is not kept in the
                                    // binding.
                                    if (ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar) != null) {
                                        return RecyclerFrameBinding(view as ConstraintLayout, frame, includedBar, recycler)
                                    }
                                }
                                // This is reached when the recycler or the toolbar is missing. For
                                // example, a layout without a toolbar sets missingId to
                                // R.id.toolbar, skips the return and reports that name here.
                                val resourceName = view.resources.getResourceName(missingId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        }
                    }
                }
                // This is reached when any of btnUpgrade, ivCrown, tvDescription or tvTitle is
                // missing. For example, if btnUpgrade is found but ivCrown is not,
                // missingUpgradeId holds R.id.ivCrown.
                val resourceName = upgradeView.resources.getResourceName(missingUpgradeId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // This is reached when ad_frame_setting or item_upgrade is missing, and missingId still
        // names whichever lookup failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cases match the ids given to SettingItem below. Ids 6, 7 and 8 have no case, so they
        // do nothing here.
        val callback: (SettingItem) -> Unit = { action ->
            when (action.id) {
                1 -> {
                    navigate(R.id.action_navigation_dashboard_to_languageFragment)
                }

                2 -> {
                    // The empty onUpdate means that changing the theme runs no extra code in this
                    // fragment.
                    ThemeModeDialog(
                        requireContext(),
                        viewLifecycleOwner,
                        onUpdate = { }
                    ).show()
                }

                3 -> {
                    // The store listing address is built from the running package name, so it
                    // follows whatever id the app is installed under.
                    shareText(
                        requireContext(),
                        link = "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
                    )
                }

                4 -> {
                    requireActivity().showInAppReview()
                }

                5 -> {
                    sendRateEmail(requireContext(), getString(R.string.support_email))
                }
            }
        }
        val adapter = SettingsListAdapter(app.callbacks.DispatchLambda(this, 9), 0)
        binding.recycler.adapter = adapter
        // Each id here must match a case in the callback above, and only the version entry sets
        // isShownVersion.
        val settingList = listOf(
            SettingItem(
                1, R.drawable.ic_language, getString(R.string.settings_languages), false
            ),
            SettingItem(
                2, R.drawable.ic_theme, getString(R.string.theme_mode), false
            ),
            SettingItem(
                3, R.drawable.ic_share, getString(R.string.settings_share_app), false
            ),
            SettingItem(
                4,
                R.drawable.ic_rate,
                getString(R.string.settings_rate_us),
                false
            ),
            SettingItem(
                5,
                R.drawable.ic_feedback,
                getString(R.string.settings_feedback),
                false
            ),
            SettingItem(
                6,
                R.drawable.ic_term,
                getString(R.string.settings_terms),
                false
            ),
            SettingItem(
                7,
                R.drawable.ic_privacy,
                getString(R.string.settings_privacy),
                false
            ),
            SettingItem(
                8,
                R.drawable.ic_version,
                getString(R.string.version),
                isShownVersion = true
            )
        )
        adapter.submitList(settingList)

        // There are three outcomes. Owned products hide the upgrade bar. No products with a
        // pending action also hide the bar, and no ad loads. No products without a pending action
        // load the ad into the frame.
        if (!BillingManager.getInstance().hasOwnedProducts()) {
            val activity = activity as? MainActivity
            if (activity != null && activity.hasPendingAction) {
                binding.includedBar.value.visibility = View.GONE
            } else {
                showAdView(binding.frame, 1, null)
            }
        } else {
            binding.includedBar.value.visibility = View.GONE
        }
        // The pending action is set before the purchase screen starts, so when this view is
        // created again the check above hides the bar instead of loading an ad.
        binding.includedBar.value.setOnClickListener {
            (requireActivity() as? MainActivity)?.setHasPendingAction()
            InAppPurchaseActivity.start(
                requireContext(),
                from = Constant.UPGRADE_FROM_SETTING
            )
        }
    }
}
