/*
 * Scans device storage for image, video, audio and document files by extension, stores them as
 * file and folder rows through the two DAOs, and serves them back as lists, counts and paged
 * flows. scanStorage walks the directory trees into an in-memory list and folder-path set, then
 * replaces the stored tables and reports SCANNING, COMPLETED or ERROR through progressFlow. The
 * queries and loadPage read what the last scan stored, while loadFiles keeps its own short-lived
 * copy of the full list.
 */
package app.drive

import android.content.Context
import android.os.Environment
import app.files.dao.PendingAdItem as FeatureItemBinding
import app.files.dao.deleteAll
import app.files.dao.getAllFiles
import app.files.dao.getAllFilesCount
import app.files.dao.getFilesByType
import app.files.dao.getFilesByTypeCount
import app.files.dao.insert
import app.files.dao.FileDaoImpl
import app.storage.entity.FileEntity
import app.storage.entity.FolderEntity
import com.quaravex.file_recovery_manager.data.repository.FileType
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import app.scan.preview.FilePagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.FolderItem
import model.SummaryItem

class FileScanner(
        val fileDao: FileDaoImpl,
        private val folderDao: FeatureItemBinding,
        private val context: Context
) {
    /**
     * Replay of 1 lets a collector that subscribes late still get the most recent status.
     */
    val progressFlow = MutableSharedFlow<SyncStatus>(replay = 1)

    private var cachedFiles: List<FileEntity>? = null
    private var cacheTime: Long = 0
    private val cacheTimeoutMs = 5000L // 5 sec cache

    /**
     * A list under 5 000 ms old is served from memory: read at t=0, a call at t=4 999 reuses it
     * and one at t=5 000 queries again. scanStorage does not reset this copy.
     */
    suspend fun loadFiles(): List<FileEntity> {
        val now = System.currentTimeMillis()
        cachedFiles?.let { files ->
            if (now - cacheTime < cacheTimeoutMs) return files
        }
        val files = fileDao.getAllFiles()
        cachedFiles = files
        cacheTime = now
        return files
    }

    /**
     * Any DAO exception becomes an empty list; unlike countFiles, a null type goes to the per-type
     * query.
     */
    suspend fun getFilesByType(type: FileType?): List<FileEntity> {
        return try {
            if (type == FileType.ALL) {
                fileDao.getAllFiles()
            } else {
                fileDao.getFilesByType(type)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun countFiles(type: FileType?): Int {
        return if (type == null || type == FileType.ALL) {
            fileDao.getAllFilesCount()
        } else {
            fileDao.getFilesByTypeCount(type)
        }
    }

    suspend fun getFolders(type: FileType?): List<FolderEntity> {
        return if (type == null || type == FileType.ALL) {
            folderDao.getAllFolders()
        } else {
            folderDao.getFoldersByType(type.name)
        }
    }

    suspend fun countFolders(type: FileType?): Int {
        return if (type == null || type == FileType.ALL) {
            folderDao.getFoldersCount()
        } else {
            folderDao.getFoldersByTypeCount(type.name)
        }
    }

    suspend fun scanStorage() {
        progressFlow.emit(SyncStatus(SyncProgress.SCANNING))

        val filesList = ArrayList<FileEntity>()
        val foldersSet = mutableSetOf<String>()

        val primaryStorage = Environment.getExternalStorageDirectory()
        scanDirectory(primaryStorage, filesList, foldersSet, 0) { status ->
            progressFlow.emit(status)
        }

        // Each app-specific external directory is taken two levels up; null entries, missing
        // parents and the primary storage path are skipped. foldersSet is shared, so a folder path
        // is kept once.
        val externalDirs = context.getExternalFilesDirs(null)
        for (extDir in externalDirs) {
            if (extDir == null) continue
            val externalRoot = extDir.parentFile?.parentFile ?: continue
            if (externalRoot.absolutePath == primaryStorage.absolutePath) continue
            scanDirectory(externalRoot, filesList, foldersSet, 0) { status ->
                progressFlow.emit(status)
            }
        }

        try {

            // Both tables are cleared first, so stored rows come from this scan; the file inserts
            // then run in chunks, e.g. 1 203 files as 500, 500 and 203.
            fileDao.deleteAll()
            folderDao.deleteAll()

            // Insert files to db in chunks
            filesList.chunked(500).forEach { chunk ->
                fileDao.insert(chunk)
            }

            // Every readable directory becomes a row, even with no recognised files (count 0); the
            // count covers only files directly inside it, matching each file's recorded parent.
            val foldersToInsert =
                    foldersSet.map { folderPath ->
                        FolderEntity(
                                folderPath = folderPath,
                                folderName = java.io.File(folderPath).name,
                                fileCount = filesList.count { it.folderPath == folderPath }
                        )
                    }
            folderDao.insertAll(foldersToInsert)
            progressFlow.emit(SyncStatus(SyncProgress.COMPLETED))
        } catch (e: Exception) {
            progressFlow.emit(SyncStatus(SyncProgress.ERROR))
            // Rethrowing lets the caller see the failure as well; errors while walking, before
            // this try, emit no ERROR.
            throw e
        }
    }

    private suspend fun scanDirectory(
            dir: File,
            accumulator: MutableList<FileEntity>,
            foldersSet: MutableSet<String>,
            startCount: Int,
            progressCallback: suspend (SyncStatus) -> Unit
    ) {
        // Missing, non-directory or unreadable paths, and a null listFiles result, end this branch
        // silently.
        if (!dir.exists() || !dir.isDirectory || !dir.canRead()) return

        var localCount = startCount
        foldersSet.add(dir.absolutePath)

        val children = dir.listFiles() ?: return
        for (file in children) {
            if (file.isDirectory) {
                // The child's increments are not returned, so each directory counts from the value
                // passed in plus its own matches.
                scanDirectory(file, accumulator, foldersSet, localCount, progressCallback)
            } else {
                // Lower-casing makes PHOTO.JPG an image; other or missing extensions are not
                // recorded.
                val ext = file.extension.lowercase()
                val imageExt = listOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
                val videoExt = listOf("mp4", "3gp", "mkv", "avi", "mov")
                val audioExt = listOf("mp3", "wav", "aac", "m4a", "ogg")
                val docExt = listOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")

                val type: FileType? =
                        when {
                            imageExt.contains(ext) -> FileType.IMAGE
                            videoExt.contains(ext) -> FileType.VIDEO
                            audioExt.contains(ext) -> FileType.AUDIO
                            docExt.contains(ext) -> FileType.DOCUMENT
                            else -> null
                        }

                if (type != null) {
                    val fileEntity =
                            FileEntity(
                                    filePath = file.absolutePath,
                                    fileName = file.name,
                                    fileSize = file.length(),
                                    lastModified = file.lastModified(),
                                    type = type,
                                    folderPath = dir.absolutePath,
                                    folderName = dir.name
                            )
                    accumulator.add(fileEntity)
                    // Progress fires when this directory's running count reaches a multiple of
                    // 250: started at 240 with 10 matches, it emits once, at 250.
                    localCount++
                    // Report progress every 250 recognised files
                    if (localCount % 250 == 0) progressCallback(SyncStatus(SyncProgress.SCANNING))
                }
            }
        }
    }

    /**
     * The preview's pages of a type, after a header with the file and folder counts: folders for
     * documents and audio, folder headers with their newest files for photos and videos. Each
     * [page] (a refresh of the screen) gets a fresh pager.
     */
    fun loadPage(type: FileType?, page: Int): Flow<PagingData<Any>> {
        // Photos and videos get a SummaryItem header with string counts and source mode 1; other
        // types, null included, get a FolderItem header with integer counts and mode 0.
        val grid = type == FileType.IMAGE || type == FileType.VIDEO
        return Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            FilePagingSource(this, type, if (grid) 1 else 0)
        }.flow.map { data ->
            val files = countFiles(type)
            val folders = countFolders(type)
            data.insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE,
                if (grid) SummaryItem(files.toString(), folders.toString()) else FolderItem(files, folders))
        }
    }

    /** Scans the storage again ("scan again" of an empty preview). */
    suspend fun load() = scanStorage()
}
