package com.hk.draberex.ads.billing

/** A purchase as PurchaseViewModel reads BillingManager's lists. */
typealias PurchaseRecord = model.PurchaseInfo
