// Stand-in for an SDK's cached-file task (the library is not identified; only the merged
// app.startpage.CallbackDispatcher names it): the file and its source are kept, then onReady runs.
package app.cache

import java.io.File

class CacheTask {
    var source: CacheSource? = null
    var file: File? = null
    var onReady: Runnable? = null
}
