package supplier

/** Supplies one value on demand (BillingManagerImpl: the connectivity service). */
interface ValueSupplier {
    fun get(): Any?
}
