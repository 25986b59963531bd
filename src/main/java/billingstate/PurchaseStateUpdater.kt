package billingstate

/** What the billing handler's last purchase refresh found owned: in-app purchases and subscriptions. */
class PurchaseState {
    @Volatile
    var inAppPurchases: List<*> = emptyList<Any>()

    @Volatile
    var subscriptions: List<*> = emptyList<Any>()
}

/** Keeps a refresh's query answers in the billing handler's state. */
object PurchaseStateUpdater {
    fun updateInAppPurchases(state: PurchaseState, purchases: List<*>) {
        state.inAppPurchases = ArrayList(purchases)
    }

    fun updateSubscriptions(state: PurchaseState, purchases: List<*>) {
        state.subscriptions = ArrayList(purchases)
    }
}
