package com.facebook.internal

import app.sync.DropboxEndpoint
import com.dropbox.core.DbxRequestConfig

/**
 * The app's Dropbox configuration (the shrinker placed it under this name): app key, client
 * identifier and the request config (b) every Dropbox client of the app is built with.
 */
class t_2 {
    /** Placeholder app key; the manifest's AuthActivity scheme is db-<appKey>. */
    val appKey: String? = "localappkey"
    val clientId: String = "file-recovery-manager"
    @JvmField
    val b: DbxRequestConfig = DropboxEndpoint.requestConfig(clientId)
}
