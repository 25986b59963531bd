/*
 * Shows a full-screen upgrade screen. When the view is created it hides the system bars, pauses
 * the ad controller and reads a product list from the "iap_product" config JSON, with a built-in
 * JSON passed as the default. It then fills a price list whose row taps go to the purchase view
 * model, and starts two coroutines that observe products and the loading state. The four clickable
 * controls share one listener class and differ only by an integer index. onDestroyView shows the
 * bars again, so hiding and showing are paired across the view lifecycle.
 */
package com.quaravex.file_recovery_manager.features.upgrade

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import billing.PurchaseViewModel
import billing.selectProduct
import billing.purchaseViewModelFactory
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import databinding.UpgradeProBinding
import kotlinx.coroutines.launch
import app.manager.AdManager
import app.manager.ConfigManager
import org.json.JSONObject
import upgrade.ui.PriceAdapter
import upgrade.ProductList
import upgrade.ui.UpgradeClickListener
import app.ui.base.BaseBindingFragment as UpgradeProBaseFragment
import upgrade.ui.observeProLoading
import upgrade.ui.observeProducts
import androidx.viewbinding.ViewBindings

class UpgradeProFragment : UpgradeProBaseFragment<UpgradeProBinding>() {
    override fun getScreenName(): String {
        return "upgrade_pro"
    }

    /**
     * Scoped to this fragment and built by purchaseViewModelFactory; the price adapter's callback
     * sends every product selection here.
     */
    val viewModel: PurchaseViewModel by viewModels { purchaseViewModelFactory() }

    /**
     * Assigned in onViewCreated before it is attached to the list, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchaseAdapter: PriceAdapter
    var proFlag = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 30 and above use WindowInsetsController. With transient-by-swipe behavior, a swipe
        // shows the bars briefly and they hide again on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.insetsController?.hide(WindowInsets.Type.systemBars())
            requireActivity().window.insetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Older releases use the deprecated flags; IMMERSIVE_STICKY gives the same
            // swipe-to-peek behavior as the branch above.
            @Suppress("DEPRECATION")
            requireActivity().window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        AdManager.getInstance().getAdController().pause()
        // The underline flag is ORed in, so the paint flags already set on the text view are kept.
        binding.tvTerms.paintFlags = binding.tvTerms.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvRestore.paintFlags = binding.tvRestore.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The JSON needs a "default_product_id" string and a "product_ids" array. If the config
        // value is not valid JSON or lacks either key, JSONObject or its getters throw
        // JSONException here.
        val productState = ConfigManager.getInstance().getString(
            "iap_product",
            """
                { "default_product_id": "com.melbenex.sub.weekly2", "product_ids": [ "com.melbenex.sub.weekly2", "com.melbenex.sub.monthly2", "com.melbenex.iap.lifetime2" ] }
            """.trimIndent(),
        ).let {
            val json = JSONObject(it)
            // Array elements are read by index, so order is kept; the default JSON yields a list
            // of three ids, and an empty array gives an empty list.
            ProductList(json.getString("default_product_id"), json.getJSONArray("product_ids").let { array ->
                (0 until array.length()).map { index -> array.getString(index) }
            })
        }
        // The activity is passed along with the product because selectProduct takes it as an
        // argument.
        purchaseAdapter = PriceAdapter { product -> viewModel.selectProduct(requireActivity(), product) }
        binding.rvPurchase.adapter = purchaseAdapter
        // The observers run in separate coroutines so that one suspending does not hold up the
        // other. Both belong to the fragment's lifecycleScope and are cancelled with it.
        lifecycleScope.launch {
            observeProducts(this@UpgradeProFragment, productState)
        }
        lifecycleScope.launch {
            observeProLoading(this@UpgradeProFragment)
        }

        with(binding) {
            // Each control passes a distinct index (0 to 3) so the shared listener class can tell
            // which one was clicked.
            btnClose.setOnClickListener(UpgradeClickListener(this@UpgradeProFragment, 0))
            btnTry.setOnClickListener(UpgradeClickListener(this@UpgradeProFragment, 1))
            tvRestore.setOnClickListener(UpgradeClickListener(this@UpgradeProFragment, 2))
            tvTerms.setOnClickListener(UpgradeClickListener(this@UpgradeProFragment, 3))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the hiding done in onViewCreated, so the bars come back once this screen's view
        // is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Show the system bars
            requireActivity().window.insetsController?.show(WindowInsets.Type.systemBars())
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag set in onViewCreated at
            // once.
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UpgradeProBinding {
        // attachToRoot is false: the container only supplies layout params, and the caller
        // attaches the view.
        val view = inflater.inflate(R.layout.fragment_upgrade_pro, container, false)
        // Every required view is looked up in turn; the id tried last names the missing one
        var id = R.id.btnClose
        // Any missing view leaves the block through return@run and reaches the throw below. When
        // every view is found, the function returns from inside the block.
        run {
            val btnClose = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.btnTry
            val btnTry = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.ivFeature
            // The result is thrown away, but the lookup still makes the view's presence a
            // requirement.
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.ll_purchase_success
            val llPurchaseSuccess = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.rvPurchase
            val rvPurchase = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = R.id.textView2
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.textView3
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tvAutoRenew
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_backup
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tvCancelAnyTime
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_cannot_retrieve
            val tvCannotRetrieve = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_remove
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tvRestore
            val tvRestore = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_scan_all
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_scan_contact
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tvTerms
            val tvTerms = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tvTitle
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_vip_custom
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.v_line
            val vLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The root must be a NestedScrollView; any other root type throws ClassCastException
            // here.
            return UpgradeProBinding(
                view as NestedScrollView,
                btnClose,
                btnTry,
                llPurchaseSuccess,
                rvPurchase,
                tvCannotRetrieve,
                tvRestore,
                tvTerms,
                vLine,
            )
        }
        // getResourceName gives the full "package:type/name" form, which makes the exception point
        // at the layout id that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
