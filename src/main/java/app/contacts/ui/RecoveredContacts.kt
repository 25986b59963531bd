package app.contacts.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.files.dao.FeatureItemBinding
import com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryFragment
import contactlist.CheckItem
import contacttasks.ContactOpenedTask
import java.io.File
import kotlinx.coroutines.launch

// The recovered-contacts list of ContactRecoveryFragment: the contact-row mode (2) of the
// settings' SettingsListAdapter and kind 7 of app.core.math.LambdaDispatcher (merged classes that
// also serve the settings, language, backup and Drive screens), kept here so the contacts screens
// compile before those do.

/** One row per recovered contact (item_file_header, checkbox hidden); a tap hands the row to [callback]. */
class RecoveredContactsAdapter(private val callback: (Any?) -> Any?) :
    ListAdapter<Any, RecoveredContactsAdapter.Holder>(object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as CheckItem).contact.id == (newItem as CheckItem).contact.id
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }) {

    class Holder(val binding: FeatureItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(FeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position) as CheckItem
        holder.binding.checkBox.visibility = View.GONE
        holder.binding.checkBox.isChecked = item.checked
        holder.binding.title.text = item.contact.name
        holder.binding.rootView.setOnClickListener { callback(item) }
        holder.binding.checkBox.setOnClickListener { callback(item) }
    }
}
