/*
 * Forwards each SyncStatus to the owning FileScanner's progressFlow, suspending during emit.
 */
package app.drive

class SharedFlowEmitter(
    private val owner: FileScanner // outer instance
) {

    suspend fun emit(value: SyncStatus) {
        owner.progressFlow.emit(value)
    }
}
