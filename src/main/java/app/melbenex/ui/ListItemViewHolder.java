/*
 * RecyclerView holder built on the root of a FileDocumentItemBinding, keeping that binding and the
 * adapter that created it for filling the row.
 */
package app.melbenex.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FileDocumentItemBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final FileDocumentItemBinding binding;
    public final FileListAdapter adapter;

    public ListItemViewHolder(FileListAdapter fileListAdapter, FileDocumentItemBinding binding) {
        super(binding.getRoot());
        this.adapter = fileListAdapter;
        this.binding = binding;
    }
}
