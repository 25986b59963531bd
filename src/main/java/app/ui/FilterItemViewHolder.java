/*
 * RecyclerView row holder for a list adapter. It uses the document-item binding's root as the item
 * view and keeps the binding and the owning adapter.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FileDocumentItemBinding;

public final class FilterItemViewHolder extends RecyclerView.ViewHolder {
    public final FileDocumentItemBinding binding;
    public final FileListAdapter adapter;

    public FilterItemViewHolder(FileListAdapter adapter, FileDocumentItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }
}
