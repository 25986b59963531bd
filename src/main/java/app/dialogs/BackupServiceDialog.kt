/*
 * Shows a bottom-anchored dialog with Dropbox, Google Drive and OneDrive rows, sets its button
 * listeners and starts watchers for the Google and Dropbox sign-in flows. onCreateView inflates
 * the layout, checks that each required child exists and builds the binding that onViewCreated
 * then reads, so the binding has to be assigned before onViewCreated runs. Both view models are
 * scoped to this fragment but built by the host activity's factory. On every resume the Dropbox
 * view model is asked to save its credential.
 */
package app.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.manager.ConfigManager
import binding.LanguageItemBinding
import app.ui.base.BaseBottomSheetDialogFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.launch

class BackupServiceDialog :
    BaseBottomSheetDialogFragment() {
    var helper: ThemePickerCallback? = null
    lateinit var binding: LanguageItemBinding


    val googleDriveViewModel: GoogleDriveViewModel by viewModels()
    val dropBoxViewModel: DropBoxViewModel by viewModels()
    /**
     * Each read evaluates dropBoxViewModel again and wraps that instance in a new,
     * already-initialised Lazy, so it resolves the view model on first access.
     */
    val dropBoxViewModelLazy: Lazy<DropBoxViewModel> get() = lazyOf(dropBoxViewModel)

    /** The injecting factory of the host activity: both view models take injected arguments. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the look comes from the
        // BottomSheetDialog style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature is called here, before any content is attached to the window, because
        // window features can only be requested before content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_backup_service, container, false)

        // Every listed child is required; the first missing one is reported.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The results of several lookups are thrown away. They only check that the view exists, so
        // a layout that lacks one fails here with its resource name.
        findRequired<ImageView>(R.id.iv_dropbox)
        findRequired<ImageView>(R.id.iv_google_drive)
        findRequired<ImageView>(R.id.iv_onedrive)
        val rlDropbox = findRequired<RelativeLayout>(R.id.rl_dropbox)
        val rlGoogleDrive = findRequired<RelativeLayout>(R.id.rl_google_drive)
        val rlOnedrive = findRequired<RelativeLayout>(R.id.rl_onedrive)
        val tvStateDropbox = findRequired<TextView>(R.id.tv_state_dropbox)
        val tvStateGoogle = findRequired<TextView>(R.id.tv_state_google)
        findRequired<TextView>(R.id.tv_state_onedrive)
        findRequired<TextView>(R.id.tv_title)
        findRequired<TextView>(R.id.tv_title_dropbox)
        findRequired<TextView>(R.id.tv_title_google)
        findRequired<TextView>(R.id.tv_title_onedrive)

        val root = view as ConstraintLayout
        // The arguments follow the LanguageItemBinding constructor's parameter order: the root,
        // the three rows, then the Dropbox and Google state texts.
        binding = LanguageItemBinding(root, rlDropbox, rlGoogleDrive, rlOnedrive, tvStateDropbox, tvStateGoogle)
        return root
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are set in onStart, once the dialog's window exists. For example,
        // a 1080 px wide screen gives a 972 px wide dialog raised 56 px above the bottom edge.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.y = 56
            params.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            attributes = params
            dialog?.setCancelable(true)
        }
    }

    // As in CloudStorageFragment: the Dropbox sign-in just returned (saveCredential stores it).
    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only after a sign-in, so saveCredential is called each
        // time the dialog comes back to the foreground.
        dropBoxViewModel.saveCredential()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val configManager = ConfigManager.getInstance()
        // When the config flag is true the button is shown; when it is false the button is GONE
        // and takes no space.
        binding.btnOk.visibility =
            if (configManager.getBoolean("is_google_drive_enabled")) View.VISIBLE else View.GONE

        lifecycleScope.launch {
            // The coroutine body is invoked directly with a null continuation on the fragment's
            // scope rather than the view's, so it is tied to the fragment's lifecycle.
            ThemeResetCoroutine(this@BackupServiceDialog, null).invokeSuspend(Unit)
        }

        // One listener class serves all three buttons, and the integer picks the action: 0, 1 or
        // 2.
        binding.btnOkTheme.setOnClickListener(BackupOptionClickListener(this, 0))
        binding.btnOk.setOnClickListener(BackupOptionClickListener(this, 1))
        binding.btnCancel.setOnClickListener(BackupOptionClickListener(this, 2))

        // Both observers run on the view lifecycle scope, so they are cancelled when the view is
        // destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
           GoogleSignInObserver(this@BackupServiceDialog).observe()
        }

        viewLifecycleOwner.lifecycleScope.launch {
           DropBoxSignInObserver(this@BackupServiceDialog).observe()
        }

    }


}
