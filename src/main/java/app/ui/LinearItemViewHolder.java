/*
 * RecyclerView row holder for a list adapter. It uses the binding's c field, cast to LinearLayout,
 * as the item view and keeps the binding and the owning adapter.
 */
package app.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.di.ConfigHolder;

public final class LinearItemViewHolder extends RecyclerView.ViewHolder {
    public final ConfigHolder binding;
    public final FileListAdapter adapter;

    public LinearItemViewHolder(FileListAdapter adapter, ConfigHolder binding) {
        // ClassCastException here if c is not a LinearLayout.
        super((LinearLayout) binding.c);
        this.binding = binding;
        this.adapter = adapter;
    }
}
