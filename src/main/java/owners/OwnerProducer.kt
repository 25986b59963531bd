package owners

/** A fragment's ownerProducer: billing.ProviderLambda kind 10 runs it. */
typealias OwnerProducer = () -> Any?
