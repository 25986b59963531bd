package language

/** The apply-language screen's binding (view_apply_language), as its insets handler names it. */
typealias LanguageBinding = binding.LanguageSelectorBinding
