/*
 * Wraps an inflated layout_empty: bind finds the retry button under the given root and keeps both,
 * exposing the root as rootView, root and getRoot.
 */
package layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** Binding of layout_empty (included): "nothing found" with a scan-again button. */
public final class EmptyLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout root;
    @NonNull public final MaterialButton button;

    private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.root = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View rootView) {
        // findChildViewById looks only under rootView; without the button, binding fails at once
        // and names the missing id's resource.
        MaterialButton button = ViewBindings.findChildViewById(rootView, R.id.btn_retry_scan);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_retry_scan));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new EmptyLayoutBinding((LinearLayout) rootView, button);
    }
}
