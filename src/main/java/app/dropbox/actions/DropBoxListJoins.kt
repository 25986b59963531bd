package app.dropbox.actions

import app.models.DownloadItem

// The Dropbox file list's dispatchers in the form its adapter calls them.

/** A row tap or a selection (DropBoxFileClickHandler's role for the adapter). */
typealias DropBoxItemHandler = (DownloadItem) -> Unit

/** ScanPreviewAllCallback kind 5: fetch path's thumbnail and hand the bytes to the callback. */
typealias ThumbnailRequest = (String, (Any?) -> Unit) -> Unit

fun GlideThumbnailJob(holder: FileItemViewHolder, bytes: ByteArray) = GlideThumbnailJob(holder, bytes, null)
operator fun GlideThumbnailJob.invoke() { invokeSuspend(Unit) }
