/*
 * Renders ContactListItem lists through ListAdapter. Headers use view type 0 and a text-view
 * holder. Both kinds of contact row share view type 1 and one row binder. Diff compares class plus
 * id so that submitted lists can be matched item by item. A row tap calls onClick only while
 * selectionMode is false, and the flag is read at tap time rather than at bind time.
 */
package app.contacts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.items.ContactGroupItem
import app.contacts.items.ContactHeader
import app.contacts.items.ContactListItem
import app.contacts.items.ContactRow
import app.files.dao.FeatureItemBinding
import app.core.di.HeaderItemBinding
import app.storage.entity.ContactEntity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/**
 * The contacts list: section headers ("0" contacts on the phone, "1" deleted contacts) and
 * contact rows with a check box; a tap on a row goes to onClick (the screen toggles it).
 */
class ContactsAdapter(private val onClick: (ContactListItem) -> Unit) :
    ListAdapter<ContactListItem, RecyclerView.ViewHolder>(Diff) {

    /** True while the list is being loaded or deleted: taps are ignored then. */
    var selectionMode = false

    /**
     * onCreateViewHolder relies on 0 meaning a header and any other value meaning a contact row.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is ContactHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            // onBindViewHolder casts the holder's itemView to TextView, so item_header's root must
            // be one.
            inflater.inflate(R.layout.item_header, parent, false).let { TextViewHolder(HeaderItemBinding(14, it, it)) }
        } else {
            val view = inflater.inflate(R.layout.item_contact, parent, false)
            FileViewHolder(this, FeatureItemBinding(view, 0, view.findViewById(R.id.iv_contact), view.findViewById(R.id.tv_contact_name)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A header titled "0" shows the on-phone label; any other title shows the deleted label.
        when (val item = getItem(position)) {
            is ContactHeader -> ((holder as TextViewHolder).itemView as TextView).setText(
                if (item.title == "0") R.string.contacts_on_phone else R.string.contacts_deleted
            )
            is ContactRow -> bindRow(holder as FileViewHolder, item, item.contact, item.selected)
            is ContactGroupItem -> bindRow(holder as FileViewHolder, item, item.contact, item.selected)
        }
    }

    /** A contact row: photo, name (without the hidden-contact "."), number and check box. */
    private fun bindRow(holder: FileViewHolder, item: ContactListItem, contact: ContactEntity, selected: Boolean) {
        val binding = holder.binding
        // A single leading dot is removed, so ".Ann" shows as "Ann"; a name without one is
        // unchanged.
        binding.title.text = contact.name.removePrefix(".")
        // The phone text and check box are looked up by id on every bind rather than taken from
        // the binding.
        binding.root.findViewById<TextView>(R.id.tv_contact_phone).text = contact.phoneNumber
        val uri = contact.photoUri
        // A null or empty photo URI falls back to the placeholder icon; otherwise the URI is
        // parsed and loaded.
        if (uri.isNullOrEmpty()) binding.icon.setImageResource(R.drawable.ic_contact)
        else binding.icon.setImageURI(android.net.Uri.parse(uri))
        // Check state is set on every bind, so a recycled row does not keep an old tick.
        binding.root.findViewById<CheckBox>(R.id.cb_contact).isChecked = selected
        // The listener is replaced on each bind so that it captures this row's item.
        holder.itemView.setOnClickListener { if (!selectionMode) onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<ContactListItem>() {
        /**
         * Class is compared as well, so a header whose title equals a contact id is not matched
         * with a row.
         */
        override fun areItemsTheSame(oldItem: ContactListItem, newItem: ContactListItem) =
            oldItem::class == newItem::class && oldItem.id == newItem.id

        /**
         * Data-class equality, so a change in selected alone counts as changed content and the row
         * is rebound.
         */
        override fun areContentsTheSame(oldItem: ContactListItem, newItem: ContactListItem) = oldItem == newItem
    }
}
