/*
 * Holds one list row for SettingsListAdapter, keeping the adapter and the feature-item binding so
 * bind code can reach both.
 */
package app.contacts.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.files.dao.FeatureItemBinding;
import app.ui.settings.SettingsListAdapter;

public final class ContactViewHolder extends RecyclerView.ViewHolder {

    public final SettingsListAdapter adapter;
    public final FeatureItemBinding binding;

    public ContactViewHolder(SettingsListAdapter settingsListAdapter, FeatureItemBinding featureItemBinding) {
        // The binding's root must be a ConstraintLayout, or this cast throws ClassCastException.
        super((ConstraintLayout) featureItemBinding.rootView);
        this.adapter = settingsListAdapter;
        this.binding = featureItemBinding;
    }
}
