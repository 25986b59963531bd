/*
 * Shared zero-argument callback that does nothing and returns Unit.
 */
package app.dialogs

object UnitLambda : Function0<Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
