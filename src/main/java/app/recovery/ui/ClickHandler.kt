/*
 * A single View.OnClickListener that dispatches on the integer kind. The matching branch casts
 * target to the type it expects, then navigates, shows or dismisses a dialog, opens system
 * settings, or forwards the click. The caller must pair kind and target correctly, because every
 * branch casts target without checking and a mismatched pair throws ClassCastException only when
 * the view is clicked. Kind 1 reads and writes the shared UiHelpers.lastUpdateMillis, so its
 * throttle applies across every listener that uses that field.
 */
package app.recovery.ui

import app.notifications.ClearDataClickListener
import app.core.extras.TypedHolder
import app.media.thumbnail.ContentHolder
import androidx.viewbinding.ViewBindings
import app.ui3.UiHelpers
import app.ui.base.BaseBindingFragment
import app.dialogs.FileOperationDialog
import app.dialogs.FileRestoredDialog
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.backup.backup.BackupFragment
import com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelFragment
import com.quaravex.file_recovery_manager.features.melbenex.detail.ImageViewerFragment
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewAllFragment
import com.quaravex.file_recovery_manager.features.settings.SettingsFragment
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import exitscan.ExitScanDialog

// Shared click listener; kind selects the action performed on target.
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Kinds 0 to 16 have their own branches; any other value, negative included, falls through to
     * the ImageViewerFragment branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val f = target as HomeFragment
                val navController = NavHostFragment.findNavController(f)
                navController.navigate(R.id.action_homeFragment_to_upgradeProFragment, Bundle(), null)
            }
            1 -> {
                // Ignore repeated clicks within about two seconds
                val delegate = target as View.OnClickListener
                val now = System.currentTimeMillis()
                // A negative difference, as after the clock moves back, also lets the click
                // through. Example: with the last click at 10000, a click at 11500 gives 1500 and
                // is dropped, while one at 12001 gives 2001 and passes.
                if (0 > now - UiHelpers.lastUpdateMillis || now - UiHelpers.lastUpdateMillis >= 2001) {
                    // The timestamp is set before delegating, so clicks arriving while the
                    // delegate runs are throttled too.
                    UiHelpers.lastUpdateMillis = System.currentTimeMillis()
                    delegate.onClick(view)
                }
            }
            2 -> {
                val f = target as LoadingMelbeNexFragment
                f.trackEvent("click", "btn_back")
                // The exit dialog is shown only when isFirstLaunch is true; otherwise the back
                // click just records the event.
                if (f.isFirstLaunch) {
                    val exitScanDialog = ExitScanDialog()
                    exitScanDialog.onExitListener = TypedHolder(f, 6)
                    exitScanDialog.show(f.getParentFragmentManager(), "ExitScanDialog")
                    // The shown dialog is stored in the fragment's adapter property.
                    f.adapter = exitScanDialog
                }
            }
            3 -> {
                val f = target as NotificationsClearDataFragment
                val context = f.getContext()
                if (context != null) {
                    val inflate = f.getLayoutInflater().inflate(R.layout.dialog_clear_notifi_message, null, false)
                    // id follows the view looked up last, so the exception below names whichever
                    // of btnClose or btnOk was missing.
                    var id = R.id.btnClose
                    val textView: TextView? = ViewBindings.findChildViewById(inflate, R.id.btnClose) as TextView?
                    if (textView != null) {
                        id = R.id.btnOk
                        val materialButton: MaterialButton? = ViewBindings.findChildViewById(inflate, R.id.btnOk) as MaterialButton?
                        if (materialButton != null) {
                            val dialog = Dialog(context, R.style.MaterialAlertDialog_Rounded)
                            dialog.setContentView(inflate as LinearLayout)
                            dialog.setCancelable(true)
                            val window = dialog.getWindow()
                            if (window != null) {
                                // A transparent window background, half dim and 16 dp side padding
                                // on the decor view keep the window's own background from showing
                                // around the layout and hold the content 16 dp from the screen
                                // edges.
                                window.setBackgroundDrawable(ColorDrawable(0))
                                window.setDimAmount(0.5f)
                                val decor = window.getDecorView()
                                decor.setPadding(UiHelpers.dpToPx(16, context), 0, UiHelpers.dpToPx(16, context), 0)
                            }
                            materialButton.setOnClickListener(ClearDataClickListener(f, dialog))
                            textView.setOnClickListener(ClearDataClickListener(dialog, f))
                            dialog.show()
                            f.trackEvent("click", "btn_delete")
                            // Returning here skips the event call at the end, so a shown dialog
                            // logs btn_delete exactly once.
                            return
                        }
                    }
                    val resourceName = inflate.getResources().getResourceName(id)
                    // Reached only when a button lookup returned null; the layout must contain
                    // both views or the click fails with this exception.
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // With no context attached, no dialog is built and only the event is tracked.
                f.trackEvent("click", "btn_delete")
            }
            4 -> {
                val f = target as ScanPreviewAllFragment
                val navController = NavHostFragment.findNavController(f)
                // Passing false as inclusive pops every destination above homeFragment while
                // keeping homeFragment itself on the stack.
                navController.popBackStack(R.id.homeFragment, false)
            }
            5 -> {
                val f = target as SettingsFragment
                val navController = NavHostFragment.findNavController(f)
                navController.navigate(ActionOnlyNavDirections(R.id.action_settingsFragment_to_upgradeProFragment))
            }
            6 -> {
                val f = target as MainActivity
                val intent = Intent().apply {
                    // Opens the system details page for this app's own package, which is
                    // identified by a package URI.
                    setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    setData(Uri.fromParts("package", f.getPackageName(), null))
                }
                f.startActivity(intent)
            }
            7 -> {
                val dialog = target as BottomSheetDialog
                dialog.dismiss()
            }
            8 -> {
                val f = target as BaseBindingFragment<*>
                f.requireActivity().onBackPressed()
                f.trackEvent("select", "btn_back")
            }
            9 -> {
                val ad = target as MaxNativeAd
                MaxNativeAdView.b(ad, view)
            }
            10 -> {
                val loadingDialog = target as WebDialog
                loadingDialog.cancel()
            }
            11 -> {
                val errorDialog = target as DeviceAuthDialog
                errorDialog.onCancel()
            }
            12 -> {
                val picker = target as MaterialDatePicker<*>
                // The picker's own confirm-button handler (the library's lambda) runs.
                picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            }
            13 -> {
                val fileOperationDialog = target as FileOperationDialog
                // The listener, when set, runs before the dialog is dismissed; a null listener
                // means the click only dismisses.
                fileOperationDialog.listener?.onButtonClick()
                fileOperationDialog.dismiss()
            }
            14 -> {
                val fileRestoredDialog = target as FileRestoredDialog
                fileRestoredDialog.dismiss()
            }
            15 -> {
                val backupFragment = target as BackupFragment
                NavHostFragment.findNavController(backupFragment).navigateUp()
            }
            16 -> {
                val f = target as DallaVelFragment
                f.trackEvent("click", "btn_back")
                // The same exit prompt as kind 2, but gated on keepAlive and given a ContentHolder
                // listener; the dialog is not stored on the fragment.
                if (f.keepAlive) {
                    val exitScanDialog = ExitScanDialog()
                    exitScanDialog.onExitListener = ContentHolder(f, 16)
                    exitScanDialog.show(f.getParentFragmentManager(), "ExitScanDialog")
                }
            }
            else -> {
                // Default branch: any kind not matched above navigates up from an
                // ImageViewerFragment.
                val fragment = target as ImageViewerFragment
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }


}
