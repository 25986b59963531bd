/*
 * Bundles the settings for opening a database: a context, an optional name, an open-helper
 * callback and two flags, all set once at construction and read-only after that.
 */
package db

import android.content.Context
import sqlite.OpenHelperCallback

class DatabaseConfig(
        context: Context,
        name: String?,
        callback: OpenHelperCallback,
        useInMemory: Boolean,
        allowMigration: Boolean
) {
    val context: Context

    /**
     * Nullable; nothing here checks or replaces a null name.
     */
    val name: String?

    val callback: OpenHelperCallback

    val useInMemory: Boolean

    val allowMigration: Boolean

    init {
        this.context = context
        this.name = name
        this.callback = callback
        this.useInMemory = useInMemory
        this.allowMigration = allowMigration
    }

}
