package app.auth

/** Google Drive session as the AuthViewModel sees it. */
interface AuthSessionState

object LoadingState : AuthSessionState

object SignedOutState : AuthSessionState

/** Signed in with a valid token: the Drive screens may load. */
object PendingAdItem : AuthSessionState

data class AuthErrorState(val message: String) : AuthSessionState

/** Dropbox link status (and whether a stored credential exists). */
interface AuthStatus

object UnknownAuthStatus : AuthStatus

/** A stored credential exists. */
object AuthorizedState : AuthStatus

/** The account was read with the stored credential. */
object ConnectedState : AuthStatus
