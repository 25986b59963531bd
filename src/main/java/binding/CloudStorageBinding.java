/*
 * Holds the cloud hub's views, set once in the constructor. The two TextView fields are status
 * labels. The cloud status classes cast the fragment's binding to this type and write a signed in,
 * signing in or not signed in string into googleState and dropBoxState as each account's state
 * changes.
 */
package binding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/** The views of fragment_cloud_storage that CloudStorageFragment keeps. */
public final class CloudStorageBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final RelativeLayout dropBoxLayout;
    @NonNull public final RelativeLayout googleDriveLayout;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final TextView dropBoxState;
    @NonNull public final TextView googleState;

    public CloudStorageBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout dropBoxLayout,
            @NonNull RelativeLayout googleDriveLayout, @NonNull MaterialToolbar toolbar, @NonNull TextView dropBoxState,
            @NonNull TextView googleState) {
        this.rootView = rootView;
        this.dropBoxLayout = dropBoxLayout;
        this.googleDriveLayout = googleDriveLayout;
        this.toolbar = toolbar;
        this.dropBoxState = dropBoxState;
        this.googleState = googleState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root as a ConstraintLayout, narrowing the View return type declared by
        // ViewBinding, so callers need no cast.
        return rootView;
    }
}
