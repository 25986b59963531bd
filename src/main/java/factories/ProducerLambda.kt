package factories

/** A fragment's ownerProducer (`by viewModels(ownerProducer = ...)`): billing.ProviderLambda kind 0 runs it. */
typealias ProducerLambda = () -> Any?
