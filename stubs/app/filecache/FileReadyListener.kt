// Stand-in for an SDK's "cached file ready" callback (see app.cache.CacheTask).
package app.filecache

import java.io.File

interface FileReadyListener {
    fun onCacheFileReady(file: File)
}
