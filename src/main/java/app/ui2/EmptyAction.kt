package app.ui2

/**
 * Shared no-op callback for places that require an action but need none.
 */
object EmptyAction: () -> Unit {
    override fun invoke() {
        return Unit
    }
}
