/*
 * RecyclerView row holder for a list adapter. It uses the feature-item binding's root, cast to
 * LinearLayout, as the item view and keeps the binding and the adapter.
 */
package app.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.files.dao.FeatureItemBinding;

public final class LinearItemViewHolderAlt extends RecyclerView.ViewHolder {
    public final FeatureItemBinding binding;
    public final FileListAdapter adapter;

    public LinearItemViewHolderAlt(FileListAdapter adapter, FeatureItemBinding binding) {
        // Throws ClassCastException if the root is not a LinearLayout.
        super((LinearLayout) binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }
}
