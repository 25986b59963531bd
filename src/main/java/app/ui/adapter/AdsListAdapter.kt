/*
 * Shows a RecyclerView list that mixes header, feature and action rows with native ad rows.
 * submitItems wraps each ListItemModel in a ModelItem, and for non-premium users it lets the
 * NativeAdSession insert AdRow entries on the IO dispatcher before the list is submitted.
 * getItemViewType maps content rows to 0, 1 and 2 and each ad row to 1,000,000 plus its ad index.
 * onCreateViewHolder builds an ad slot in code for any type of at least 1,000,000 and inflates a
 * layout for the others. Ad rows bind through bindAdViewHolder, which reads and updates the
 * per-index state list in the session's ad cache, while the attach and detach callbacks keep the
 * session's RecyclerView reference and each ad holder's visibility flag current.
 */
package app.ui.adapter

import app.model.AdRow
import app.model.ListRow
import app.model.ModelItem
import app.model.ActionItem
import app.model.FeatureItem
import app.model.HeaderItem
import app.model.ListItemModel

import app.manager.AdManager
import tracking.AdEventTracker
import tracking.AdImpressionEvent
import adconfig.AdPosition
import adconfig.AdType
import adconfig.NativeAdConfig

import app.ads4.AdsUtils

import app.ads2.NoNativeAd as EmptyNativeAdSlot
import app.ads2.NativeAdSession
import com.base.ads.admob.nativead.NativeAdState
import app.ads2.NativeAdViewHolder
import app.ads2.Success as NativeAdSuccess

import views.ViewFinder

import com.base.ads.admob.nativead.AdState
import com.base.ads.admob.nativead.NativeHelper

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams as k0_2

import com.facebook.appevents.o_2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.card.MaterialCardView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.core.di.ActionItemBinding
import app.core.di.HeaderItemBinding
import app.files.dao.FeatureItemBinding

import unnamed.ContactDiffCallback
import androidx.viewbinding.ViewBindings

/**
 * activity, screenName and isFullScreen are used only to set up fullScreenFlag and the
 * NativeAdSession, while onItemClick is shared by every feature and action holder this adapter
 * creates.
 */
class AdsListAdapter(
    activity: FragmentActivity,
    screenName: String,
    isFullScreen: Boolean,
    private val onItemClick: (ListItemModel) -> Unit,
) : ListAdapter<ListRow, RecyclerView.ViewHolder>(ContactDiffCallback(10)) {
    /** The backup list's form: a row tap goes to the click dispatcher (LambdaDispatcher kind 3). */
    constructor(activity: FragmentActivity, screenName: String, isFullScreen: Boolean, onItemClick: app.core.math.LambdaDispatcher) :
        this(activity, screenName, isFullScreen, { item: ListItemModel -> onItemClick(item); Unit })

    /**
     * Each ad index gets its own view type, for example adIndex 3 gives 1,000,003, so RecyclerView
     * reuses an ad holder only for a row with the same index. A negative adIndex such as -1 gives
     * 999,999, which onCreateViewHolder rejects with IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ModelItem -> when (item.model) {
                is HeaderItem -> 0
                is FeatureItem -> 1
                is ActionItem -> 2
            }
            is AdRow -> item.adIndex + 1_000_000
        }
    }


    // ADS

    val spanCount = 1
    /**
     * Declared above the init block, so Kotlin has already set it when init passes it to the
     * session.
     */
    val fullScreenFlag = if (isFullScreen) 1 else 0

    /**
     * Assigned once in init; it supplies the ad config, margins, screen name, state cache,
     * coroutine scope and loader used by view creation, binding and submitItems.
     */
    val cacheHelper: NativeAdSession

    init {
        // Falls back to a small, left-positioned ad config when ViewFinder has no cached config.
        val adConfig: NativeAdConfig =
            ViewFinder.cachedConfig
                ?: NativeAdConfig(type = AdType.SMALL, position = AdPosition.LEFT)

        val adUnitIds = listOf("ca-app-pub-0000000000000000/0000000000")
        // Both margins are kept in the session and used for every ad slot's layout params and for
        // each expand call during binding.
        val horizontalMargin = AdsUtils.dpToPx(8, activity)
        val verticalMargin = AdsUtils.dpToPx(8, activity)

        cacheHelper = NativeAdSession(
            activity,
            fullScreenFlag,
            adConfig,
            screenName,
            adUnitIds,
            horizontalMargin,
            verticalMargin,
            activity
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The session holds the RecyclerView only while the adapter is attached, and the reference
        // is cleared in onDetachedFromRecyclerView.
        cacheHelper.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        cacheHelper.recyclerView = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // isAdVisible follows whether the ad slot is on screen: true here, false on detach, and
        // also set true when a known ad state is bound.
        if (holder is NativeAdViewHolder)
            holder.isAdVisible = true
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is NativeAdViewHolder) {
            holder.isAdVisible = false
        }
    }


    /**
     * Each cast below matches the holder class that onCreateViewHolder makes for the same view
     * type, so a row and its holder always agree.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {

            is ModelItem -> when (val model = item.model) {
                is HeaderItem -> {
                    val headerHolder = holder as HeaderViewHolder
                    (headerHolder.binding.tvTitle as TextView).setText(model.title)
                }
                is FeatureItem -> {
                    val featureHolder = holder as FeatureViewHolder
                    val binding = featureHolder.binding
                    (binding.ivIcon as ImageView).setImageResource(model.iconRes)
                    (binding.tvTitle as TextView).setText(model.title)
                    val card = binding.root as MaterialCardView
                    // The listener is replaced on every bind, so a recycled card reports the model
                    // it now shows rather than the previous one.
                    card.setOnClickListener { featureHolder.onItemClick(model) }
                    // Both branches set a stroke, so a recycled card never keeps the previous
                    // item's selection highlight.
                    if (model.isSelected) {
                        card.setStrokeColor(card.context.getColor(R.color.primary))
                    } else {
                        card.setStrokeColor(card.context.getColor(R.color.surface))
                    }
                }
                is ActionItem -> {
                    // As with feature cards, the click listener is set on every bind to capture
                    // the current model.
                    val actionHolder = holder as ActionViewHolder
                    val binding = actionHolder.binding
                    (binding.tvSubTitle as TextView).setText(model.subtitle)
                    (binding.tvTitle as TextView).setText(model.title)
                    (binding.ivIcon as ImageView).setImageResource(model.iconRes)
                    (binding.root as ConstraintLayout).setOnClickListener { actionHolder.onItemClick(model) }
                }
            }

            is AdRow -> {
                if (holder is NativeAdViewHolder) {
                    bindAdViewHolder(holder, position, item.adIndex)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Ad slots are built in code, with no inflated layout, and take their sizing from the
        // session's config.
        if (viewType >= 1_000_000) {
            val helper = cacheHelper
            val context = parent.context
            val layout = FrameLayout(context)
            val adConfig = helper.adConfig
            // Width always fills the parent, and height fills only for full-screen ads.
            val height = if (adConfig.type == AdType.FULL_SCREEN) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            // RecyclerView's layout params extend MarginLayoutParams, which lets the session
            // margins be applied on all four sides.
            val params: ViewGroup.MarginLayoutParams = k0_2(ViewGroup.LayoutParams.MATCH_PARENT, height)
            val horizontalMargin = helper.horizontalMargin
            val verticalMargin = helper.verticalMargin
            params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
            layout.layoutParams = params
            val adHolder = NativeAdViewHolder(layout)
            val applicationContext = layout.context.applicationContext
            // A new slot starts in AdState.HIDE and stays empty until bindAdViewHolder shows a
            // loaded ad or a loading state.
            val nativeHelper = NativeHelper(layout, adConfig, applicationContext)
            adHolder.nativeHelper = nativeHelper
            nativeHelper.setAdState(AdState.HIDE, false)
            return adHolder
        }

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // The root of the header layout must itself be a TextView, and the binding uses it
                // both as the root and as the title.
                val view = inflater.inflate(R.layout.item_header, parent, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as TextView
                HeaderViewHolder(HeaderItemBinding(13, textView, textView))
            }

            1 -> {
                val view = inflater.inflate(R.layout.item_feature, parent, false)
                // missingId always holds the ID currently being looked up, so the exception names
                // the first missing child; for example, if ivIcon exists but tvTitle does not, the
                // message names tvTitle.
                var missingId = R.id.ivIcon
                val ivIcon = ViewBindings.findChildViewById(view, R.id.ivIcon) as ImageView?
                if (ivIcon != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                    if (tvTitle != null) {
                        val card = view as MaterialCardView
                        return FeatureViewHolder(
                            FeatureItemBinding(card, 24, ivIcon, tvTitle),
                            onItemClick
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {
                // The same lookup runs in the order ivIcon, tvSubTitle, tvTitle, and missingId
                // moves forward before each step.
                val view = inflater.inflate(R.layout.item_repair_photos, parent, false)
                var missingId = R.id.ivIcon
                val ivIcon = ViewBindings.findChildViewById(view, R.id.ivIcon) as ImageView?
                if (ivIcon != null) {
                    missingId = R.id.tvSubTitle
                    val tvSubTitle = ViewBindings.findChildViewById(view, R.id.tvSubTitle) as TextView?
                    if (tvSubTitle != null) {
                        missingId = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                        if (tvTitle != null) {
                            val layout = view as ConstraintLayout
                            return ActionViewHolder(
                                ActionItemBinding(layout, ivIcon, tvSubTitle, tvTitle, 6),
                                onItemClick
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    /**
     * Premium users always get a collapsed, cleared slot. A negative index, or one past the end of
     * the state list, leaves the holder as it was. Any other index picks a branch by the cached
     * state.
     */
    fun bindAdViewHolder(holder: NativeAdViewHolder, position: Int, adIndex: Int) {
        val helper = cacheHelper
        ViewFinder.logDebug("AdapterCacheHelperImpl", "applyAdsViewHolder: applying ads $position $adIndex")
        if (AdManager.getInstance().sharedPreferences.isPremium()) {
            holder.collapse()
            holder.clearAd()
        } else if (adIndex >= 0) {
            // This list belongs to the session's cache, and the empty-slot branch writes to it.
            val adStates = helper.adCache.states
            if (adIndex < adStates.size) {
                ViewFinder.logDebug("AdapterCacheHelperImpl", "applyAdsViewHolder: ads state ${adStates[adIndex]}")
                holder.isAdVisible = true
                val state = adStates[adIndex]
                val adConfig = helper.adConfig
                val verticalMargin = helper.verticalMargin
                val horizontalMargin = helper.horizontalMargin
                // A loaded ad is bound and shown, and an impression is tracked each time the slot
                // is bound.
                if (state is NativeAdSuccess) {
                    holder.expand(horizontalMargin, verticalMargin)
                    holder.nativeHelper?.bindAd(state.nativeAd)
                    holder.nativeHelper?.setAdState(AdState.SHOW, false)
                    val scale = com.bumptech.glide.c_2.d(adConfig.type)
                    AdEventTracker.track(AdImpressionEvent(scale, holder.itemView.id), helper.screenName)
                } else if (state is EmptyNativeAdSlot) {
                    // Only when o_2.Q returns true for the application context is the state set to
                    // LOADING, before the request starts, so a rebind during the load takes the
                    // LOADING branch and does not launch a second request.
                    if (o_2.Q(holder.itemView.context.applicationContext)) {
                        adStates[adIndex] = NativeAdState.LOADING
                        holder.expand(horizontalMargin, verticalMargin)
                        holder.nativeHelper?.setAdState(AdState.LOADING, false)
                        // Collapses the slot when the ad request ends without an ad
                        val onAdResult: (Boolean) -> Unit = { loaded -> if (!loaded) holder.collapse() }
                        // The load runs in the session's scope. If the job ends with a cause, such
                        // as cancellation or an exception, onAdResult(false) collapses the slot.
                        helper.scope.launch {
                            helper.loadAd(onAdResult, adIndex, position)
                        }.invokeOnCompletion { cause -> if (cause != null) onAdResult(false) }
                    } else {
                        holder.collapse()
                        holder.clearAd()
                    }
                } else if (state == NativeAdState.FAILED) {
                    // failureMode 1 removes the slot's space; any other value keeps it expanded
                    // but empty.
                    if (adConfig.failureMode == 1) {
                        holder.collapse()
                    } else {
                        holder.expand(horizontalMargin, verticalMargin)
                    }
                    holder.clearAd()
                } else if (state == NativeAdState.LOADING) {
                    // A request is already running, so only the loading indicator is refreshed.
                    holder.nativeHelper?.setAdState(AdState.LOADING, false)
                }
            }
        }
    }


    /**
     * withContext returns to the caller's dispatcher, so submitList runs on the same thread that
     * called submitItems; the premium path skips ad insertion and does no work on the IO
     * dispatcher. Both paths hand ListAdapter a new list to diff against the current one.
     */
    suspend fun submitItems(items: List<ListItemModel>) {
        val listWithAds: List<ListRow>
        if (AdManager.getInstance().sharedPreferences.isPremium()) {
            listWithAds = items.map { ModelItem(it) }
            super.submitList(listWithAds.toMutableList<ListRow>())
        } else {
            listWithAds = withContext(Dispatchers.IO) {
                cacheHelper.insertAdRows(items)
            }
            super.submitList(listWithAds.toMutableList())
        }
    }
}
