/*
 * Page event that carries source load states and optional mediator load states. It compares both
 * fields by value and prints a multi-line debug string that leaves out the mediator line when the
 * mediator is null.
 */
package app.core.math

class LoadStateUpdate(
    val sourceLoadStates: LoadState,
    val mediatorLoadStates: LoadState?
) : PageEvent<Nothing>() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is LoadStateUpdate) {
            if (sourceLoadStates != other.sourceLoadStates) {
                false
            } else {
                mediatorLoadStates == other.mediatorLoadStates
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        val mediatorHash = mediatorLoadStates?.hashCode() ?: 0
        // A null mediator adds 0, so it hashes the same as a mediator whose hash is 0.
        return sourceLoadStates.hashCode() * 31 + mediatorHash
    }

    override fun toString(): String {
        var str = "PageEvent.LoadStateUpdate (\n" + "                    |   sourceLoadStates: $sourceLoadStates\n" + "                    "
        mediatorLoadStates?.let { state ->
            str += "|   mediatorLoadStates: $state\n"
        }
        // trimMargin removes the indentation up to each "|", which lines up the pieces.
        return (str + "|)").trimMargin()
    }
}
