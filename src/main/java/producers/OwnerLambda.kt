package producers

/** A fragment's ownerProducer: billing.ProviderLambda kind 11 runs it. */
typealias OwnerLambda = () -> Any?
