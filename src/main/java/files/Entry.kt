package files

import com.dropbox.core.v2.files.Metadata

/** One Dropbox entry a single-entry call (create folder, delete) answered with. */
class Entry(val metadata: Metadata)
