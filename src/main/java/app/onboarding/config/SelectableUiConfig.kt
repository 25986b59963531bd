package app.onboarding.config

import androidx.annotation.DimenRes

data class SelectableUiConfig(
    val normalConfig: ButtonUiConfig,
    val selectedConfig: ButtonUiConfig? = null,
    val showDivider: Boolean = false,
    @DimenRes val extraIconSize: Int? = null
) {
    /**
     * Never null: this falls back to normalConfig when no selected style is given.
     */
    fun getActiveConfig(): ButtonUiConfig {
        return selectedConfig ?: normalConfig
    }
}
