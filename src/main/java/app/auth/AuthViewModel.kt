/*
 * Tracks two sign-in states as state flows: a Google Drive session driven by the repository, and a
 * link status read from a stored token. On construction it starts checkSession on an IO coroutine.
 * Meanwhile it sets authStatus from whether preferences hold a token. checkSession signs out when
 * no Drive client exists, refreshes when the cache has expired, and otherwise marks the session
 * ready with PendingAdItem. signIn and refreshToken end in PendingAdItem on success or
 * AuthErrorState with a localized message on failure.
 */
package app.auth

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.drive.AuthFailedResult
import app.drive.AuthSuccess
import app.drive.DriveRepository
import app.drive.ExecutingState
import app.drive.GoogleDriveRepository
import app.drive.IsCacheExpiredCoroutine
import app.drive.ServiceContainer
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import auth.AuthFailedState

class AuthViewModel(
    private val authRepository: DriveRepository,
    val authComponents: ServiceContainer,
    private val appContext: Context
) {
    /**
     * Holds LoadingState until the background check started in init writes a result.
     */
    private val sessionState = MutableStateFlow<AuthSessionState>(LoadingState)
    val sessionStateFlow = sessionState.asStateFlow()
    val authStatus = MutableStateFlow<AuthStatus>(UnknownAuthStatus)
    val authStatusFlow = authStatus.asStateFlow()
    /**
     * Typed Any? because signIn stores an intent sender here, not only text.
     */
    private val errorMessage = MutableStateFlow<Any?>(null)
    val errorMessageFlow = errorMessage.asStateFlow()
    private val emailInput = MutableStateFlow<String>("")
    private val passwordInput = MutableStateFlow("")
    val passwordInputFlow = passwordInput.asStateFlow()

    /** "Name (email)" of the linked Dropbox account. */
    val accountLabel = MutableStateFlow("")

    /** The Google session state, as the cloud screens set it before a new sign-in. */
    val authState: MutableStateFlow<AuthSessionState> get() = sessionState

    /** The Dropbox link status, as the Dropbox screen sets it. */
    val connectionState: MutableStateFlow<AuthStatus> get() = authStatus

    init {
        val prefs = authComponents.preferencesLazy
        // Check the stored session in the background.
        CoroutineScope(Dispatchers.IO).launch {
            checkSession()
        }
        try {
            // A stored token gives AuthorizedState, and no token gives UnknownAuthStatus. Any
            // exception while reading preferences also falls back to UnknownAuthStatus.
            authStatus.value = if (prefs.value.token() != null) {
                try {
                    AuthorizedState
                } catch (e: Exception) {
                    prefs.value.clear()
                    UnknownAuthStatus
                }
            } else UnknownAuthStatus
        } catch (e: Exception) {
            authStatus.value = UnknownAuthStatus
        }
    }

    suspend fun checkSession() {
        try {
            val gDrive = authRepository as GoogleDriveRepository
            // A missing Drive client means there is no usable session, so the expiry check is
            // skipped.
            if (gDrive.drive == null) {
                sessionState.value = SignedOutState
                return
            }
            // The expiry check runs on IO. If it returns true, the token is refreshed; if false,
            // the existing session is treated as usable.
            val expired = withContext(Dispatchers.IO) { (authRepository as GoogleDriveRepository).IsCacheExpiredCoroutine() }
            if (expired) refreshToken() else sessionState.value = PendingAdItem
        } catch (e: Exception) {
            // Any failure here, including the repository cast, ends in a full sign-out.
            sessionState.value = SignedOutState
            (authRepository as GoogleDriveRepository).signOut()
        }
    }

    fun showAuthError(e: Exception) {
        // Clearing the stored preferences means the next construction finds no token and starts at
        // UnknownAuthStatus.
        authComponents.preferencesLazy.value.clear()
        authStatus.value = AuthFailedState(appContext.getString(R.string.authentication_failed, e.message))
    }

    suspend fun refreshToken() {
        try {
            (authRepository as GoogleDriveRepository).restoreSession()
                .onSuccess { sessionState.value = PendingAdItem }
                .onFailure {
                    // Uses the failure's own message and falls back to the generic string only
                    // when that message is null.
                    sessionState.value = AuthErrorState(it.message ?: appContext.getString(R.string.token_refresh_failed))
                }
        } catch (e: Exception) {
            sessionState.value = AuthErrorState(appContext.getString(R.string.token_refresh_error, e.message))
        }
    }

    suspend fun signIn(activity: FragmentActivity) {
        try {
            val gDriveRepo = authRepository as GoogleDriveRepository
            // authorize only runs after requestSignIn succeeds.
            gDriveRepo.requestSignIn(activity).onSuccess {
                try {
                    // ExecutingState publishes its intent sender through errorMessageFlow and
                    // leaves the session state unchanged.
                    when (val result = gDriveRepo.authorize()) {
                        // authorize() keeps only the token: the Drive client is built from it here (as DriveAuthContinuation does).
                        is AuthSuccess -> { gDriveRepo.drive = gDriveRepo.ensureDriveService(); sessionState.value = PendingAdItem }
                        is ExecutingState -> errorMessage.value = result.intentSender
                        is AuthFailedResult -> sessionState.value = AuthErrorState(appContext.getString(R.string.auth_failed))
                    }
                } catch (exc: Exception) {
                    // Failures during authorization or client building are reported separately
                    // from failures of requestSignIn itself.
                    sessionState.value = AuthErrorState(appContext.getString(R.string.auth_process_error, exc.message))
                }
            }.onFailure { exc ->
                sessionState.value = AuthErrorState(exc.message ?: appContext.getString(R.string.sign_in_failed))
            }
        } catch (e: Exception) {
            sessionState.value = AuthErrorState(appContext.getString(R.string.sign_in_process_error, e.message))
        }
    }

    /**
     * Only the Google session and the email input are reset; authStatus and stored preferences
     * keep their values.
     */
    suspend fun signOut() {
        (authRepository as GoogleDriveRepository).signOut()
        sessionState.value = SignedOutState
        emailInput.value = ""
    }
}
