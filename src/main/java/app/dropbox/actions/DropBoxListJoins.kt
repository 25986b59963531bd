package app.dropbox.actions

// The Dropbox file list's thumbnail job in the form its view holder calls it.

fun GlideThumbnailJob(holder: FileItemViewHolder, bytes: ByteArray) = GlideThumbnailJob(holder, bytes, null)
operator fun GlideThumbnailJob.invoke() { invokeSuspend(Unit) }
