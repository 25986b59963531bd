package app.drive

/** Outcome of a Drive authorization: granted, needs the user's consent (ExecutingState), or failed. */
abstract class AuthResult

object AuthSuccess : AuthResult() {
    override fun toString(): String = "Success"
}

object AuthFailedResult : AuthResult() {
    override fun toString(): String = "Failed"
}
