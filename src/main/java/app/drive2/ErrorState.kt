package app.drive2

/**
 * Error state
 *
 * @property message Error description
 */
data class ErrorState(val message: String) : UnknownAuthStatus() {
    /**
     * Prints the label Error rather than the class name.
     */
    override fun toString(): String = "Error(message=$message)"
}
