package app.core.utils

import android.content.Context
import java.io.File

/**
 * Where recovered files go: the app's internal storage (so a later storage scan does not list them
 * again), one folder a file type.
 */
object ContextUtils {
    /** The folder of recovered files of [typeName] (IMAGE, VIDEO ...), created when missing. */
    @JvmStatic
    fun recoveryDir(context: Context, typeName: String): File =
        File(context.filesDir, "Recovered/$typeName").apply { mkdirs() }

    /**
     * Copies [file] into the recovery folder of its type and returns the copy's path. A copy
     * already there with the same name and size is kept; another file of that name gets a numbered
     * name. A file that cannot be read is returned as it is.
     */
    @JvmStatic
    fun resolveRecoveryPath(context: Context, typeName: String, file: File): String {
        if (!file.isFile || !file.canRead()) return file.absolutePath
        val dir = recoveryDir(context, typeName)
        if (file.parentFile?.absolutePath == dir.absolutePath) return file.absolutePath
        var target = File(dir, file.name)
        var n = 1
        while (target.exists() && target.length() != file.length()) {
            target = File(dir, "${file.nameWithoutExtension}($n)" + if (file.extension.isEmpty()) "" else ".${file.extension}")
            n++
        }
        if (!target.exists()) file.copyTo(target)
        target.setLastModified(file.lastModified())
        return target.absolutePath
    }
}
