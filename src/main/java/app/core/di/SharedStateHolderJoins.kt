package app.core.di

import app.detail.YourFileDetailFragmentArgs
import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailViewModel
import java.io.File

// Names SharedStateHolder's your-file-detail confirm kind reads: the file path argument and the
// model's delete of that file (its saved_files row goes with it).
internal val YourFileDetailFragmentArgs.path: String get() = filePath

internal fun YourFileDetailViewModel.processFile(file: File) = deleteFile(file.path)
