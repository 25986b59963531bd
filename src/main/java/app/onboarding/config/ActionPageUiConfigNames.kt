package app.onboarding.config

// The names the action page (BaseActionPageActivity, ButtonStateCollector, ActionButtonClickListener)
// reads ActionPageUiConfig's values under.

/** The title's style. */
val ActionPageUiConfig.titleText: TextStyle? get() = itemTitle

/** The text of the title view (empty: the title is hidden). */
val ActionPageUiConfig.descriptionText: String get() = getTitleText

/** The description's style. */
val ActionPageUiConfig.descriptionStyle: TextStyle? get() = itemDescription
val ActionPageUiConfig.actionText: String get() = getActionText
val ActionPageUiConfig.skipText: String get() = getSkipText

/** Next and Skip go through the interstitial (unless remote config turns it off). */
val ActionPageUiConfig.enableAdsAction: Boolean get() = true
val ActionPageUiConfig.enableAdsSkip: Boolean get() = true

val ActionPageUiConfig.enabledBackground: Int? get() = backgroundActionButton
val ActionPageUiConfig.disabledBackground: Int? get() = backgroundActionButtonDisabled
val ActionPageUiConfig.enabledTextStyle: TextStyle? get() = itemAction
val ActionPageUiConfig.disabledTextStyle: TextStyle? get() = itemActionDisabled
val ActionPageUiConfig.preloadItems get() = additionalLoaders

/** The tracked names of the next (primary) and skip (secondary) buttons. */
class ButtonNames(val primary: String, val secondary: String)

val ActionPageUiConfig.buttonNames: ButtonNames
    get() = ButtonNames(trackingConfig.btnDoneName, trackingConfig.btnSkipName)
