/*
 * Holds a header row whose binding root must be a TextView, which becomes the holder's item view.
 */
package app.contacts.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.di.HeaderItemBinding;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final HeaderItemBinding binding;

    public TextViewHolder(HeaderItemBinding adBinding) {
        super((TextView) adBinding.rootView);
        this.binding = adBinding;
    }
}
