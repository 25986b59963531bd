/*
 * Binds a screen with a ConstraintLayout root, a MaterialToolbar and the binding of an included
 * empty-state layout. All three are supplied by the caller through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import layouts.EmptyLayoutBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarHostBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Held as an EmptyLayoutBinding, so the included layout's views are reached through that
     * object.
     */
    @NonNull public final EmptyLayoutBinding emptyLayout;

    @NonNull public final MaterialToolbar toolbar;

    public ToolbarHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyLayoutBinding emptyLayout, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
