/*
 * Binds a layout whose root is a LinearLayout rather than a ConstraintLayout, holding a
 * FrameLayout, a MaterialButton and a MaterialToolbar. All four views are supplied by the caller
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ButtonToolbarBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    /**
     * A FrameLayout slot inside the root that callers can fill with other views at runtime.
     */
    @NonNull public final FrameLayout frame;

    @NonNull public final MaterialButton button;

    @NonNull public final MaterialToolbar toolbar;

    public ButtonToolbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
            @NonNull MaterialButton button, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.frame = frame;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout root, typed as View to satisfy ViewBinding.
        return rootView;
    }

}
