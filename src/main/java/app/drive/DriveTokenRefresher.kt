/*
 * Builds a Drive client from the repository's stored token, scoped to drive.file, refreshing the
 * token first once its expiry has passed. Any new token and expiry go back into the repository and
 * are saved to preferences. The returned client signs requests with the same credentials object.
 */
package app.drive

import androidx.core.content.edit
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.auth.http.HttpCredentialsAdapter
import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials
import java.util.Date

class DriveTokenRefresher(
    private val repository: GoogleDriveRepository
) {
    suspend fun run(): Drive {
        // A stored expiry of 0 is passed as no expiry date.
        val credentials = GoogleCredentials.create(
            AccessToken(
                repository.accessToken,
                if (repository.tokenExpiry == 0L) null else Date(repository.tokenExpiry)
            )
        ).createScoped(listOf("https://www.googleapis.com/auth/drive.file"))

        // An expiry of 0 is always in the past, so it also triggers a refresh. A failed refresh
        // falls back to repository.authorize().
        if (repository.tokenExpiry < System.currentTimeMillis()) {
            try {
                val accessToken = credentials.refreshAccessToken()
                repository.accessToken = accessToken.tokenValue
                repository.tokenExpiry = accessToken.expirationTime.time
                repository.drive = repository.ensureDriveService()
            } catch (e: Exception) {
                repository.authorize()
            }
        }

        if (repository.accessToken != null) {
            repository.prefs.edit {
                putString("access_token", repository.accessToken)
                putLong("refreshed_token", repository.tokenExpiry)
            }
        }

        val transport = NetHttpTransport()
        return Drive.Builder(
            transport,
            GsonFactory.getDefaultInstance(),
            HttpCredentialsAdapter(credentials)
        ).setApplicationName("File Recovery").setRootUrl(DriveEndpoint.rootUrl).build()
    }
}
