/*
 * Groups a ConstraintLayout root with a FrameLayout, a RecyclerView and the binding of an included
 * layout. All of them are supplied by the caller through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bindings.LayoutBinding;

public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FrameLayout frame;

    /**
     * Typed as LayoutBinding, not a View, so callers reach the included layout's children through
     * that object instead of through fields here.
     */
    @NonNull public final LayoutBinding includedBar;

    @NonNull public final RecyclerView recycler;

    public RecyclerFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
            @NonNull LayoutBinding includedBar, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.frame = frame;
        this.includedBar = includedBar;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns only the outer root; the included layout is part of its tree and appears with
        // it.
        return rootView;
    }

}
