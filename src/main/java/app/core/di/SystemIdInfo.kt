package app.core.di

/**
 * A [SystemIdInfo] is the necessary metadata required to track the ID a [WorkGenerationalId]s
 * maps to this device.
 */
data class SystemIdInfo(
    val workSpecId: String,
    val generation: Int,
    val systemId: Int
)
