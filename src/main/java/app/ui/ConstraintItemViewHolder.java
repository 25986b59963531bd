/*
 * RecyclerView row holder for a list adapter. It uses the binding's root, cast to
 * ConstraintLayout, as the item view and keeps the binding and the owning adapter for later
 * binding.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.di.ActionItemBinding;

public final class ConstraintItemViewHolder extends RecyclerView.ViewHolder {
    public final ActionItemBinding binding;
    public final FileListAdapter adapter;

    public ConstraintItemViewHolder(FileListAdapter adapter, ActionItemBinding binding) {
        // The cast throws ClassCastException if the bound layout's root is not a ConstraintLayout.
        super((ConstraintLayout) binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }
}
