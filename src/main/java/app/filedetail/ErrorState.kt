package app.filedetail

/**
 * Carries the message the detail observer shows as a toast.
 */
data class ErrorState(val message: String) : DetailsViewState() {
    // Text form is labelled "Error"
    override fun toString(): String = "Error(message=$message)"
}
