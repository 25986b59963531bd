package holders

/** A holder whose current value billing.ProviderLambda kind 15 returns. */
fun interface ValueHolder {
    fun current(): Any?
}
