package upgrade.ui

/** observeProducts' name for the upgrade screen's offer. */
typealias UnknownAuthStatus = upgrade.ProductList
