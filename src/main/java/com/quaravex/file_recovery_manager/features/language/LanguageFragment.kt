/*
 * Shows a fixed list of language and country pairs and marks the pair saved in the view model's
 * SharedPreferences as selected, defaulting to en and US. The view model supplies both the
 * preferences and the context. setLocale applies a choice in order: it sets the JVM default
 * locale, updates the app configuration, saves both codes, then restarts MainActivity in a fresh
 * task and finishes the current activity.
 */
package com.quaravex.file_recovery_manager.features.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerOnlyBinding
import app.ui.settings.SettingsListAdapter
import app.ads4.LanguageItem
import app.ui.base.BaseBindingFragment as BaseUiFragment

@AndroidEntryPoint
class LanguageFragment :
    BaseUiFragment<RecyclerOnlyBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = RecyclerOnlyBinding.bind(
        inflater.inflate(
            R.layout.fragment_language,
            parent,
            false
        )
    )

    /**
     * Assigned in onViewCreated before submitList uses it.
     */
    lateinit var adapter: SettingsListAdapter
    /**
     * Created lazily by Hilt and scoped to this fragment.
     */
    private val _viewModel by viewModels<LanguageViewModel>()

    /** The view model under the name the row callback (DispatchLambda kind 3) reads. */
    val viewModel: LanguageViewModel get() = _viewModel


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        val callback: (LanguageItem) -> Unit = {
            setLocale(
                it.languageCode,
                it.countryCode
            )
        }
        adapter = SettingsListAdapter(app.callbacks.DispatchLambda(this, 3))
        binding.recycler.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Each item is a language code, a country code and a flag drawable.
        val languages = listOf(
            LanguageItem(
                "en",
                "US",
                R.drawable.uk
            ),
            LanguageItem(
                "es",
                "ES",
                R.drawable.spain
            ),
            LanguageItem(
                "pt",
                "PT",
                R.drawable.portugal
            ),
            LanguageItem(
                "hi",
                "IN",
                R.drawable.india
            ),
            LanguageItem(
                "th",
                "TH",
                R.drawable.thailand
            ),
            LanguageItem(
                "de",
                "DE",
                R.drawable.germany
            ),
            LanguageItem(
                "ko",
                "KR",
                R.drawable.korea
            ),
            LanguageItem(
                "it",
                "IT",
                R.drawable.italy
            ),
            LanguageItem(
                "fil",
                "PH",
                R.drawable.philippines
            ),
            LanguageItem(
                "in",
                "ID",
                R.drawable.indonesia
            ),
            LanguageItem(
                "ar",
                "AR",
                R.drawable.france
            ),
            LanguageItem(
                "vi",
                "VN",
                R.drawable.vietnam
            ),
            LanguageItem(
                "ja",
                "JP",
                R.drawable.japan
            )
        )

        // Đánh dấu ngôn ngữ đã chọn
        val sharedPrefs = _viewModel.sharedPreferences
        // The null fallback covers a null stored value, so the later comparison never sees null.
        val savedLanguageCode = sharedPrefs.getString(
            "language_code",
            "en"
        ) ?: "en"
        val savedCountryCode = sharedPrefs.getString(
            "country_code",
            "US"
        ) ?: "US"
        // Both codes must match. A saved pair such as en and GB selects no row.
        languages.forEach { lang ->
            lang.isSelected = (lang.languageCode == savedLanguageCode &&
                    lang.countryCode == savedCountryCode)
        }

        // Gửi danh sách ngôn ngữ cho adapter
        adapter.submitList(languages)
    }

    /**
     * Applies the chosen language: the default locale and the app configuration, the saved codes
     * (language_code / country_code), then the main screen starts again alone in the new language.
     */
    private fun setLocale(languageCode: String, countryCode: String) {
        // Built from the two codes, for example "es" and "ES" give the locale es_ES.
        val locale = java.util.Locale(languageCode, countryCode)
        // Locale.setDefault is process-wide, so every later default-locale formatting call uses
        // the new locale.
        java.util.Locale.setDefault(locale)
        val appContext = _viewModel.context
        // The configuration object is changed in place before it is passed to
        // createConfigurationContext.
        val configuration = appContext.resources.configuration
        configuration.setLocale(locale)
        appContext.createConfigurationContext(configuration)
        // apply() writes asynchronously, so the codes are queued before the restart reads them.
        _viewModel.sharedPreferences.edit()
            .putString("language_code", languageCode)
            .putString("country_code", countryCode)
            .apply()
        val intent = android.content.Intent(requireContext(), com.quaravex.file_recovery_manager.activities.MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the existing activities, so the new
        // MainActivity starts alone.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        requireActivity().finish()
    }
}
