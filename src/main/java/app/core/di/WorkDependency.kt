/*
 * Holds two immutable ids: a nullable workSpecId and a non-null prerequisiteId.
 */
package app.core.di

class WorkDependency(
    @JvmField
    val workSpecId: String?,
    @JvmField
    val prerequisiteId: String
)
