/*
 * Successful operation outcome; its message may be null, unlike ErrorState's.
 */
package app.dropbox.actions

data class SuccessState(val message: String?): OperationState()
