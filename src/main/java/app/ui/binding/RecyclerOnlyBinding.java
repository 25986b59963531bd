/*
 * Binds a list layout whose root is a ConstraintLayout and whose only bound child is a
 * RecyclerView. bind finds the recycler under an inflated root and throws a NullPointerException
 * naming the id when it is absent, so a returned binding always holds a non-null recycler.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerOnlyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final RecyclerView recycler;

    public RecyclerOnlyBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds a list layout whose RecyclerView is R.id.recyclerView (fragment_language). */
    @NonNull
    public static RecyclerOnlyBinding bind(@NonNull View root) {
        // findChildViewById searches the root's direct children for the id, so a RecyclerView
        // nested deeper is not found.
        RecyclerView recycler = androidx.viewbinding.ViewBindings.findChildViewById(root,
                com.melbenex.restorephotosvideos.recoverdeleteddata.R.id.recyclerView);
        // A missing recycler throws at once instead of producing a binding with a null field.
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(
                    com.melbenex.restorephotosvideos.recoverdeleteddata.R.id.recyclerView));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new RecyclerOnlyBinding((ConstraintLayout) root, recycler);
    }

}
