/*
 * Holds a ConstraintLayout root with a title and a subtitle TextView, plus a variant number the
 * caller chooses to say which layout the views came from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextLayoutBinding implements ViewBinding {
    /** Which layout this binding was created for. */
    public final int variant;
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;

    /**
     * variant is stored as given and never checked, so callers that read it must agree on its
     * values.
     */
    public TextLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView title, @NonNull TextView subtitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
