/*
 * Stores the linked Dropbox credential as JSON in private preferences and reads it back; a missing
 * or unparsable value yields null.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import com.dropbox.core.oauth.DbxCredential

/** Keeps the linked Dropbox credential (JSON of DbxCredential) in shared preferences. */
class DropboxCredentialUtil(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("dropbox_prefs", Context.MODE_PRIVATE)

    fun credential(): DbxCredential? {
        val json = preferences.getString("credential", null) ?: return null
        return try {
            DbxCredential.Reader.readFully(json)
        } catch (e: Exception) {
            // Unparsable JSON counts as no credential, so token() then also yields null.
            null
        }
    }

    fun token(): String? = credential()?.accessToken

    fun clear() {
        preferences.edit().remove("credential").apply()
    }
}
