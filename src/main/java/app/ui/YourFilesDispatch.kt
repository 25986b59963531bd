package app.ui

import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment
import kotlinx.coroutines.launch
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.items.FileItem
import app.items.HeaderItem
import app.items.SelectAllItem
import app.storage.entity.SavedFileEntity
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel
import file.list.HeaderFileItem
import grid.SpanSizeLookupBase
import kotlinx.coroutines.flow.FlowCollector

// The Your-files kinds of merged dispatchers that also name screens of other areas (scan, Drive,
// Dropbox, home), kept here so the Your-files tabs compile before all of those screens do.

/** ConfigHolder kind 12 (item_header_all): the select-all box, under the name FileListAdapter reads. */
val app.core.di.ConfigHolder.secondary: CheckBox get() = extra as CheckBox
