package auth

import app.auth.AuthStatus

/** Linking or reading the Dropbox account failed. */
data class AuthFailedState(val message: String?) : AuthStatus

/** The Dropbox session could not be used (e.g. the token was revoked). */
object AuthErrorState : AuthStatus

/** Linking has started and waits for the user. */
object AuthPendingState : AuthStatus
