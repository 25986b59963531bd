/*
 * Pairs a ConstraintLayout root with an ImageView and a RecyclerView. bind builds the binding from
 * an already inflated root by looking up iv_pro_banner and recyclerView, while the constructor
 * takes views found elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImagePreviewListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView image;

    @NonNull public final RecyclerView recycler;

    public ImagePreviewListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.image = image;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The binding of fragment_home: its pro banner image and its grid. */
    @NonNull
    public static ImagePreviewListBinding bind(@NonNull View root) {
        // findChildViewById is generic, so the ImageView and RecyclerView types are inferred from
        // the constructor parameters; a view of another type under either id fails here with
        // ClassCastException.
        return new ImagePreviewListBinding((ConstraintLayout) root,
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.melbenex.restorephotosvideos.recoverdeleteddata.R.id.iv_pro_banner),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.melbenex.restorephotosvideos.recoverdeleteddata.R.id.recyclerView));
    }

}
