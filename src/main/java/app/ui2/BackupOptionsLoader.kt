/*
 * Builds the five backup categories shown on the backup screen and hands them to the list adapter.
 * The class is itself a suspend function over a CoroutineScope, so a caller can launch it
 * directly, and invoke only forwards to load. The titles are read through the fragment's
 * resources, so the fragment must still be attached to a context when this runs, or getString
 * throws.
 */
package app.ui2

import app.model.FeatureItem
import app.ui.adapter.AdsListAdapter
import com.quaravex.file_recovery_manager.features.backup.backup.BackupFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BackupOptionsLoader(
    private val adapter: AdsListAdapter,
    private val fragment: BackupFragment
) : suspend (CoroutineScope) -> Unit {
    /** The launch form: (adapter, fragment, completion); the completion is the coroutine's own. */
    constructor(adapter: AdsListAdapter, fragment: BackupFragment, completion: Continuation<*>?) : this(adapter, fragment)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load(){
        val backupPicture = fragment.getString(R.string.backup_photos)
        val backupVideo = fragment.getString(R.string.backup_videos)
        val backupAudio = fragment.getString(R.string.backup_audios)
        val backupDocument = fragment.getString(R.string.backup_documents)
        val backupContact = fragment.getString(R.string.backup_contacts)
        // Ids 1 to 5 follow display order: photos, videos, audio, documents, then contacts, each
        // with its own icon and the same trailing false.
        val list = arrayOf(
            FeatureItem(
                id = 1,
                icon = R.drawable.ic_image,
                title = backupPicture,
                false
            ),
            FeatureItem(
                id = 2,
                icon = R.drawable.ic_video,
                title = backupVideo,
                false
            ),
            FeatureItem(
                id = 3,
                icon = R.drawable.ic_audio,
                title = backupAudio,
                false
            ),
            FeatureItem(
                id = 4,
                icon = R.drawable.ic_document,
                title = backupDocument,
                false
            ),
            FeatureItem(
                id = 5,
                icon = R.drawable.ic_contact,
                title = backupContact,
                false
            )
        ).asList()
        // All titles are resolved before this single call, so the adapter receives the complete
        // list at once.
        adapter.submitItems(list)
    }
}
