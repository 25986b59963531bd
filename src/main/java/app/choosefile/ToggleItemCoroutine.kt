/*
 * Carries out one tile toggle for ChooseFileFragment as a suspend function object, launched in the
 * fragment's view scope. It replaces the tile at index with a copy whose selected flag is flipped.
 * It then pushes a snapshot to the fragment's adapter and recomputes the selection state. It logs
 * a select event only when the tile has just become selected.
 */
package app.choosefile

import android.os.Bundle
import app.analytics.AnalyticsEventBuilder
import kotlinx.coroutines.CoroutineScope
import app.model.FeatureItem
import app.model.ListItemModel

class ToggleItemCoroutine(private val items: ArrayList<FeatureItem>, private val index: Int, private val owner: ChooseFileFragment, private val item: ListItemModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        // The given scope is unused, and the work runs in the caller's coroutine.
        toggle()
    }

    private suspend fun toggle(){
        val newSelected = !items[index].selected
        // The tile is replaced with a copy rather than changed, so the snapshot the adapter
        // already holds keeps the old item.
        items[index] = items[index].copy(selected = newSelected)

        owner.homeAdapter.submitItems(items.toList())
        owner.updateSelectionState(items.toList())

        // Deselecting a tile sends no event.
        if (newSelected) {
            AnalyticsEventBuilder(0)
                .apply {
                    eventName = "user_action_event"
                    (params as Bundle).putString("action_screen", "choose_file")
                    (params as Bundle).putString("action_type", "select")
                    // item is a FeatureItem here, because onMultiLambda launches this only after
                    // its id matched a tile. Ids outside 1 to 4 send nothing. For example,
                    // selecting the video tile (id 2) logs file type video_file.
                    when ((item as FeatureItem).id) {
                        1 -> {
                            setFileType("photo_file")
                            send(owner.context)
                        }
                        2 -> {
                            setFileType("video_file")
                            send(owner.context)
                        }
                        3 -> {
                            setFileType("audio_file")
                            send(owner.context)
                        }
                        4 -> {
                            setFileType("document_file")
                            send(owner.context)
                        }
                    }
                }
        }
    }
}
