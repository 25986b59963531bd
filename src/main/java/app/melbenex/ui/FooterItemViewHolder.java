/*
 * RecyclerView holder built on the root of a FileMediaItemBinding, holding that binding and the
 * adapter that created it for later row binding.
 */
package app.melbenex.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FileMediaItemBinding;

public final class FooterItemViewHolder extends RecyclerView.ViewHolder {

    public final FileMediaItemBinding binding;
    public final FileListAdapter adapter;

    public FooterItemViewHolder(FileListAdapter fileListAdapter, FileMediaItemBinding binding) {
        super(binding.getRoot());
        this.adapter = fileListAdapter;
        this.binding = binding;
    }
}
