/*
 * Copies each existing file from a list of paths into a folder under the public Downloads
 * directory, picking the folder by file extension and prefixing a timestamp to the name, and
 * reports whether every attempted copy succeeded.
 */
package app.recovery

import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Menyimpan file ke folder Downloads
 */
suspend fun downloadFiles(paths: List<String>): Boolean {
    // Stays true unless a folder can't be created or a copy throws an IOException; paths that
    // don't exist are skipped without clearing it.
    var success = true
    paths.forEach { path ->
        val file = File(path)
        if (!file.exists()) return@forEach

        // The extension is matched in lower case, so "IMG.JPG" goes to Photos; a file with no
        // extension becomes "others" and lands in Others.
        val ext = file.extension.ifEmpty { "others" }.lowercase()
        val folder = when (ext) {
            "jpg", "jpeg", "png", "webp", "gif", "bmp" -> "Photos"
            "mp4", "mkv", "mov", "avi", "flv" -> "Videos"
            "mp3", "wav", "aac", "ogg", "flac" -> "Music"
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt" -> "Documents"
            "zip", "rar", "7z", "tar", "gz" -> "Compressed"
            else -> "Others"
        }

        // Second resolution: two files with the same name saved in one second would share a name,
        // so a taken name gets a numeric suffix below.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val newName = "${timestamp}_${file.name}"
        val targetDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MelbeNexManager/$folder")
        
        Log.d("DownloadFiles", "Saving to: ${targetDir.absolutePath}")
        
        if (!targetDir.exists()) {
            val created = targetDir.mkdirs()
            Log.d("DownloadFiles", "Folder created: $created")
            // A failed mkdirs skips only this file; the loop goes on with the next path.
            if (!created) {
                success = false
                return@forEach
            }
        }

        var targetFile = File(targetDir, newName)
        var counter = 1
        // If <timestamp>_a.jpg is taken, this tries <timestamp>_1_a.jpg, then <timestamp>_2_a.jpg,
        // until a free name turns up.
        while (targetFile.exists()) {
            targetFile = File(targetDir, "${timestamp}_${counter++}_${file.name}")
        }
        try {
            file.inputStream().use { input ->
                targetFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            Log.d("DownloadFiles", "File saved: ${targetFile.absolutePath}")
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("DownloadFiles", "Error saving file: ${e.message}")
            // Only an IOException is caught here; any other exception propagates out of the
            // function and ends the loop.
            success = false
        }
    }
    return success
}
