/*
 * Hosts the saved-files screen: a ViewPager2 of tab pages linked to a TabLayout, a toolbar,
 * download and backup buttons, and an ad frame. A native ad is loaded and the pro menu item shown
 * only when no products are owned and the hosting MainActivity has no pending action. One
 * YourFilesActions class serves as the tab configurer, the fragment-result listener and the menu
 * listener. YourFilesClickListener, told apart by index, handles the other clicks. The view model
 * is activity-scoped, so it is shared with other fragments in the same activity.
 */
package com.quaravex.file_recovery_manager.features.yourfiles

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hk.draberex.ads.billing.BillingManager
import databinding.YourFilesBinding
import files.FilesPagerAdapter
import app.ui.TabSelectionListener
import app.ui.YourFilesActions
import app.ui.HiltFragmentBase as YourFilesBaseFragment
import app.ui.YourFilesClickListener
import app.ui.YourFilesTabFragment
import adconfig.AdPosition
import adconfig.AdType
import adconfig.NativeAdConfig
import views.ViewFinder
import androidx.viewbinding.ViewBindings

class YourFilesFragment : YourFilesBaseFragment<YourFilesBinding>() {
    lateinit var pagerAdapter: FilesPagerAdapter
    val viewModel: FileRecoveringViewModel by activityViewModels()

    /**
     * Inflates by hand with the same pattern as generated view binding: each required id is
     * checked in turn, and a failure reports the name of the last id tried.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding? {
        val view = inflater.inflate(R.layout.fragment_your_files, container, false)
        // Every required view is looked up in turn; the id tried last names the missing one
        var id = R.id.ads_frame_your_file
        run {
            val adsFrameYourFile = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@run
            id = R.id.iv_backup
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_download
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.ll_backup
            val llBackup = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.ll_download
            val llDownload = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById(view, id) as TabLayout? ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(view, id) as MaterialToolbar? ?: return@run
            id = R.id.tv_backup
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_download
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById(view, id) as ViewPager2? ?: return@run
            return YourFilesBinding(
                view as ConstraintLayout,
                adsFrameYourFile,
                llBackup,
                llDownload,
                tabLayout,
                toolbar,
                viewPager,
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getScreenName(): String {
        return "your_files_scr"
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before TabLayoutMediator.attach, which throws
        // IllegalStateException if the ViewPager2 has no adapter.
        pagerAdapter = FilesPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        val tabLayout = binding.tabLayout

        // YourFilesActions supplies each tab's configuration, and attach creates one tab per
        // adapter page.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            YourFilesActions(this),
        ).attach()
        tabLayout.apply {
            setSelectedTabIndicatorHeight(0)   // Ẩn indicator mặc định
            setBackgroundColor(Color.TRANSPARENT)
            tabRippleColor = null
            // The posted call runs after the color set just below, so the indicator ends up
            // transparent: primary is applied now, then replaced by transparent on a later turn of
            // the main message loop.
            post {
                setSelectedTabIndicatorColor(Color.TRANSPARENT)
            }
            setSelectedTabIndicatorColor(
                this@YourFilesFragment.resources.getColor(R.color.primary, null)
            )
            // The first color is for unselected tabs and the second for the selected tab.
            setTabTextColors(
                this@YourFilesFragment.resources.getColor(R.color.ads_native_main_text, null),
                this@YourFilesFragment.resources.getColor(R.color.onPrimary, null),
            )
            addOnTabSelectedListener(TabSelectionListener(this@YourFilesFragment))
        }

        // A host that is not a MainActivity gives null, which counts as no pending action. So ads
        // load only when nothing is owned and no action is pending.
        if (!BillingManager.getInstance().hasOwnedProducts() && !(activity as? MainActivity)?.hasPendingAction.let { it ?: false }) {
            // When ViewFinder has no config, a default one is built from positional arguments. In
            // both cases the ad unit id is overwritten on a builder copy before loading into the
            // ad frame.
            val nativeAdConfig = ViewFinder.nativeAdConfig ?: NativeAdConfig(
                AdType.SMALL, null, null, null, null, null, false, -1, 1, null, false, 0, null, null, AdPosition.LEFT, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            )
            val builder = nativeAdConfig.toBuilder()
            builder.adUnitId = "YOUR_NATIVE_AD_UNIT_ID"
            loadNativeAd(binding.adsFrameYourFile, 3, builder.build())
        }
        binding.toolbar.menu.findItem(R.id.action_pro).apply {
            // Uses the same two checks as the ad condition: the item is hidden when products are
            // owned or an action is pending.
            isVisible = !(BillingManager.getInstance().hasOwnedProducts() || (activity as? MainActivity)?.hasPendingAction.let { it ?: false })
        }
        // Registered on childFragmentManager, so only results set through this fragment's child
        // manager arrive. Tying it to viewLifecycleOwner removes it when the view is destroyed.
        childFragmentManager.setFragmentResultListener("key_select_item", viewLifecycleOwner, YourFilesActions(this))
        // Indices 0, 1 and 2 tell the shared listener which control fired: navigation, download or
        // backup.
        binding.toolbar.setNavigationOnClickListener(YourFilesClickListener(this, 0))
        binding.toolbar.setOnMenuItemClickListener(YourFilesActions(this))
        binding.llDownload.setOnClickListener(YourFilesClickListener(this, 1))
        binding.llBackup.setOnClickListener(YourFilesClickListener(this, 2))
    }

    /**
     * Returns null before the current page fragment is added or when it is not a
     * YourFilesTabFragment.
     */
    fun getCurrentFragment(): YourFilesTabFragment? {
        // FragmentStateAdapter tags its pages "f" plus the item id, and item ids equal positions
        // by default, so the current position finds the page shown.
        val pos = binding.viewPager.currentItem
        return childFragmentManager.findFragmentByTag("f$pos") as? YourFilesTabFragment
    }
}
