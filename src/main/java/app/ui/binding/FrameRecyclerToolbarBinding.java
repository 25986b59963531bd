/*
 * Groups a ConstraintLayout root with a FrameLayout, a RecyclerView and a MaterialToolbar for a
 * list screen that also has a frame slot. All four views come from the caller through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FrameRecyclerToolbarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FrameLayout frame;

    @NonNull public final RecyclerView recycler;

    @NonNull public final MaterialToolbar toolbar;

    /**
     * Keeps the references as passed; nothing here checks that they are non-null or that they sit
     * inside rootView.
     */
    public FrameRecyclerToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frame, @NonNull RecyclerView recycler,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.frame = frame;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
