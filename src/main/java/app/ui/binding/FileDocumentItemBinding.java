/*
 * Binds one row of a document list: a ConstraintLayout holding a CheckBox, an icon ImageView, a
 * name TextView and a TextView for time and size. inflate inflates item_file_document under the
 * given parent, looks up the four children in order, and returns a binding with variant 1 or
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

public final class FileDocumentItemBinding implements ViewBinding {
    /** Which layout this binding was created for. */
    public final int variant;

    @NonNull public final ConstraintLayout rootView;

    @NonNull public final CheckBox checkBox;

    @NonNull public final ImageView icon;

    @NonNull public final TextView name;

    @NonNull public final TextView timeAndSize;

    /**
     * variant is stored exactly as given; the only call in this file passes 1.
     */
    public FileDocumentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBox, @NonNull ImageView icon, @NonNull TextView name,
            @NonNull TextView timeAndSize, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.icon = icon;
        this.name = name;
        this.timeAndSize = timeAndSize;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the row root, which is the view to hand to the list adapter's holder.
        return rootView;
    }

    @NonNull
    public static FileDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies LayoutParams; the adapter machinery,
        // not this call, adds the row to the list.
        View view = inflater.inflate(R.layout.item_file_document, parent, false);
        int id;
        // Each lookup that returns null records its id and jumps past the return to the exception,
        // so a row missing tv_name throws without looking up tv_time_and_size.
        missingId: {
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
            if (checkBox == null) { id = R.id.checkBox; break missingId; }
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
            if (icon == null) { id = R.id.iv_icon; break missingId; }
            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
            if (name == null) { id = R.id.tv_name; break missingId; }
            TextView timeAndSize = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time_and_size);
            if (timeAndSize == null) { id = R.id.tv_time_and_size; break missingId; }
            // Casts the inflated root to ConstraintLayout and tags the binding with variant 1.
            return new FileDocumentItemBinding((ConstraintLayout) view, checkBox, icon, name,
                    timeAndSize, 1);
        }
        // Builds the message from the resource name of whichever id failed first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
