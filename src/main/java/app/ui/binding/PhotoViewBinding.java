/*
 * Pairs a ConstraintLayout root with a PhotoView and a MaterialToolbar for a full-screen image
 * view. All three views come from the caller through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;

public final class PhotoViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * A PhotoView from the PhotoView library, an ImageView subclass with pinch zoom, so
     * image-loading code that expects an ImageView can target it.
     */
    @NonNull public final PhotoView photo;

    @NonNull public final MaterialToolbar toolbar;

    public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photo,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.photo = photo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
