/*
 * Bundles what an action page shows and does: the screen to open next, colour and drawable
 * resources, texts with their styles, padding, ad loaders, tracking names and an optional callback
 * for the next action.
 */
package app.onboarding.config

import android.content.Intent
import androidx.annotation.ColorRes
import app.loaders.DefaultAdsList
import app.placement.ProvidableType as InAdsLoaderData
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/**
 * The skip button's background defaults to the disabled action button's drawable. Texts other than
 * the title, and all five text styles, have no defaults and must be passed.
 */
data class ActionPageUiConfig(
    val targetIntent: Intent?,
    @get:ColorRes val backgroundColorRes: Int? = R.color.background,
    val backgroundImageRes: Int? = null,
    val backgroundActionButton: Int? = R.drawable.button_action_page,
    val backgroundActionButtonDisabled: Int? = R.drawable.bg_radius_16,
    val backgroundSkipButton: Int? = backgroundActionButtonDisabled,
    val getTitleText: String = "",
    val getDescriptionText: String,
    val getActionText: String,
    val getSkipText: String,
    val itemTitle: TextStyle?,
    val itemDescription: TextStyle?,
    val itemAction: TextStyle?,
    val itemActionDisabled: TextStyle?,
    val itemSkip: TextStyle?,
    val onePadding: Int,
    val additionalLoaders: List<InAdsLoaderData> = DefaultAdsList,
    val trackingConfig: ActionPageTrackingConfig,
    val onNextActionCalled: (() -> Unit)? = null
)
