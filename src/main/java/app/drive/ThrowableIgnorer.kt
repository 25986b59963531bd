/*
 * A function object that takes a Throwable and does nothing with it, whatever kind it holds; the
 * private constructor limits instances to eight shared companion values over kinds 0 to 4.
 */
package app.drive

public final class ThrowableIgnorer private constructor(
    private val kind: Int,
) : (Throwable) -> Unit {
    /**
     * Every branch, kinds above 3 included, yields Unit, so the kind never changes the outcome.
     */
    override fun invoke(it: Throwable) {
        when (kind) {
            0, 1, 2, 3 -> Unit
            else -> Unit
        }
    }

    companion object {
        public val ignoreError: ThrowableIgnorer = ThrowableIgnorer(0)

        public val skipError: ThrowableIgnorer = ThrowableIgnorer(1)

        public val dropError: ThrowableIgnorer = ThrowableIgnorer(2)

        public val swallowError: ThrowableIgnorer = ThrowableIgnorer(3)

        public val discardError: ThrowableIgnorer = ThrowableIgnorer(4)

        public val onSuccessCancelled: ThrowableIgnorer = ThrowableIgnorer(0)

        public val onResolutionCancelled: ThrowableIgnorer = ThrowableIgnorer(1)

        public val onFailureCancelled: ThrowableIgnorer = ThrowableIgnorer(2)
    }
}
