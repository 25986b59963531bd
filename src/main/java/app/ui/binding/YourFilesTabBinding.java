/*
 * Holds the your-files tab's views. Six arrive through the constructor beside the root, and one
 * more is found by id inside that root. All fields are final and set once, and getRoot returns the
 * root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/**
 * The views of fragment_your_files_tab, bound by YourFilesTabFragment. contentView (the list's
 * frame) is looked up from the root.
 */
public final class YourFilesTabBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialButton btnScan;
    @NonNull public final LinearLayout emptyView;
    @NonNull public final ImageView ivEmpty;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView tvEmptyMessage;
    @NonNull public final TextView tvEmptyTitle;
    /**
     * Typed as plain View, so a caller that needs a specific widget type must cast it.
     */
    @NonNull public final View contentView;

    public YourFilesTabBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnScan,
            @NonNull LinearLayout emptyView, @NonNull ImageView ivEmpty, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvEmptyMessage, @NonNull TextView tvEmptyTitle) {
        this.rootView = rootView;
        this.btnScan = btnScan;
        this.emptyView = emptyView;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvEmptyTitle = tvEmptyTitle;
        // The lookup runs once, at construction, against the view tree as it stands then. If no
        // view in the root carries the id contentView, findViewById returns null and this field
        // holds null.
        this.contentView = rootView.findViewById(R.id.contentView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
