/*
 * Lets start-page code call UiHelpers' styling as extensions on the view or colour itself; each
 * one only forwards its receiver and arguments to UiHelpers.
 */
package ui

import android.view.View
import android.widget.TextView
import app.onboarding.config.BackgroundUiConfig
import app.onboarding.config.TextStyle
import app.ui3.UiHelpers

// The start page's style helpers, as extensions over UiHelpers'.

fun TextView.applyTextStyle(style: TextStyle) = UiHelpers.applyTextStyle(this, style)

fun View.applyBackgroundStyle(background: BackgroundUiConfig?, cornerRadiusPx: Float) =
    UiHelpers.applyBackgroundStyle(this, background, cornerRadiusPx)

fun Int.isDarkColor(): Boolean = UiHelpers.isDarkColor(this)
