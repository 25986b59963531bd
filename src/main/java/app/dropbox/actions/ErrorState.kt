/*
 * Failed operation outcome; unlike SuccessState, its message is never null.
 */
package app.dropbox.actions

data class ErrorState(val message: String): OperationState()
