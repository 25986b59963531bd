package products

/** The price list's item: the upgrade screen's product. */
typealias ProductDetail = billing.HKProductDetails
