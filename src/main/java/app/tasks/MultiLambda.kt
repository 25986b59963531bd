package app.tasks

import androidx.lifecycle.lifecycleScope
import app.choosefile.ChooseFileFragment
import app.choosefile.ToggleItemCoroutine
import app.model.FeatureItem
import app.model.ListItemModel
import kotlinx.coroutines.launch

/**
 * A click handler shared by several lists; kind says whose. Kind 11: a tile of the choose-file page
 * (target = the page's items, owner = ChooseFileFragment) toggles its selection.
 */
class MultiLambda(private val kind: Int, private val target: Any?, private val owner: Any?) : (Any?) -> Unit {
    /** Kind 12 (ads-full, AdsUtils.observeLifecycleDestroy): on completion, onDestroy runs unless done already. */
    constructor(done: kotlin.jvm.internal.Ref.BooleanRef, onDestroy: () -> Unit) : this(12, done, onDestroy)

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
            11 -> {
                val items = target as ArrayList<FeatureItem>
                val fragment = owner as ChooseFileFragment
                val item = argument as ListItemModel
                val index = items.indexOfFirst { it.id == (item as? FeatureItem)?.id }
                if (index >= 0) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch { ToggleItemCoroutine(items, index, fragment, item).invoke(this) }
                }
            }
        }
    }
}
