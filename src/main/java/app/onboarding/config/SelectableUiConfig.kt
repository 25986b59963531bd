package app.onboarding.config

import androidx.annotation.DimenRes

data class SelectableUiConfig(
    val normalConfig: ButtonUiConfig,
    @get:JvmName("activeConfigOrNull") val activeConfig: ButtonUiConfig? = null,
    val showDivider: Boolean = false,
    @DimenRes val extraIconSize: Int? = null
) {
    /** Java callers pass the default-argument mask of the omitted parameters; it is not needed. */
    constructor(normalConfig: ButtonUiConfig, selectedConfig: ButtonUiConfig?, defaultsMask: Int) :
        this(normalConfig, selectedConfig)

    /** The selected style under its other name (the start pages' button). */
    val selectedConfig: ButtonUiConfig? get() = activeConfig

    /**
     * Never null: this falls back to normalConfig when no selected style is given.
     */
    fun getActiveConfig(): ButtonUiConfig {
        return selectedConfig ?: normalConfig
    }
}
