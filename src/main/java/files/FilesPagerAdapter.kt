package files

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.YourFilesTabFragment
import com.quaravex.file_recovery_manager.data.repository.FileType

/**
 * The four tabs of Your files, in tab order: photos, videos, audios, documents. Each page lists
 * the saved files whose fileType is the page's type name (the "file_type" argument).
 */
class FilesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val pageTypes = listOf(FileType.IMAGE, FileType.VIDEO, FileType.AUDIO, FileType.DOCUMENT)

    override fun getItemCount(): Int = pageTypes.size

    override fun createFragment(position: Int): Fragment =
        YourFilesTabFragment().apply { arguments = bundleOf("file_type" to pageTypes[position].name) }
}
