/*
 * Base for fragments that build their view from a ViewBinding returned by createBinding and stored
 * in binding. onCreate hooks fragment results from the parent manager. onViewCreated hooks child
 * results and the toolbar's navigation button, and registerBackPressHandler adds a back callback;
 * these last two are tied to the view lifecycle, so they are dropped when the view is destroyed.
 * binding is readable only from onCreateView onward, and earlier access throws.
 */
package app.ui.base

import app.ui.result.ChildFragmentResultListener
import app.callbacks.BackPressHandler
import app.scanpreview.ScanPreviewAllCallback
import nav.ads.BaseAdsNavigationFragment
import androidx.viewbinding.ViewBinding
import app.recovery.ui.ClickHandler
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

abstract class BaseBindingFragment<VB : ViewBinding> : BaseAdsNavigationFragment() {
    lateinit var binding: VB
    override fun getFragmentName(): String {
        return javaClass.name
    }

    init {
        // Starts every instance with an empty arguments Bundle, so arguments is non-null unless a
        // caller replaces it.
        this.arguments = Bundle()
    }

    final override fun usesFragmentOwner(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results posted under fragmentRequestKey reach a ScanPreviewAllCallback for this
        // fragment; passing this as the owner removes the listener when the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "fragmentRequestKey",
            this,
            FragmentResultListener { key, bundle -> (
                ScanPreviewAllCallback(
                    this,
                    2
                )
            )(key, bundle) }
        )
        requireActivity().window.clearFlags(512)
    }

    @Override
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding.getRoot()
    }

    @Override
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val activity: Activity? = getActivity()
        // Records whether the activity is being recreated for a configuration change, or false
        // when the fragment is detached.
        outState.putBoolean("isChangingConfigurations", activity?.isChangingConfigurations ?: false)
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getChildFragmentManager().setFragmentResultListener("childFragmentRequestKey", getViewLifecycleOwner(), ChildFragmentResultListener(this))
        // The toolbar is optional: a layout without an R.id.toolbar view gets no navigation
        // handler.
        val toolbar: Toolbar? = binding.getRoot().findViewById(R.id.toolbar)
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(ClickHandler(this, 8))
        }
    }

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    fun registerBackPressHandler() {
        // Each call adds another callback, so call it once per view.
        requireActivity().onBackPressedDispatcher.addCallback(
            getViewLifecycleOwner(),
            BackPressHandler(
                this,
                4
            )
        )
    }

    /** The screens call it once their views are set up: the system back goes back with ads. */
    fun setupViews() = registerBackPressHandler()

    /** The binding, for callers that name the accessor. */
    fun requireBinding(): VB = binding

    /** A screen that runs work the user should not leave by accident (a recovery) says true. */
    open val keepAlive: Boolean = false
}
