/*
 * Sets up the app process: it records the singleton instance, attaches the dependency container,
 * grants ad consent flags, starts Adjust and the ad loader, configures billing and launches
 * background scans, then marks the container registry inactive. It counts started activities. The
 * first visible activity cancels any pending exit notification, and the last one to stop schedules
 * a NotificationAlertWorker run after a configurable delay. Resume and pause are forwarded to
 * IronSource.
 */
package com.quaravex.file_recovery_manager

import app.media.thumbnail.BillingManagerImpl
import androidx.work.OneTimeWorkRequest.Builder
import app.entry.EntryPointLookup
import app.startup.ContainerHolder
import ads.loader.BaseApplication
import app.contacts.di.startContactScan
import app.contacts.di.startStorageScan
import androidx.work.WorkManager
import app.analytics.AdTrackingListener
import app.ads4.AdsUtils as RetrySchedulerImpl
import android.app.Activity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.quaravex.file_recovery_manager.workers.NotificationAlertWorker
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.ads.billing.BillingManager
import com.hk.draberex.ads.billing.BillingSetupTask
import com.ironsource.mediationsdk.IronSource
import com.unity3d.ads.metadata.MetaData
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.TimeUnit
import app.drive.ContactRepository
import app.drive.FileScanner
import app.manager.AdManager
import app.manager.ConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dagger.hilt.internal.GeneratedComponentManager

class MyApplication : BaseApplication(), GeneratedComponentManager<Any> {
    /**
     * Raised in onActivityStarted and lowered in onActivityPostStopped; zero means no activity is
     * visible.
     */
    var startedActivityCount = 0

    lateinit var contactRepository: ContactRepository
    lateinit var fileRepository: FileScanner

    /**
     * Default-dispatcher scope that lives as long as the process; nothing here cancels its jobs.
     */
    val appScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    companion object {
        @JvmField
        var instance: MyApplication? = null
    }

    @Override
    override fun onCreate() {
        super.onCreate()
        instance = this
        app.recovery.AppPreferences.init(this)
        // Attached first, so the injected members are set before the work below reads them.
        val container = ContainerHolder.container
        EntryPointLookup.attach(container.getRegistry().getRootScope(), this)
        IronSource.setConsent(true)
        IronSource.setMetaData("do_not_sell", "true")

        MetaData(this).apply {
            set("gdpr.consent", true)
            commit()
        }

        MetaData(this).apply {
            set("privacy.consent", true)
            commit()
        }

        val adManager = AdManager.getInstance()

        val adjustToken = getString(R.string.adjust_app_token)
        val adjustListener = AdTrackingListener()
        // The third argument selects Adjust's production environment, so events count as live
        // traffic.
        val adjustConfig = AdjustConfig(this, adjustToken, "production")
        adjustConfig.setLogLevel(LogLevel.ERROR)
        Adjust.initSdk(adjustConfig)
        adManager.listeners.add(adjustListener)

        appScope.launch { startContactScan() }

        ConfigManager.getInstance().defaults = mapOf(
            "base_ads_disable_native_medium_your_files_scr" to true,
            "splash_additional_ad_type" to 1L,
            "splash_additional_ads_delay" to 6000L
        )

        AdManager.getInstance().getLoader().start()

        RetrySchedulerImpl.retryLimit = 2

        val billingManager = BillingManager.getInstance()
        val appContext = applicationContext
        // productIds starts empty, so the lifetime ids come from the pro_life_time_id string
        // array.
        val productIds = ArrayList<String>()
        if (productIds.isEmpty()) {
            billingManager.lifetimeProductIds =
                ArrayList(Arrays.asList(*appContext.resources.getStringArray(R.array.pro_life_time_id)))
        } else {
            billingManager.lifetimeProductIds = productIds
        }
        billingManager.lifetimeProductKey = "pro_life_time_id"
        // Billing setup runs on its own thread, off the main thread during startup.
        Thread(BillingSetupTask(billingManager, appContext)).start()

        AdManager.getInstance().billingHandler = BillingManagerImpl(applicationContext, 3)
        CoroutineScope(Dispatchers.IO).launch { startStorageScan() }

        container.getRegistry().setActive(false)
    }

    // Hilt's activities, fragments and view models reach the application component through this.
    override fun generatedComponent(): Any = EntryPointLookup.componentOf(this)

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // IronSource needs resume and pause forwarded for each activity.
        IronSource.onResume(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        startedActivityCount++
        if (startedActivityCount == 1) {
            // Coming back to the foreground drops an exit notification scheduled when the app was
            // last left.
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("NotificationAlertWorker")
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        IronSource.onPause(activity)
    }

    override fun onActivityPostStopped(activity: Activity) {
        super<BaseApplication>.onActivityPostStopped(activity)
        startedActivityCount--
        if (startedActivityCount == 0) {
            // A negative show_notification_exit_app turns the notification off; the default 180000
            // ms fires it three minutes after the last activity stops.
            if (ConfigManager.getInstance().getLong("show_notification_exit_app", 180000L) >= 0L) {
                val sessionState = WorkManager.getInstance(applicationContext)
                // Cancelling by tag first means repeated exits don't stack notifications.
                sessionState.cancelAllWorkByTag("NotificationAlertWorker")
                val requestBuilder = Builder(NotificationAlertWorker::class.java)
                val delay = ConfigManager.getInstance().getLong("show_notification_exit_app", 180000L)
                requestBuilder.setInitialDelay(TimeUnit.MILLISECONDS.toMillis(delay), TimeUnit.MILLISECONDS)
                // Rejects a delay that would overflow when added to the current time; this throws
                // before the request is enqueued.
                if (Long.MAX_VALUE - System.currentTimeMillis() <= TimeUnit.MILLISECONDS.toMillis(delay)) {
                    throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
                }
                requestBuilder.addTag("NotificationAlertWorker")
                sessionState.enqueue(requestBuilder.build())
            }
        }
    }
}
