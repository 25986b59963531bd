/*
 * Wraps an inflated ConstraintLayout as a ViewBinding, so code that expects a binding can take it;
 * getRoot hands back that same view, with no lookup or inflation.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** An included layout's binding: value = its root (SettingsFragment: item_upgrade, kind 15). */
public final class LayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout value;
    public final int kind;

    public LayoutBinding(@NonNull ConstraintLayout value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return value;
    }
}
