/*
 * A state carrying an optional success message, printed as Success(message=...).
 */
package app.drive2

data class SuccessState(val message: String?) : UnknownAuthStatus() {
    override fun toString(): String = "Success(message=$message)"
}
