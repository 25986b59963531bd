/*
 * Shows the list of contacts a recovery returned. The done button returns to home, while the
 * toolbar and system back pop one screen. createBinding inflates the layout and checks its three
 * views. onViewCreated then wires the list, the buttons and a back callback, and starts collecting
 * the view model's appSettings into the list. Last, it hands the contacts stored on the previous
 * back stack entry to the view model's progressState. The adapter must exist before the collector
 * starts, because every emission goes straight to contactAdapter.submitList.
 */
package com.quaravex.file_recovery_manager.features.contacts.recovery

import app.ui.settings.SettingsListAdapter
import app.core.math.LambdaDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import dallavel.ContactRecoveryBaseFragment as BaseBindingFragment
import app.ui.binding.ButtonRecyclerToolbarBinding
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class ContactRecoveryFragment : BaseBindingFragment<ButtonRecyclerToolbarBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonRecyclerToolbarBinding {
        val view = inflater.inflate(R.layout.fragment_recovery_success_contact, container, false)
        // missingId always holds the id being looked up, so a failed lookup names that view in the
        // exception. For example, with btn_done present but rv_contacts absent, the message names
        // rv_contacts and the toolbar is never looked for.
        var missingId = R.id.btn_done
        val button = ViewBindings.findChildViewById(view, R.id.btn_done) as MaterialButton?
        if (button != null) {
            missingId = R.id.rv_contacts
            val recycler = ViewBindings.findChildViewById(view, R.id.rv_contacts) as RecyclerView?
            if (recycler != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                if (toolbar != null) {
                    return ButtonRecyclerToolbarBinding(view as ConstraintLayout, button, recycler, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val viewModel: ContactRecoveryViewModel by viewModels()

    private lateinit var contactAdapter: SettingsListAdapter

    private lateinit var backPressedCallback: OnBackPressedCallback

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before any collector or list wiring below, because those read this lateinit field.
        contactAdapter = SettingsListAdapter(LambdaDispatcher(this, 7)).also {

        }
        with(binding){
            recycler.layoutManager = LinearLayoutManager(requireContext())
            recycler.adapter = contactAdapter

            button.setOnClickListener {
                // false keeps homeFragment itself on the stack and pops everything above it. If
                // homeFragment is not on the stack, nothing is popped.
                findNavController().popBackStack(R.id.homeFragment, false)
            }

            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        }
        // true enables the callback from the start, so system back pops this screen instead of
        // running the activity's default handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }
        // Registered with the view's lifecycle owner, so it is tied to this view and not to the
        // fragment instance, which can outlive several views.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Kept so onDestroyView can remove it. onDestroyView reads this lateinit field, so it
        // relies on onViewCreated having run.
        backPressedCallback = callback

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the lifecycle is at least STARTED. It is cancelled on
            // stop and runs again on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.appSettings.collect {
                    contactAdapter.submitList(it)
                }
            }
        }

        // Contacts handed back by the previous screen
        findNavController().previousBackStackEntry?.savedStateHandle?.get<List<Any>>("recovered_contacts")?.let {
            // Runs only when there is a previous entry holding "recovered_contacts"; otherwise
            // progressState is left as it was.
            viewModel.progressState.value = it
        }

    }

    /** The view model as the recovered-contacts click dispatcher (LambdaDispatcher kind 7) reads it. */
    val viewModelLazy: Lazy<ContactRecoveryViewModel> get() = lazyOf(viewModel)
}
