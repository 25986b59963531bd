/*
 * Shows the notification list in selection mode as the clear-data screen, using a view model
 * scoped to the host activity. binding() inflates the layout and checks each required child in a
 * fixed order before it builds ClearDataBinding. onViewCreated then attaches a
 * NotificationsAdapter whose item actions come from ClearDataItemActions, and registers the
 * refresh and delete-all handlers. It also starts three collectors tied to the view lifecycle.
 * Because the view model comes from requireActivity(), this screen shares one
 * NotificationsViewModel and its state flows with NotificationsFragment when both run in the same
 * activity.
 */
package com.quaravex.file_recovery_manager.features.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.DispatchLambda as RefreshKeyCallback
import app.callbacks.DispatchingCallback as RefreshListener
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.ClearDataBinding
import extensions.observeRefreshKey
import kotlinx.coroutines.launch
import app.recovery.ui.ClickHandler
import app.notifications.ClearDataErrorCollector
import notifications.ClearDataItemActions
import app.notifications.ClearDataListCollector
import app.notifications.ClearDataStateCollector
import app.notifications.HiltClearDataFragmentBase
import app.recovery.AppPreferences
import unnamed.NotificationsAdapter
import androidx.viewbinding.ViewBindings

class NotificationsClearDataFragment :
    HiltClearDataFragmentBase<ClearDataBinding>() {
    // Inflates the layout and binds every required child view
    override fun binding(inflater: LayoutInflater, container: ViewGroup?): ClearDataBinding {
        val view = inflater.inflate(R.layout.fragment_clear_data_notifications, container, false)
        // missingId is reassigned just before each lookup, so at the first null result it still
        // holds that view's id; for example, a layout without emptyView stops with missingId =
        // R.id.emptyView, and the exception below names it.
        var missingId = R.id.ads_frame_banner_clear_data
        // The cast `as FrameLayout?` lets null through, but a child of another type throws
        // ClassCastException here instead of reaching the missing-view error.
        val adsFrameBannerClearData =
            ViewBindings.findChildViewById(view, R.id.ads_frame_banner_clear_data) as FrameLayout?
        if (adsFrameBannerClearData != null) {
            missingId = R.id.emptyView
            val emptyView = ViewBindings.findChildViewById(view, R.id.emptyView) as LinearLayout?
            if (emptyView != null) {
                missingId = R.id.fr_deletelall
                val frDeletelall = ViewBindings.findChildViewById(view, R.id.fr_deletelall) as FrameLayout?
                if (frDeletelall != null) {
                    missingId = R.id.ll_delete_all
                    val llDeleteAll = ViewBindings.findChildViewById(view, R.id.ll_delete_all) as LinearLayout?
                    if (llDeleteAll != null) {
                        missingId = R.id.progressBar
                        val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
                        if (progressBar != null) {
                            missingId = R.id.recyclerView
                            val recyclerView =
                                ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.swipeRefresh
                                val swipeRefresh =
                                    ViewBindings.findChildViewById(view, R.id.swipeRefresh) as SwipeRefreshLayout?
                                if (swipeRefresh != null) {
                                    // The toolbar must exist for the binding to succeed, yet it is
                                    // not passed into ClearDataBinding.
                                    missingId = R.id.toolbar
                                    if ((ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?) != null) {
                                        return ClearDataBinding(
                                            view as ConstraintLayout,
                                            adsFrameBannerClearData,
                                            emptyView,
                                            frDeletelall,
                                            llDeleteAll,
                                            progressBar,
                                            recyclerView,
                                            swipeRefresh
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/entry form, so the message ends with something
        // like ":id/swipeRefresh".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getFragmentName(): String =
        "clear_data_scr"

    /**
     * Scoped to the activity rather than the fragment, so the instance lives as long as the
     * activity and is shared with other fragments that request it the same way.
     */
    val viewModel: NotificationsViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Built when the fragment is constructed, before any view exists; its handlers are static
     * members of ClearDataItemActions, so they hold no reference to this fragment, and
     * isSelectionMode = true puts the rows in pick-to-clear mode.
     */
    @JvmField internal val adapter =
        NotificationsAdapter(
            callback = ClearDataItemActions.itemClick,
            onDeleteClick = ClearDataItemActions.deleteClick,
            onMarkAsReadClick = ClearDataItemActions.checkChanged,
            onDownloadClick = ClearDataItemActions.copyClick,
            isSelectionMode = true
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPreferences.getInstance()
        // The adapter is reattached on every view creation because the RecyclerView is new each
        // time, while the adapter field outlives it.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@NotificationsClearDataFragment.adapter
        }

        // This block runs only while isNotificationTutorialShown() returns false, and then calls
        // put with true and the "notification_tutorial" key.
        if (!AppPreferences.getInstance().isNotificationTutorialShown()) {
            AppPreferences.getInstance().put(
                true,
                "notification_tutorial"
            )
        }
        observeRefreshKey(RefreshKeyCallback(this, 5))

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this, 2))

        // Each collector runs in its own coroutine, so one suspended collect does not block the
        // others, and all three are cancelled when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ClearDataListCollector(this@NotificationsClearDataFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ClearDataStateCollector(this@NotificationsClearDataFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ClearDataErrorCollector(this@NotificationsClearDataFragment).collect() }

        binding.llDeleteAll.setOnClickListener(ClickHandler(this, 3))
        showAdView(
            binding.adsFrameBannerClearData,
            1,
            null)
    }
}
