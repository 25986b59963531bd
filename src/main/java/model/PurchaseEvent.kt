package model

/** Purchase flow state: 1 purchasing, 2 purchased, 3 failed or cancelled, 4 pending; purchase when known. */
data class PurchaseEvent(val state: Int, val purchase: PurchaseInfo?)
