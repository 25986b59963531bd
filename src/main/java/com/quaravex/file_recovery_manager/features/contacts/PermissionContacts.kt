/*
 * Shows the screen that asks for the contacts permission: it inflates its own layout, checks the
 * required views by hand and builds the binding from them. When the view is created, the toolbar's
 * navigation and the allow button each get a ContactsPermissionClickListener, told apart by the
 * numbers 0 and 1, and an ad is shown in the frame. The permission result goes to
 * ContactsPermissionResult through the launcher. shouldShowBack records whether the screen was
 * reached from a destination other than home.
 */
package com.quaravex.file_recovery_manager.features.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.contacts.ui.ContactsPermissionResult
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseBindingFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.contacts.ui.ContactsPermissionClickListener
import app.ui.binding.ButtonToolbarBinding
import androidx.viewbinding.ViewBindings

class PermissionContacts :
    BaseBindingFragment<ButtonToolbarBinding>() {

    override fun getScreenName(): String = "contact_permission_scr"

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started; the RequestPermission contract delivers one granted Boolean.
     */
    @JvmField val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ContactsPermissionResult(this),
    )

    var shouldShowBack = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(ContactsPermissionClickListener(this, 0))
        showAdView(binding.frame, 5, null)
        binding.button.setOnClickListener(ContactsPermissionClickListener(this, 1))

        // A null back stack entry leaves route null, which differs from homeFragment, so
        // shouldShowBack is then true.
        val backStackEntry = findNavController().currentBackStackEntry
        val route = backStackEntry?.destination?.id

        shouldShowBack = route != R.id.homeFragment
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ButtonToolbarBinding {
        val view = inflater.inflate(R.layout.fragment_permission_contacts, parent, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.ad_container_bottom
        // Each required view is looked up in turn, and id moves forward before each lookup, so the
        // throw below names the first view that is missing; tvDescription and tvTitle must exist
        // but are not kept in the binding.
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container_bottom)
        if (frame != null) {
            id = R.id.btn_allow
            val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_allow)
            if (button != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    id = R.id.tvDescription
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription) != null) {
                        id = R.id.tvTitle
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                            return ButtonToolbarBinding(view as LinearLayout, frame, button, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val requestCode: Int = 0
    }
}
