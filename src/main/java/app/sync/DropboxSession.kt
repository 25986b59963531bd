/*
 * Pairs a credential util with app config and a mutable connected flag, initially false.
 */
package app.sync

import com.facebook.internal.t_2

class DropboxSession(
    val dropboxCredentialUtil: DropboxCredentialUtil,
    val dropboxAppConfig: t_2
) {
    var connected: Boolean = false
}
