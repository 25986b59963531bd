/*
 * Runs one onboarding step screen whose look and exit path come from a config that each subclass
 * supplies, with the page content in a fragment that the subclass also supplies. onCreate reads
 * the config to pick system bar icon colours. It then builds the binding, adds the fragment on a
 * fresh start only, and applies the config's texts, styles and backgrounds. The Next and Skip
 * buttons both end in proceed(), which may first pass through an interstitial. proceed() starts
 * the config's target intent when there is one and always finishes the screen.
 */
package com.hk.draberex.startpage.actionpage

import app.onboarding.config.ActionPageUiConfig
import actionpage.support.ActionPageViewModel
import actionpage.support.ButtonStateCollector
import app.manager.AdManager as AdsManager
import app.manager.ConfigManager as RemoteConfigManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import clicklistener.DebouncedClickListener
import com.facebook.appevents.i_2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.startpage.actionpage.ActionPageInsets as a_2
import screen.ContextProvider as MyContextWrapper
import databinding.ActionPageBinding
import actionpage.support.ViewModelFragment as BaseFragment
import kotlinx.coroutines.launch
import app.ui3.UiHelpers
import tracking.AdEventTracker
import androidx.viewbinding.ViewBindings
import app.onboarding.config.actionText
import app.onboarding.config.descriptionStyle
import app.onboarding.config.descriptionText
import app.onboarding.config.enableAdsAction
import app.onboarding.config.enableAdsSkip
import app.onboarding.config.skipText
import app.onboarding.config.titleText

/**
 * Subclasses must implement provideConfig and createFragment; the view model is shared with the
 * page fragment through viewModels().
 */
abstract class BaseActionPageActivity : AppCompatActivity(), MyContextWrapper {

    companion object {
        @JvmStatic
        fun skipWithDefault(activity: BaseActionPageActivity) {
            // A no-op action means leaving only starts the target intent unchanged; the
            // interstitial is skipped when the remote flag disables it.
            activity.showInterstitialThen { }
        }
    }

    val viewModel: ActionPageViewModel by viewModels()
    lateinit var binding: ActionPageBinding
    override fun getContext(): Context = this

    /** Ads of this screen report its screen name. */
    override fun getPlacement(): String = getScreenName()
    /**
     * provideConfig runs once, on the first getConfig call in onCreate, so it must already work at
     * that point; every later read returns the same object.
     */
    val configLazy = lazy { provideConfig() }
    fun getConfig() = configLazy.value
    @get:JvmName("configValue")
    val config: ActionPageUiConfig get() = getConfig()

    /** Leaves through the interstitial step to the target screen. */
    fun skipWithDefault() = skipWithDefault(this)
    abstract fun provideConfig(): ActionPageUiConfig
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        i_2.x(this)
        val colorBg =
            getConfig().backgroundColorRes

        // With no background colour the light style is used, so bar icons are dark; a dark colour
        // resource gives white icons. Both bars get the same style.
        val style = if (colorBg != null && UiHelpers.isDarkColor(
                getColor(colorBg)
            )) {
            // nền tối -> icon trắng
            SystemBarStyle.dark(Color.TRANSPARENT)
        } else {
            // nền sáng -> icon đen
            SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT
            )
        }
        enableEdgeToEdge(statusBarStyle = style, navigationBarStyle = style)
        // The layout is inflated with no parent and attached by setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_action_page, null, false)
        // Every child view is required; a missing one fails with its resource name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T {
            // This casts without checking the type, so a view of the wrong class fails only when
            // the typed value is used.
            return ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val backgroundImg = requireChild<ImageView>(R.id.background_img)
        val btnNext = requireChild<TextView>(R.id.btn_next)
        val btnSkip = requireChild<TextView>(R.id.btn_skip)
        val description = requireChild<TextView>(R.id.description)
        val fragmentContainer = requireChild<FrameLayout>(R.id.fragmentContainer)
        val loadingView = requireChild<FrameLayout>(R.id.loading_view)
        val titleView = requireChild<TextView>(R.id.title)
        binding = ActionPageBinding(
            view as ConstraintLayout,
            backgroundImg,
            btnNext,
            btnSkip,
            description,
            fragmentContainer,
            loadingView,
            titleView
        )
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, a_2(this, 11))
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = createFragment()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, fragment)
                .commit()
           // commit() is asynchronous, so this hook runs before the fragment's views exist.
           onFragmentShown()
            // Logged only on a fresh start, not on rotation or process restore.
            AdEventTracker.logEvent("choose_file", "")
        }
        // ---- apply UI từ config ----
        // Background
        getConfig().backgroundColorRes?.let { binding.root.setBackgroundColor(resources.getColor(it, null)) }

        val style2 = getConfig().titleText
        if (style2 != null) {
            UiHelpers.applyTextStyle(binding.title, style2)
        }
        // The title uses INVISIBLE, which keeps its space in the layout, while an empty
        // description below uses GONE and frees it.
        if(getConfig().descriptionText.isNotEmpty()){
            binding.title.text = getConfig().descriptionText
            binding.title.visibility = View.VISIBLE
        }
        else{
            binding.title.visibility = View.INVISIBLE
        }
        if(getConfig().getDescriptionText.isNotEmpty()){
            binding.description.visibility = View.VISIBLE
            binding.description.text = getConfig().getDescriptionText
            getConfig().descriptionStyle?.let {
                UiHelpers.applyTextStyle(binding.description, it)
            }
        }
        else{
            binding.description.visibility = View.GONE
        }
        // Next button
        getConfig().backgroundActionButton?.let { it ->
            binding.btnNext.setBackgroundResource(it)
        }
        getConfig().itemAction?.let {
            UiHelpers.applyTextStyle(binding.btnNext, it)
        }
        if(getConfig().actionText.isNotEmpty()){
            binding.btnNext.text = getConfig().actionText
        }

        // The collector runs in the activity's lifecycle scope and is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            ButtonStateCollector(this@BaseActionPageActivity)
        }
        // Skip
        getConfig().backgroundSkipButton?.let { it ->
            binding.btnSkip.setBackgroundResource(it)
        }
        getConfig().itemSkip?.let {
            UiHelpers.applyTextStyle(binding.btnSkip, it)
        }
        if(getConfig().skipText.isNotEmpty()){
            binding.btnSkip.text = getConfig().skipText
        }
        // ---- events ----
        binding.btnNext.setOnClickListener(DebouncedClickListener(onNextClick@{
            // The change is reported even when the button is disabled; in that case the click does
            // nothing else.
            viewModel.isActionChanged(true)
            if(viewModel.enabledActionButton.value) {
                // With ads on for this button the interstitial path replaces proceed(), and
                // proceed() then runs from the ad callback.
                if (getConfig().enableAdsAction) {
                    showInterstitialThen { }
                    return@onNextClick
                }
                proceed { }
            }
        }, 1))
        binding.btnSkip.setOnClickListener(DebouncedClickListener(onSkipClick@{
            // Skip has no enabled check and leaves through the same two paths as Next, chosen by
            // its own flag.
            if(getConfig().enableAdsSkip){
                 showInterstitialThen { }
                 return@onSkipClick
            }
            proceed { }
        }, 1))
        // Block clicks through the loading overlay
        binding.loadingView.setOnClickListener {

        }
    }
    abstract fun createFragment(): BaseFragment

    /** Called once the fragment is added on a fresh start; for subclasses. */
    open fun onFragmentShown() {}
    /**
     * The interstitial is shown unless the remote boolean is true. In both branches the caller's
     * action reaches proceed(), so the action and the exit run after the ad closes, or at once.
     */
    fun showInterstitialThen(action: (targetIntent: Intent) -> Unit) {
        val remoteConfig = RemoteConfigManager.getInstance()
        if (!remoteConfig.getBoolean("disable_start_page_inter_after")) {
            AdsManager.getInstance().getInterstitialAd().show(this) { proceed(action) }
        } else {
            proceed(action)
        }
    }
    /**
     * The action gets the intent before it is started, so it can add extras. With no target intent
     * nothing is started, but the screen still finishes.
     */
    fun proceed(action: (targetIntent: Intent)-> Unit){
        val config = getConfig()
        i_2.w(this)
        config.targetIntent?.let { intent ->
            action(intent)
            startActivity(intent)
        }
        finish()
    }
}
