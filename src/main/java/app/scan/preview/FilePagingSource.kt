/*
 * Pages folder data from the scanner into a Paging list by slicing the folder list, fetched again
 * on every load, by page number. In mode 0 a page holds one FileItem per folder. In any other mode
 * each folder becomes a CategoryItem header followed by PhotoItems for the paths the DAO returns
 * for that folder.
 */
package app.scan.preview

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.drive.FileScanner
import model.CategoryItem
import model.FileItem
import model.PhotoItem
import com.quaravex.file_recovery_manager.data.repository.FileType
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.files.dao.getTopImagesByFolder

class FilePagingSource(
    private val fileRepository: FileScanner,
    private val fileType: FileType?,
    private val mode: Int
) : PagingSource<Int, Any>() {

    suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // A null key marks the first load, so paging starts at page 0. Keys are page indexes,
            // not item offsets.
            val pageNumber = params.key ?: 0
            val pageSize = params.loadSize

            val prevKey = if (pageNumber > 0) pageNumber - 1 else null

            val allFolders = withContext(Dispatchers.IO) {
                fileRepository.getFolders(fileType)
            }
            // With loadSize 20 and page 2, start is 40 and end is min(60, size). For 50 folders
            // that gives 40..50 and no next key.
            val start = pageNumber * pageSize
            val end = minOf(start + pageSize, allFolders.size)

            // A page past the end returns an empty page with no next key, which stops forward
            // paging.
            if (start >= allFolders.size) {
                LoadResult.Page(emptyList<Any>(), prevKey, null)
            } else {
                val nextKey = if (end < allFolders.size) pageNumber + 1 else null

                if (mode == 0) {
                    // Mode 0: folders list
                    val folderItems = allFolders.subList(start, end).map { FileItem(it) }
                    LoadResult.Page(folderItems, prevKey, nextKey)
                } else {
                    // Otherwise: each folder header followed by its newest files
                    val itemsList = mutableListOf<Any>()
                    // Page size counts folders, so this page can hold more than loadSize items:
                    // one header plus its photos per folder.
                    val subFolders = allFolders.subList(start, end)

                    for (folder in subFolders) {
                        // 1. Add Category Header
                        itemsList.add(CategoryItem(folder.folderName, folder.folderPath, folder.fileCount))

                        // 2. Add the paths of the 3 most recently modified files in the folder
                        val topImagePaths = withContext(Dispatchers.IO) {
                            // A null type is passed to the DAO as the string ALL.
                            val typeStr = fileType?.name ?: "ALL"
                            fileRepository.fileDao.getTopImagesByFolder(typeStr, folder.folderPath)
                                .map { it.path }
                        }

                        topImagePaths.forEach { pathString ->
                            itemsList.add(PhotoItem(parentFolder = folder.folderPath, imagePath = pathString))
                        }
                    }
                    LoadResult.Page(itemsList, prevKey, nextKey)
                }
            }
        } catch (e: Exception) {
            // Any exception from the folder or DAO queries becomes an error result instead of
            // propagating.
            LoadResult.Error(e)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = loadPage(params)

    /**
     * With no refresh key, a refresh reloads from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
