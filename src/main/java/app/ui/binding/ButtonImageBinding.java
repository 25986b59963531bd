/*
 * Pairs a ConstraintLayout root with the MaterialButton and ImageView inside it. The constructor
 * only stores the references it is given; nothing here inflates a layout or checks that the views
 * belong to rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonImageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final MaterialButton button;

    @NonNull public final ImageView image;

    public ButtonImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button, @NonNull ImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is the view to attach or set as content; button and image are reached through
        // the fields.
        return rootView;
    }

}
