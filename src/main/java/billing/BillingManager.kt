package billing

/** The billing handler under the name the purchase-refresh callbacks cast to (app.manager.PurchaseHandler). */
typealias BillingManager = app.manager.PurchaseHandler
