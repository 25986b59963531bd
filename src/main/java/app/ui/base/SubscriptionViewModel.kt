/*
 * Exposes whether the pro purchase is owned as a StateFlow that starts at false. It collects the
 * billing purchase flow in viewModelScope only while someone listens. Collection stays active for
 * 300000 ms, five minutes, after the last collector leaves, so short gaps such as a rotation don't
 * restart it.
 */
package app.ui.base

import app.core.di.AdsHelper
import com.hk.draberex.ads.billing.BillingManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

open class SubscriptionViewModel : ViewModel() {
    val isProSubscribed: StateFlow<Boolean?>

    init {
        isProSubscribed = AdsHelper.observePurchases(BillingManager.getInstance())
            .stateInWhileSubscribed(false)
    }

    fun Flow<Boolean?>.stateInWhileSubscribed(initialValue: Boolean?): StateFlow<Boolean?> {
        return stateIn(
            this@SubscriptionViewModel.viewModelScope,
            SharingStarted.WhileSubscribed(300000L),
            initialValue
        )
    }

    /** The same, in the argument form the cloud screens call it with. */
    @JvmName("stateInWhileSubscribedOf")
    fun stateInWhileSubscribed(flow: Flow<Boolean?>, initialValue: Boolean?): StateFlow<Boolean?> =
        flow.stateInWhileSubscribed(initialValue)
}
