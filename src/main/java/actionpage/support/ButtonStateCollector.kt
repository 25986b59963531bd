/*
 * Keeps the next button's look in step with the view model's primary-enabled flow, and
 * collectLatest drops an unfinished update when a newer value arrives. The function suspends for
 * as long as the flow is collected, so it has to run inside a coroutine.
 */
package actionpage.support

import com.hk.draberex.startpage.actionpage.BaseActionPageActivity
import kotlinx.coroutines.flow.collectLatest
import app.ui3.UiHelpers
import app.onboarding.config.disabledBackground
import app.onboarding.config.disabledTextStyle
import app.onboarding.config.enabledBackground
import app.onboarding.config.enabledTextStyle

internal suspend fun ButtonStateCollector(activity: BaseActionPageActivity) {
    activity.viewModel.isPrimaryButtonEnabled.collectLatest { isEnabled ->
        activity.config.disabledBackground?.let { disabledRes ->
            if(isEnabled) {
                activity.config.enabledBackground?.let {
                    activity.binding.btnNext.setBackgroundResource(it)
                }
            } else {
                activity.binding.btnNext.setBackgroundResource(disabledRes)
            }
        } ?: run {
            activity.binding.btnNext.isEnabled = isEnabled
        }
        // Text styles apply only when a disabled style is configured; an enabled style alone is
        // ignored.
        activity.config.disabledTextStyle?.let {
            if(!isEnabled) {
                UiHelpers.applyTextStyle(activity.binding.btnNext, it)
            } else {
                activity.config.enabledTextStyle?.let {
                    UiHelpers.applyTextStyle(activity.binding.btnNext, it)
                }
            }
        }
    }
}
