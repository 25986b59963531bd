package app.filedetail

/** What a file-detail screen's view model reports: a delete done, or an error ([ErrorState]). */
abstract class ViewState

/** The states of the file-detail screens (saved and scanned files). */
abstract class DetailsViewState : ViewState()

/** The shown file was deleted; the screen closes or reloads. */
object DeleteSuccess : DetailsViewState() {
    override fun toString(): String = "DeleteSuccess"
}
