package billingcallback

import android.util.Log
import billing.BillingManager
import billingstate.PurchaseStateUpdater
import callback.OnPurchasesListener
import model.PurchaseInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A purchases query's answer (callback.OnPurchasesListener) as the refresh's callbacks take it. */
fun interface PurchasesQueryCallback : OnPurchasesListener {
    fun onQueryDone(purchases: ArrayList<*>)

    override fun onPurchasesLoaded(purchases: ArrayList<PurchaseInfo>) = onQueryDone(purchases)
}
