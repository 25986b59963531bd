package elements

/** An element whose value billing.ProviderLambda kind 2 reads from the head of a list. */
fun interface ListElement {
    fun value(): Any?
}
