package com.quaravex.file_recovery_manager.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import app.recovery.AppPreferences
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.ActivityViewModelSupplier
import app.main.MainActivityCallbacks
import app.main.NavDestinationListener
import app.main.ObserveMainStateBlock
import app.main.ObserveViewModelsBlock
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import databinding.ActivityMainBinding
import kotlinx.coroutines.launch

/**
 * The main screen: the nav host (home, your files, settings and the screens they open) over the
 * bottom navigation, which shows only on the three top screens.
 */
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(), app.dialogs.NotificationPermissionHost {
    @Suppress("UNCHECKED_CAST")
    val mainViewModel: Lazy<MainActivityViewModel> = ViewModelLazy(
        MainActivityViewModel::class, ActivityViewModelSupplier(this, 1) as () -> androidx.lifecycle.ViewModelStore,
        ActivityViewModelSupplier(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        ActivityViewModelSupplier(this, 2) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    @Suppress("UNCHECKED_CAST")
    val googleDriveViewModel: Lazy<GoogleDriveViewModel> = ViewModelLazy(
        GoogleDriveViewModel::class, ActivityViewModelSupplier(this, 4) as () -> androidx.lifecycle.ViewModelStore,
        ActivityViewModelSupplier(this, 3) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        ActivityViewModelSupplier(this, 5) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    lateinit var navController: NavController

    /** Set while a screen sends the user to an outside purchase page; it ends when the user is back here. */
    var hasPendingAction = false

    /** The Pro state last seen. */
    var isPro = false

    @Suppress("UNCHECKED_CAST")
    val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MainActivityCallbacks(this, 1) as ActivityResultCallback<Boolean>)

    override fun createBinding(inflater: LayoutInflater) = ActivityMainBinding.inflate(inflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Each launch counts an open (the home screen's upgrade prompt reads the count).
        if (savedInstanceState == null) AppPreferences.getInstance().updateAppOpenTimes(false)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController
        binding.bottomNav.setOnItemSelectedListener(MainActivityCallbacks(this, 1))
        val destinations = NavDestinationListener(this)
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            destinations.onDestinationChanged(controller, destination)
        }
        lifecycleScope.launch { with(ObserveMainStateBlock(this@MainActivity)) { invoke() } }
        lifecycleScope.launch { with(ObserveViewModelsBlock(this@MainActivity)) { invoke() } }
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /** The notification rationale's "allow": the permission request again. */
    override fun askNotificationPermission() {
        notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun setHasPendingAction() {
        hasPendingAction = true
    }

    override fun onResume() {
        super.onResume()
        hasPendingAction = false
    }

    /** All-files access (Android 11+) or storage permission (older). */
    fun hasStorageAccess(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        else ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** Whether this app may read notifications (the messages history needs it). */
    fun isNotificationListenerEnabled(): Boolean = NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)

    /** Whether the system may still stop the app in the background to save battery. */
    fun isBatteryOptimizationEnabled(): Boolean =
        !(getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
}
