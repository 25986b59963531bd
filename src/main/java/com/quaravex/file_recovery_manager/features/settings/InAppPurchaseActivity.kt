package com.quaravex.file_recovery_manager.features.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.quaravex.file_recovery_manager.features.upgrade.UpgradeProFragment

/**
 * The purchase screen on its own (settings' upgrade card): UpgradeProFragment in a small navigation host.
 * The upgrade screen closes by popping its back stack; the host's start destination then finishes the
 * activity. Extra "from": where it was opened from (Constant).
 */
class InAppPurchaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        val host = if (savedInstanceState == null) {
            NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(container.id, it).setPrimaryNavigationFragment(it).commitNow()
            }
        } else {
            supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        }
        val navController = host.navController
        navController.graph = navController.createGraph(startDestination = EXIT) {
            fragment<ExitFragment>(EXIT)
            fragment<UpgradeProFragment>(UPGRADE)
        }
        if (savedInstanceState == null) navController.navigate(UPGRADE)
    }

    /** Reached only when the upgrade screen has been popped: closes the activity. */
    class ExitFragment : Fragment() {
        override fun onResume() {
            super.onResume()
            requireActivity().finish()
        }
    }

    companion object {
        private const val EXIT = "exit"
        private const val UPGRADE = "upgrade_pro"

        @JvmStatic
        fun start(context: Context, from: String) {
            context.startActivity(
                Intent(context, InAppPurchaseActivity::class.java).putExtra("from", from).addFlags(
                    if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        }
    }
}
