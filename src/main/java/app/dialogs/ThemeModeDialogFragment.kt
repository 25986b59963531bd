/*
 * Bottom-sheet-styled dialog for choosing the app theme: dark, light or following the system. The
 * layout is inflated and bound by hand into a DropboxDownloadTask binding, onViewCreated then
 * highlights the option saved in AppPreferences, and each row gets a ThemeOptionClickListener
 * carrying its own index. onCreateView must run before onViewCreated, since binding is lateinit
 * and read there.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import binding.DropboxDownloadTask
import app.recovery.AppPreferences
import screen.ContextProvider
import androidx.viewbinding.ViewBindings
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class ThemeModeDialogFragment : DialogFragment(), ContextProvider {
    /**
     * Set only in onCreateView once all six child views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DropboxDownloadTask
    /**
     * Screen name exposed through ContextProvider; getPlacement returns the same string.
     */
    override fun getScreenName(): String {
        return "theme_mode_scr"
    }

    override fun getPlacement(): String = getScreenName()

    /** The dialog's frame and style, set before the dialog is built. */
    private fun setupSelection() = setStyle(STYLE_NO_FRAME, R.style.AppBottomSheetDialogThemePayment)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied here only on a first creation, not when restoring from saved state;
        // onCreateDialog sets the same style again on every dialog creation.
        if (savedInstanceState == null) {
            setupSelection()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NO_FRAME, R.style.AppBottomSheetDialogThemePayment)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the view returned is the one inflated below.
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_dialog_appearance, container, false)
        // Id reported when its view is missing from the layout
        var missingId = R.id.iv_dark_mode
        // Views are looked up in a fixed order and missingId moves to the next id before each
        // lookup, so the first null one is named in the error; for example, if iv_dark_mode and
        // iv_light_mode exist but iv_system does not, the message names iv_system.
        val ivDarkMode = ViewBindings.findChildViewById(rootView, R.id.iv_dark_mode) as ImageView?
        if (ivDarkMode != null) {
            missingId = R.id.iv_light_mode
            val ivLightMode = ViewBindings.findChildViewById(rootView, R.id.iv_light_mode) as ImageView?
            if (ivLightMode != null) {
                missingId = R.id.iv_system
                val ivSystem = ViewBindings.findChildViewById(rootView, R.id.iv_system) as ImageView?
                if (ivSystem != null) {
                    missingId = R.id.ll_dark_mode
                    val llDarkMode = ViewBindings.findChildViewById(rootView, R.id.ll_dark_mode) as LinearLayout?
                    if (llDarkMode != null) {
                        missingId = R.id.ll_light_mode
                        val llLightMode = ViewBindings.findChildViewById(rootView, R.id.ll_light_mode) as LinearLayout?
                        if (llLightMode != null) {
                            missingId = R.id.ll_system
                            val llSystem = ViewBindings.findChildViewById(rootView, R.id.ll_system) as LinearLayout?
                            if (llSystem != null) {
                                // The root itself must be a CardView; otherwise this cast throws
                                // ClassCastException.
                                val cardView = rootView as CardView
                                binding = DropboxDownloadTask(
                                    cardView, ivDarkMode, ivLightMode, ivSystem, llDarkMode, llLightMode, llSystem
                                )
                                return cardView
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        // Reached only when some lookup returned null; missingId then holds that view's id.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three rows start unselected, with background cleared and radio inactive, so only the
        // branch below marks one.
        binding.llSystem.setBackgroundResource(0)
        binding.llDarkMode.setBackgroundResource(0)
        binding.llLightMode.setBackgroundResource(0)

        binding.ivLightMode.setImageResource(R.drawable.ic_radio)
        binding.ivSystem.setImageResource(R.drawable.ic_radio)
        binding.ivDarkMode.setImageResource(R.drawable.ic_radio)

        // If the saved value matches none of the three modes, every row stays unselected.
        when (AppPreferences.defaultLoader.load().themeAppearance) {
            AppCompatDelegate.MODE_NIGHT_NO -> {
                binding.llLightMode.setBackgroundResource(R.drawable.bg_appearance)
                binding.ivLightMode.setImageResource(R.drawable.ic_radio_active)
            }

            AppCompatDelegate.MODE_NIGHT_YES -> {
                binding.llDarkMode.setBackgroundResource(R.drawable.bg_appearance)
                binding.ivDarkMode.setImageResource(R.drawable.ic_radio_active)
            }

            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                binding.llSystem.setBackgroundResource(R.drawable.bg_appearance)
                binding.ivSystem.setImageResource(R.drawable.ic_radio_active)
            }
        }

        // Indices are 0 for system, 1 for dark and 2 for light; the listener receives this
        // fragment with the index.
        binding.llSystem.setOnClickListener(
            ThemeOptionClickListener(
                this, 0
            )
        )
        binding.llDarkMode.setOnClickListener(
            ThemeOptionClickListener(
                this, 1
            )
        )
        binding.llLightMode.setOnClickListener(
            ThemeOptionClickListener(
                this, 2
            )
        )
    }
}
