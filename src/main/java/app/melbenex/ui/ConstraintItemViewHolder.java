/*
 * RecyclerView holder whose item view is the root of an ActionItemBinding, keeping that binding
 * and the owning adapter for later binding code.
 */
package app.melbenex.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.di.ActionItemBinding;

public final class ConstraintItemViewHolder extends RecyclerView.ViewHolder {
    public final ActionItemBinding binding;
    public final FileListAdapter adapter;

    public ConstraintItemViewHolder(FileListAdapter fileListAdapter, ActionItemBinding binding) {
        // The root is cast to ConstraintLayout, so a binding whose root has another type fails
        // here with ClassCastException.
        super((ConstraintLayout) binding.root);
        this.adapter = fileListAdapter;
        this.binding = binding;
    }

}
