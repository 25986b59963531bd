/*
 * RecyclerView holder whose item view is the LinearLayout root of a FeatureItemBinding; it stores
 * that binding and the owning adapter.
 */
package app.melbenex.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.files.dao.FeatureItemBinding;

public final class LinearItemViewHolder extends RecyclerView.ViewHolder {

    public final FeatureItemBinding binding;
    public final FileListAdapter adapter;

    public LinearItemViewHolder(FileListAdapter fileListAdapter, FeatureItemBinding binding) {
        // The root is cast to LinearLayout, so a binding with a different root type throws
        // ClassCastException here.
        super((LinearLayout) binding.root);
        this.adapter = fileListAdapter;
        this.binding = binding;
    }
}
