/*
 * Groups a ConstraintLayout root with its MaterialButton, RecyclerView and MaterialToolbar, so one
 * object carries a screen's list, action button and top bar. No factory is declared, so callers
 * build it with views they have already found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ButtonRecyclerToolbarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final MaterialButton button;

    @NonNull public final RecyclerView recycler;

    @NonNull public final MaterialToolbar toolbar;

    /**
     * Stores the four references as passed; the constructor does not check that they come from
     * rootView's tree or that any of them is null.
     */
    public ButtonRecyclerToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button, @NonNull RecyclerView recycler,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
