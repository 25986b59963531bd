package diskcache

import app.core.math.EditCancelledException
import app.media.thumbnail.ContentHolder
import disklrucache.DiskLruCache
import disklrucache.DiskLruCacheEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.IOException

/**
 * Shared holder whose fields serve, depending on use, as a cache entry edit, a change tracker
 * or a guarded job slot.
 */
class Editor {
    /** Set while changes are pending; while set, [cancelJob] replaces an active job. */
    var aborted = false
    var cache: Any? = null
    var entry: Any? = null
    var state: Any? = null

    /**
     * Starts an edit of [entry] in [cache]. Written indexes are only tracked while the entry
     * is not readable.
     */
    constructor(cache: DiskLruCache, entry: DiskLruCacheEntry) {
        this.cache = cache
        this.entry = entry
        state = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Leaves every field null. takeChanges needs entry as LongArray, state as BooleanArray and
     * cache as IntArray, with the last two at least as long as entry. The job methods need state
     * as a Mutex.
     */
    constructor()

    /**
     * Aborts this edit.
     */
    @Throws(IOException::class)
    fun abort() {
        // Passes false as the success flag to DiskLruCache.completeEdit, so this edit is finished
        // as not committed.
        DiskLruCache.completeEdit(cache as DiskLruCache, this, false)
    }

    /**
     * Returns the file at index 0 of the edited entry and makes sure the cache directory exists.
     */
    fun getFile(): File {
        // Throws IllegalStateException if another editor now owns the entry.
        synchronized(cache as DiskLruCache) {
            val entry = this.entry as DiskLruCacheEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // Only non-readable entries have a BooleanArray in state; for readable entries state
            // is null, so no index is marked.
            if (!entry.readable) {
                (state as BooleanArray)[0] = true
            }
            val file = entry.cleanFiles[0]
            (cache as DiskLruCache).directory.mkdirs()
            return file
        }
    }

    /**
     * Returns, per index, 1 if it became set, 2 if it became cleared and 0 if unchanged since the
     * last call, or `null` if no changes are pending.
     */
    fun takeChanges(): IntArray? {
        synchronized(this) {
            if (aborted) {
                val counts = entry as LongArray
                val current = state as BooleanArray
                val result = cache as IntArray
                counts.forEachIndexed { i, count ->
                    val observed = count > 0L
                    if (observed != current[i]) {
                        // For example, count 3 with current false gives 1 and current becomes
                        // true.
                        result[i] = if (observed) 1 else 2
                    } else {
                        result[i] = 0
                    }
                    current[i] = observed
                }
                aborted = false
                // Returns a copy because result is overwritten on the next call.
                return result.clone()
            }
        }
        return null
    }

    /** Clears the stored job if it is [job]. */
    suspend fun detachJob(job: Job) {
        (state as Mutex).withLock {
            // The identity check stops a job that finishes late from clearing a newer job.
            if (job === cache) {
                cache = null
            }
        }
    }

    /**
     * Stores [job] as the current job. Returns false if the previous job is still active and
     * nothing is pending; otherwise the previous job is cancelled and awaited first.
     */
    suspend fun cancelJob(job: Job): Boolean {
        val mutex = (state as Mutex)
        mutex.withLock {
            val previousJob = this.cache as Job?
            if (previousJob != null && previousJob.isActive && !aborted) {
                return false
            }
            if (previousJob != null) {
                previousJob.cancel(EditCancelledException(this.entry as ContentHolder))
                // Joining before storing the new job keeps the old and new jobs from running at
                // the same time.
                previousJob.join()
            }
            this.cache = job
            return true
        }
    }
}
