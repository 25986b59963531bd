package com.quaravex.file_recovery_manager.features.language

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui.base.SubscriptionViewModel

/**
 * Holds the injected SharedPreferences that LanguageFragment reads the saved codes from.
 */
@HiltViewModel
class LanguageViewModel @Inject constructor(
    val context: Context,
    val sharedPreferences: SharedPreferences
) : SubscriptionViewModel() {
    /** The preferences under the name the language row callback (DispatchLambda kind 3) writes. */
    val preferences: SharedPreferences get() = sharedPreferences
}
