/*
 * RecyclerView holder built on the root of a FileMediaItemBinding, keeping the binding and its
 * adapter for filling the grid cell later.
 */
package app.melbenex.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FileMediaItemBinding;

public final class GridItemViewHolder extends RecyclerView.ViewHolder {
    public final FileListAdapter adapter;
    public final FileMediaItemBinding binding;
    public GridItemViewHolder(FileListAdapter fileListAdapter, FileMediaItemBinding binding) {
        super(binding.getRoot());
        this.adapter = fileListAdapter;
        this.binding = binding;
    }
}
