package app.core.di

/**
 * Data class representing a Work ID that is bound to a generation.
 */
data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
