package v4

/** An item that has a key: LambdaDispatcher kind 6 tells two items the same when their keys are equal. */
interface ItemKeyed<K> {
    val key: K
}
