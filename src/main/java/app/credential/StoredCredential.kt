package app.credential

import com.dropbox.core.oauth.DbxCredential

/** Writes a Dropbox credential in the JSON form DropboxCredentialUtil reads back. */
object StoredCredential {
    val serializer = Serializer()

    class Serializer {
        fun serialize(credential: DbxCredential): String = DbxCredential.Writer.writeToString(credential)
    }
}
