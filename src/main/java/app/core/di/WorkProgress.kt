/*
 * Pairs a nullable work spec id with its progress data, both exposed as plain Java fields.
 */
package app.core.di

import app.workdata.ProgressData

class WorkProgress(
    @JvmField
    val workSpecId: String?,
    @JvmField
    val progress: ProgressData
) {
}
