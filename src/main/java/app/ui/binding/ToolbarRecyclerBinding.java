/*
 * Groups a ConstraintLayout root with a RecyclerView and a MaterialToolbar for a list screen with
 * a top bar. All three views come from the caller through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final RecyclerView recycler;

    @NonNull public final MaterialToolbar toolbar;

    public ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout that holds both the list and the toolbar, so attaching it shows
     * the whole screen.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
