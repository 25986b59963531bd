package helpers

import androidx.core.graphics.Insets
import app.onboarding.config.LanguageUiConfig
import binding.LanguageSelectorBinding

/** Keeps the apply-language view clear of the system bars (its own spacing comes from the config). */
object InsetsHelper {
    @JvmStatic
    fun applySystemBars(binding: LanguageSelectorBinding, config: LanguageUiConfig, systemBars: Insets) {
        binding.root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
    }
}
