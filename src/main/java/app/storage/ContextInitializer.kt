/*
 * A (Context) -> List function that ignores its Context and returns an empty list.
 */
package app.storage

import android.content.Context

object ContextInitializer : (Context) -> List<Nothing> {
    override fun invoke(it: Context): List<Nothing> = emptyList()
}
