/*
 * Holds one list row for ContactsAdapter, keeping that adapter and the row's feature-item binding
 * together.
 */
package app.contacts.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.files.dao.FeatureItemBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public final ContactsAdapter adapter;
    public final FeatureItemBinding binding;

    public FileViewHolder(ContactsAdapter contactsAdapter, FeatureItemBinding featureItemBinding) {
        // Requires the binding's root view to be a ConstraintLayout; any other root fails this
        // cast.
        super((ConstraintLayout) featureItemBinding.rootView);
        this.adapter = contactsAdapter;
        this.binding = featureItemBinding;
    }
}
