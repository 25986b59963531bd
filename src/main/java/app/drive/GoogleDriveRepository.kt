/*
 * Gives the app access to Google Drive. It obtains a DRIVE_FILE-scoped access token through the
 * Identity authorization client, keeps it and its expiry in memory (seeded from shared
 * preferences), and builds a Drive client that sends the token as a Bearer header. The drive field
 * gates every file operation: each one switches to Dispatchers.IO, fails with "Not signed in"
 * while drive is null, and wraps its outcome in Result. The authorize call either grants a token
 * directly or returns an ExecutingState whose IntentSender the caller launches; the Intent that
 * comes back goes to handleAuthResult, which stores the token and builds the client.
 */
package app.drive

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.edit
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.fragment.app.FragmentActivity
import app.drive.model.DriveFileItem
import app.drive.DownloadProgress as DownloadProgressCallback
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.firebase.auth.FirebaseAuth
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.google.api.services.drive.model.About

class GoogleDriveRepository internal constructor(
    private val context: Context
) : DriveRepository {

    /**
     * Private preferences file holding the token under "access_token" and its expiry in epoch
     * milliseconds under "refreshed_token"; clearTokens removes both keys.
     */
    internal val prefs = context.getSharedPreferences("google_drive_prefs", Context.MODE_PRIVATE)
    /**
     * Current access token, seeded from preferences at construction; null means no token, and
     * buildDriveService copies whatever value it holds at the moment it is called.
     */
    @JvmField internal var accessToken: String? = prefs.getString("access_token", null)

    /**
     * Expiry of accessToken in epoch milliseconds; 0, the default when the key is absent, makes
     * any stored token count as expired in the init check.
     */
    @JvmField internal var tokenExpiry: Long = prefs.getLong("refreshed_token", 0L)

    /**
     * Optional Firebase auth instance; signOut signs it out only when it has been set.
     */
    var auth: FirebaseAuth? = null

    /**
     * Drive client in use; set here by the init block and handleAuthResult and cleared by signOut,
     * and every file method fails with "Not signed in" while it is null.
     */
    @JvmField internal var drive: Drive? = null

    /**
     * Removes both preference keys in one edit and resets the in-memory copies, so a later init or
     * expiry check finds no token.
     */
    fun clearTokens() {
        prefs.edit {
            remove("access_token")
            remove("refreshed_token")
        }
        accessToken = null
        tokenExpiry = 0
    }

    /**
     * Google ID credential request that offers every account on the device, not only previously
     * authorized ones, and lets Credential Manager pick one automatically when it can.
     */
    internal val credentialRequest: GetCredentialRequest = GetCredentialRequest.Builder()
        .addCredentialOption(
            GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setAutoSelectEnabled(true)
                .build()
        )
        .build()

    /**
     * Asks only for the DRIVE_FILE scope and requests offline access for the server client id.
     */
    private val authorizationRequest = AuthorizationRequest.Builder()
        .setRequestedScopes(listOf(Scope(DriveScopes.DRIVE_FILE)))
        .setOptOutIncludingGrantedScopes(true)
        .requestOfflineAccess("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        .build()

    /**
     * The time is read before the launch, and the coroutine runs later on IO, so drive stays null
     * until it finishes and calls made right after construction can fail with "Not signed in".
     * Example: with tokenExpiry 5,000 and a time of 4,000 the client is rebuilt; with a time of
     * 6,000 the tokens are cleared.
     */
    init {
        val currentTimeMillis = System.currentTimeMillis()
        CoroutineScope(Dispatchers.IO).launch {
            // Restore the Drive client from a stored token that has not expired yet
            if (accessToken != null && currentTimeMillis < tokenExpiry) {
                drive = buildDriveService()
            } else {
                clearTokens()
            }
        }
    }


    /**
     * Suspends until the authorization task reports back. A result that needs user consent resumes
     * with ExecutingState carrying its IntentSender, or with AuthFailedResult when there is none.
     * A direct grant stores the token with a one-hour expiry and resumes with AuthSuccess, and a
     * task failure resumes with AuthFailedResult.
     */
    override suspend fun authorize(): AuthResult =
        suspendCancellableCoroutine { cont ->

            val client = Identity.getAuthorizationClient(context)

            try {
                client.authorize(authorizationRequest)
                    .addOnSuccessListener { result ->
                        when {
                            result.hasResolution() -> {
                                result.pendingIntent?.intentSender?.let {
                                    cont.resume(ExecutingState(it))
                                } ?: run {
                                    cont.resume(AuthFailedResult)
                                }
                            }

                            else -> {
                                // 3,600,000 ms is one hour; this branch sets the token and expiry
                                // only in memory and does not rebuild drive.
                                tokenExpiry = System.currentTimeMillis() + 3600000
                                accessToken = result.accessToken
                                cont.resume(AuthSuccess)
                            }
                        }
                    }
                    .addOnFailureListener {
                        cont.resume(AuthFailedResult)
                    }

            } catch (e: Exception) {
                Log.e("GoogleDriveRepo", "Exception during authorization: ${e.message}", e)
                // A synchronous exception from authorize also resumes as AuthFailedResult, through
                // the resume overload that takes a cancellation handler, which is empty here.
                cont.resume(AuthFailedResult) { _ -> }
            }
        }

    /**
     * The initializer adds the Authorization header to every request, but the token is captured
     * once at build time, so a changed accessToken needs a new client.
     */
    suspend fun buildDriveService(): Drive = withContext(Dispatchers.IO) {
        val token = accessToken
        Drive.Builder(
            NetHttpTransport(),
            GsonFactory.getDefaultInstance(),
            HttpRequestInitializer { request -> request.headers.authorization = "Bearer $token" }
        ).setRootUrl(DriveEndpoint.rootUrl).build()
    }


    /**
     * Streams the file's media content into destinationPath, which FileOutputStream creates or
     * truncates, and returns that path; a missing client or any Drive or IO error becomes a failed
     * Result.
     */
    override suspend fun downloadFile(
        fileId: String,
        destinationPath: String,
        progressCallback: DownloadProgressCallback
    ): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val drive = drive ?: throw Exception("Not signed in")
            FileOutputStream(destinationPath).use { output ->
                drive.files().get(fileId).executeMediaAndDownloadTo(output)
            }
            destinationPath
        }
    }

    /**
     * Returns the id of the first non-trashed folder with exactly this name, creating one when
     * none is found; the search is not limited to parentId, which is used only as the parent of a
     * new folder.
     */
    override suspend fun createFolderIfNotExist(name: String, parentId: String?): Result<String?> = withContext(Dispatchers.IO) {
        runCatching {
            val drive = drive ?: throw Exception("Not signed in")
            // Escape the name so it cannot break out of the quoted query literal
            val escapedName = name.replace("\\", "\\\\").replace("'", "\\'")
            val query = "name = '$escapedName' and mimeType = 'application/vnd.google-apps.folder' and trashed = false"
            val result = drive.files().list().setQ(query).setSpaces("drive").execute()

            if (result?.files.isNullOrEmpty()) {
                val metadata = File().apply {
                    setName(name)
                    setMimeType("application/vnd.google-apps.folder")
                    if (parentId != null) {
                        setParents(listOf(parentId))
                    }
                }
                 drive.files().create(metadata).setFields("id").execute().id
            } else {
                result.files.firstOrNull()?.id
            }
        }
    }

    /**
     * Deletes the file by id through the Drive files.delete call, which removes it without moving
     * it to the trash, and maps success to Unit.
     */
    suspend fun deleteFile(fileId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val drive = drive ?: throw Exception("Not signed in")
            drive.files().delete(fileId).execute()
            Unit
        }
    }

    /**
     * Reads the consent result from the Intent that came back from the ExecutingState
     * IntentSender, stores its token and builds drive. Any exception yields AuthFailedResult and
     * leaves drive unchanged.
     */
    override suspend fun handleAuthResult(intent: Intent): AuthResult {
        return try {
            val authorizationResult = Identity.getAuthorizationClient(context)
                .getAuthorizationResultFromIntent(intent)
            // The access token is treated as valid for one hour
            tokenExpiry = System.currentTimeMillis() + 3600000
            accessToken = authorizationResult.accessToken
            drive = buildDriveService()
            AuthSuccess
        } catch (e: Exception) {
            AuthFailedResult
        }
    }

    /**
     * Lists non-trashed files in a single list call, requesting only the fields that DriveFileItem
     * copies; modifiedTime is kept in its string form.
     */
    suspend fun listFiles(): Result<List<DriveFileItem>> = withContext(Dispatchers.IO) {
        runCatching {
            val drive = drive ?: throw Exception("Not signed in")
            drive.files().list()
                .setQ("trashed = false")
                .setFields("files(id, name, mimeType, size, modifiedTime, webViewLink, thumbnailLink)")
                .execute()
                .files
                .map { file ->
                    DriveFileItem(
                        id = file.id,
                        name = file.name,
                        mimeType = file.mimeType,
                        size = file.getSize(),
                        modifiedTime = file.modifiedTime?.toString(),
                        webViewLink = file.webViewLink,
                        thumbnailLink = file.thumbnailLink
                    )
                }
        }
    }

    /**
     * Runs GoogleSignInFlow on the IO dispatcher and reports true when its successful result is
     * non-empty; a failure passes through unchanged.
     */
    override suspend fun requestSignIn(activity: FragmentActivity): Result<Boolean> = withContext(Dispatchers.IO) {
        GoogleSignInFlow(activity, this@GoogleDriveRepository).signIn().map { it.isNotEmpty() }
    }

    /**
     * Drops the client and tokens after the Firebase sign-out, so later file calls fail with "Not
     * signed in" until authorization runs again.
     */
    override suspend fun signOut() {
        withContext(Dispatchers.IO) {
            auth?.signOut()
            drive = null
            clearTokens()
        }
    }

    /**
     * Uploads the local file under its own name, with no parents when parentId is null, and
     * returns the created file's metadata; exceptions are logged and returned as a failed Result.
     */
    override suspend fun uploadFile(filePath: String, mimeType: String, parentId: String?): Result<DriveFileItem> =
        withContext(Dispatchers.IO) {
            try {
                val drive = drive ?: throw Exception("Not signed in")
                val localFile = java.io.File(filePath)
                val metadata = File().apply {
                    name = localFile.name
                    parents = parentId?.let { listOf(it) }
                }
                val mediaContent = FileContent(mimeType, localFile)
                val uploaded = drive.files().create(metadata, mediaContent)
                    .setFields("id, name, mimeType, size, modifiedTime, webViewLink, thumbnailLink")
                    .execute()
                Result.success(
                    DriveFileItem(
                        id = uploaded.id,
                        name = uploaded.name,
                        mimeType = uploaded.mimeType,
                        size = uploaded.getSize(),
                        modifiedTime = uploaded.modifiedTime?.toString(),
                        webViewLink = uploaded.webViewLink,
                        thumbnailLink = uploaded.thumbnailLink
                    )
                )
            } catch (e: Exception) {
                Log.e("GoogleDrive", "Upload failed", e)
                Result.failure(e)
            }
        }

    /** Drive client for the current token, refreshed (or re-authorized) first when it has expired. */
    suspend fun ensureDriveService(): Drive = withContext(Dispatchers.IO) { DriveTokenRefresher(this@GoogleDriveRepository).run() }

    /** Rebuilds the Drive client from the stored token; fails when that is not possible. */
    suspend fun restoreSession(): Result<Boolean> = DriveInitializer(this).initialize()

    /** True when there is no token or it is past its expiry. */
    @Suppress("FunctionName")
    suspend fun IsCacheExpiredCoroutine(): Boolean = app.drive.IsCacheExpiredCoroutine(this, null).invokeSuspend(Unit) as Boolean

    /** Files of one folder (null: My Drive's top level). */
    fun listFiles(folderId: String?): Flow<List<DriveFileItem>> = flow { ListFilesFlow(this@GoogleDriveRepository, folderId).collect(this) }

    /** Files whose name contains nameQuery, inside parentId when given. */
    fun searchFiles(nameQuery: String?, parentId: String?): Flow<List<DriveFileItem>> =
        flow { SearchFilesFlow(this@GoogleDriveRepository, nameQuery ?: "", parentId).collect(this) }

    /** Account and storage quota. */
    fun getStorageInfo(): Flow<About> = flow { StorageInfoFlow(this@GoogleDriveRepository).collect(this) }

    /** Creates folder folderName under parentId (root when null or empty). */
    suspend fun findFile(folderName: String, parentId: String?): Result<DriveFileItem> =
        withContext(Dispatchers.IO) { DriveFolderCreator(this@GoogleDriveRepository, folderName, parentId).run() }

    /** Deletes one file by id. */
    suspend fun fetchFile(fileId: String): Result<Boolean> =
        withContext(Dispatchers.IO) { deleteFile(fileId).map { true } }

    /** Downloads a file (a folder: its files, into a local folder of that name) with progress. */
    @JvmName("downloadWithProgress")
    suspend fun downloadFile(fileId: String, destPath: String, onProgress: DownloadProgressCallback?): Result<Boolean> =
        withContext(Dispatchers.IO) { DriveDownloader(this@GoogleDriveRepository, fileId, destPath, onProgress).download() }

    /**
     * Static entry point that delegates to the instance clearTokens, so preferences and fields are
     * reset together.
     */
    companion object {
        /** Clears the stored and in-memory tokens of repository (the form Java callers use). */
        @JvmStatic
        fun clearTokens(repository: GoogleDriveRepository) = repository.clearTokens()
    }
}
