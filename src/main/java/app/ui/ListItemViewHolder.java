/*
 * RecyclerView row holder for a list adapter. It uses the media-item binding's root as the item
 * view and keeps the binding and the owning adapter.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FileMediaItemBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final FileMediaItemBinding binding;
    public final FileListAdapter adapter;

    public ListItemViewHolder(FileListAdapter adapter, FileMediaItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }
}
