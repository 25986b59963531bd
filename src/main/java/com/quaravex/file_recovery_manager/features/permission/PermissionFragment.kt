/*
 * Shows a storage-permission screen and, once access is granted, starts a background load and
 * leaves the screen. The binding built in createBinding holds the allow and close controls, which
 * get click listeners in onViewCreated. The permission result goes to the launcher registered at
 * construction. On each resume the host activity is asked whether storage access exists. If it
 * does, checkPermissionAndStart runs the load on the IO dispatcher and the fragment pops itself
 * off the back stack.
 */
package com.quaravex.file_recovery_manager.features.permission

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.DispatchingCallback
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.button.MaterialButton
import app.ui.binding.ButtonImageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.base.BaseBindingFragment
import permission.PermissionClickListener
import permission.PermissionLoadCoroutine
import app.drive.FileScanner
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class PermissionFragment : BaseBindingFragment<ButtonImageBinding>() {
    var viewModel: FileScanner? = null
    /** The app's file scanner (the injected one when set), whose load refreshes the file list. */
    val fileRepository: FileScanner
        get() = viewModel ?: com.quaravex.file_recovery_manager.MyApplication.instance!!.fileRepository
    /**
     * This is registered as a field initializer, while the fragment is still being created.
     * registerForActivityResult requires that, and calling it once the fragment is CREATED throws
     * IllegalStateException.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), DispatchingCallback(this, 4) as androidx.activity.result.ActivityResultCallback<Boolean>)

    override fun getFragmentName(): String {
        return "permission_scr"
    }

    override fun onResume() {
        super.onResume()
        // This check runs on resume, not only at view creation, so coming back from another
        // activity with access granted closes this screen at once. A host that is not MainActivity
        // yields null, and then the screen stays.
        if ((activity as? MainActivity)?.hasStorageAccess() == true) {
            checkPermissionAndStart()
            // This pops right after launching, without waiting, because the load runs in its own
            // scope.
            NavHostFragment.findNavController(this).popBackStack()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener(PermissionClickListener(this, 1))
        binding.image.setOnClickListener(PermissionClickListener(this, 0))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonImageBinding {
        val view = inflater.inflate(R.layout.fragment_permission, container, false)
        // id tracks the view being looked up. If btnAllow is found but btnClose is missing, id is
        // btnClose and the exception names that view.
        var id = R.id.btnAllow
        val button = ViewBindings.findChildViewById(view, R.id.btnAllow) as MaterialButton?
        if (button != null) {
            id = R.id.btnClose
            val image = ViewBindings.findChildViewById(view, R.id.btnClose) as ImageView?
            if (image != null) {
                return ButtonImageBinding(view as ConstraintLayout, button, image)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * On API 30 and above the answer comes from Environment.isExternalStorageManager for the
     * primary external storage directory, and below that the check counts as passed. The load uses
     * a new CoroutineScope on Dispatchers.IO rather than a lifecycle scope, so popping or
     * destroying this fragment does not cancel it.
     */
    fun checkPermissionAndStart() {
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        } else {
            true
        }

        if (hasPermission) {
            CoroutineScope(Dispatchers.IO).launch {
                PermissionLoadCoroutine(this@PermissionFragment)(this)
            }

        }
    }
}
