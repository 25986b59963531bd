package app.dialogs

import android.widget.ImageView
import android.widget.LinearLayout
import binding.DropboxDownloadTask

// ThemeModeDialogFragment's binding is DropboxDownloadTask kind 2 (fragment_dialog_appearance):
// its views under the names the fragment reads (the kind's constructor order).
internal val DropboxDownloadTask.ivDarkMode get() = userAgentId as ImageView
internal val DropboxDownloadTask.ivLightMode get() = url as ImageView
internal val DropboxDownloadTask.ivSystem get() = body as ImageView
internal val DropboxDownloadTask.llDarkMode get() = resultSerializer as LinearLayout
internal val DropboxDownloadTask.llLightMode get() = errorSerializer as LinearLayout
internal val DropboxDownloadTask.llSystem get() = client as LinearLayout
