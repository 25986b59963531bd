package app.tasks

/**
 * A click/completion handler shared by several screens; kind says whose. Kind 12 (ads,
 * AdsUtils.observeLifecycleDestroy) is answered here; the other kinds by their screen: the owner
 * (or else the target) implements [Receiver] and runs its kind's body there, so this class does not
 * need every screen to build. Kind 11: ChooseFileFragment (target = the page's items) toggles a tile.
 */
class MultiLambda(private val kind: Int, private val target: Any?, private val owner: Any?) : (Any?) -> Unit {
    /** The screen side of a kind. */
    fun interface Receiver {
        fun onMultiLambda(kind: Int, target: Any?, argument: Any?)
    }

    /** Kind 12 (ads-full, AdsUtils.observeLifecycleDestroy): on completion, onDestroy runs unless done already. */
    constructor(done: kotlin.jvm.internal.Ref.BooleanRef, onDestroy: () -> Unit) : this(12, done, onDestroy)

    /**
     * Kind 5 (ui.ControllerLambda kind 17, the upgrade screen's view-model factory): the
     * initializer's value, a PurchaseViewModel over the fragment's context and the product ids.
     */
    fun create(): Any? = billing.PurchaseViewModel(
        (target as androidx.fragment.app.Fragment).requireContext().applicationContext,
        (owner as List<*>).map { it as String }
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
        when (kind) {
            12 -> {
                val done = target as kotlin.jvm.internal.Ref.BooleanRef
                if (!done.element) {
                    done.element = true
                    (owner as () -> Unit)()
                }
            }
            else -> ((owner as? Receiver) ?: (target as? Receiver))?.onMultiLambda(kind, target, argument)
        }
    }
}
