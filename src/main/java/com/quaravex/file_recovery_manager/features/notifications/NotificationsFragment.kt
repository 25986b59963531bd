/*
 * Shows the notification list with its row actions, together with a horizontal strip of app chips.
 * It shares the activity-scoped NotificationsViewModel, and a companion helper saves images to
 * shared storage. binding() checks nine required children in order and fails with the id of the
 * first one missing. onViewCreated wires two adapters, click, refresh and back handlers, starts
 * the first load with selectApp(""), and launches four collectors on the view lifecycle. saveImage
 * inserts a MediaStore row, writes the bytes to it and shows a toast with the outcome.
 */
package com.quaravex.file_recovery_manager.features.notifications

import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.BackPressHandler
import app.callbacks.DispatchingCallback as RefreshListener
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.NotificationsBinding
import extensions.observeRefreshKey
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.notifications.HiltNotificationsFragmentBase
import app.notifications.NavigationClickListener as NotificationsClickListener
import app.notifications.NotificationsCountCollector
import app.notifications.NotificationsFlagCollector
import app.notifications.NotificationsActionHandler as NotificationsFragmentCallback
import app.notifications.NotificationsListCollector
import app.notifications.NotificationsStatusCollector
import app.recovery.AppPreferences
import socialapps.SocialAppsAdapter
import socialapps.SpacingDecoration
import unnamed.NotificationsAdapter
import app.ads4.AdsUtils
import androidx.viewbinding.ViewBindings

class NotificationsFragment :
    HiltNotificationsFragmentBase<NotificationsBinding>() {
    // Inflates the layout and binds every required child view
    override fun binding(inflater: LayoutInflater, container: ViewGroup?): NotificationsBinding {
        val view = inflater.inflate(R.layout.fragment_notifications, container, false)
        // missingId is set just before each lookup, so when one returns null the thrown message
        // names that view, for example the first absent id among iv_add or rvSocialApps.
        var missingId = R.id.ad_frame_list_message
        val adFrameListMessage = ViewBindings.findChildViewById(view, R.id.ad_frame_list_message) as FrameLayout?
        if (adFrameListMessage != null) {
            missingId = R.id.emptyView
            val emptyView = ViewBindings.findChildViewById(view, R.id.emptyView) as LinearLayout?
            if (emptyView != null) {
                missingId = R.id.iv_add
                val ivAdd = ViewBindings.findChildViewById(view, R.id.iv_add) as ImageView?
                if (ivAdd != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.rvSocialApps
                            val rvSocialApps = ViewBindings.findChildViewById(view, R.id.rvSocialApps) as RecyclerView?
                            if (rvSocialApps != null) {
                                missingId = R.id.swipeRefresh
                                val swipeRefresh =
                                    ViewBindings.findChildViewById(view, R.id.swipeRefresh) as SwipeRefreshLayout?
                                if (swipeRefresh != null) {
                                    missingId = R.id.toolbarNotifiPermission
                                    val toolbarNotifiPermission =
                                        ViewBindings.findChildViewById(view, R.id.toolbarNotifiPermission) as MaterialToolbar?
                                    if (toolbarNotifiPermission != null) {
                                        missingId = R.id.tv_cleardata
                                        val tvCleardata =
                                            ViewBindings.findChildViewById(view, R.id.tv_cleardata) as TextView?
                                        if (tvCleardata != null) {
                                            // Unlike the clear-data screen, this binding keeps the
                                            // toolbar, because onViewCreated sets its navigation
                                            // click listener.
                                            return NotificationsBinding(
                                                view as ConstraintLayout,
                                                adFrameListMessage,
                                                emptyView,
                                                ivAdd,
                                                progressBar,
                                                recyclerView,
                                                rvSocialApps,
                                                swipeRefresh,
                                                toolbarNotifiPermission,
                                                tvCleardata
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:id/entry form of the id. A child of the wrong class
        // never reaches this point, since its unsafe cast throws ClassCastException first.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Requested from the activity, so this screen and NotificationsClearDataFragment get the same
     * instance while they share a host activity.
     */
    val viewModel: NotificationsViewModel by viewModels(
        ownerProducer = {requireActivity()}
    )
    override fun getFragmentName(): String =
        "message_recovery_scr"

    /**
     * Each row action is an NotificationsActionHandler bound to this fragment with its own integer
     * (0 to 3), and isSelectionMode = false gives the normal list behaviour.
     */
    @JvmField internal val adapter =
        NotificationsAdapter(
            callback = NotificationsFragmentCallback(this, 0),
            onDeleteClick = NotificationsFragmentCallback(this, 1),
            onMarkAsReadClick = NotificationsFragmentCallback(this, 2),
            onDownloadClick = NotificationsFragmentCallback(this, 3),
            isSelectionMode = false
        )

    /**
     * Uses the same handler class with integer 5; value 4 goes to the refresh-key observer below.
     */
    @JvmField val socialAppsAdapter =
        SocialAppsAdapter(NotificationsFragmentCallback(this, 5))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPreferences.getInstance()
        // Both adapters are fields that outlive the view, so they are attached again to the fresh
        // RecyclerViews each time the view is created.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@NotificationsFragment.adapter
        }
        binding.rvSocialApps.apply {
            adapter = socialAppsAdapter

            // Spacing between items (8dp)
            val spacingInDp = 8
            // The spacing is converted to pixels because SpacingDecoration receives a pixel value.
            val spacingInPx = AdsUtils.dpToPx(spacingInDp, context)
            addItemDecoration(SpacingDecoration(spacingInPx))
        }

        // This block runs only while isNotificationTutorialShown() returns false, and then calls
        // put with true and the "notification_tutorial" key.
        if (!AppPreferences.getInstance().isNotificationTutorialShown()) {
            AppPreferences.getInstance().put(
                true,
                "notification_tutorial"
            )

        }
        binding.ivAdd.setOnClickListener(NotificationsClickListener(this, 2))
        binding.tvCleardata.setOnClickListener(NotificationsClickListener(this, 1))
        // selectApp hands the empty id to initNotifications in viewModelScope. Because the view
        // model belongs to the activity, that load keeps running even if this view is destroyed
        // first.
        viewModel.selectApp("")
        observeRefreshKey(NotificationsFragmentCallback(this, 4))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this, 3))
        binding.toolbarNotifiPermission.setNavigationOnClickListener(NotificationsClickListener(this, 0))
        // Registering with viewLifecycleOwner removes the callback once the view is destroyed, so
        // a back handler never outlives the view it refers to.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressHandler(this, 3)
        )
        // Four independent collectors, each in its own coroutine and each cancelled with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { NotificationsListCollector(this@NotificationsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { NotificationsStatusCollector(this@NotificationsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { NotificationsCountCollector(this@NotificationsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { NotificationsFlagCollector(this@NotificationsFragment).collect() }
        showAdView(
            binding.adFrameListMessage,
            1,
            null)
    }

    /** The chips adapter under the name the pull-to-refresh handler reads. */
    val mSocialAppsAdapter: SocialAppsAdapter get() = socialAppsAdapter

    /**
     * A static helper that takes the fragment as a parameter, so callers outside the class can
     * save bytes and still get the toast.
     */
    companion object {
        // Saves the image bytes through MediaStore and reports the result with a toast
        @JvmStatic
        @Throws(IOException::class)
        fun saveImage(fragment: NotificationsFragment, bytes: ByteArray) {
            // With no attached context, the call returns quietly, so no row is created and no
            // toast is shown.
            val context = fragment.context ?: return
            // The pattern yields an 8-digit date and a 6-digit time, so names look like
            // IMG_dddddddd_dddddd.png; two saves in the same second get the same display name.
            val timeStamp =
                SimpleDateFormat(
                    "yyyyMMdd_HHmmss",
                    Locale.getDefault()
                ).format(Date())
            val fileName = "IMG_${timeStamp}.png"

            val contentResolver = context.contentResolver
            // The MIME type is always "image/png", whatever format the bytes hold.
            val contentValues =
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                }

            val uri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    // IS_PENDING = 1 keeps the new item hidden from other apps while its bytes are
                    // written.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    contentResolver.insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                } else {
                    contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                }

            // A null uri means the insert failed, and only the failure toast is shown.
            uri?.let {
                // use closes the stream even if write throws; an IOException from the write leaves
                // this method, as its @Throws declares.
                contentResolver.openOutputStream(it)?.use { stream ->
                    stream.write(bytes)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The values are cleared so that the update changes only IS_PENDING and does
                    // not rewrite the name, type or path.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(it, contentValues, null, null)
                }
                Toast.makeText(
                    context,
                    fragment.getString(R.string.downloaded),
                    Toast.LENGTH_SHORT
                ).show()
            } ?: run {
                Toast.makeText(
                    context,
                    fragment.getString(R.string.download_fail),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
