/*
 * Binds the loading screen shown while files are gathered: a LinearLayout root with a toolbar, a
 * Lottie animation, three TextViews for count, path and status text, and a FrameLayout slot. The
 * two-argument inflate inflates fragment_loading_file_recovery under the given parent, looks up
 * six children in order, and returns a binding or throws a NullPointerException naming the first
 * missing id; the three-argument form delegates to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class LoadingFileBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    /**
     * Bound from R.id.ad_container_bottom; a FrameLayout the caller can fill with another view at
     * runtime.
     */
    @NonNull public final FrameLayout adContainer;

    /**
     * loadingCount, loadingPath and loadingText are three separate TextViews, so the caller can
     * update the count and current path independently of the status text.
     */
    @NonNull public final TextView loadingCount;

    @NonNull public final TextView loadingPath;

    @NonNull public final TextView loadingText;

    /**
     * A LottieAnimationView bound from R.id.progressBar; the field name differs from the layout
     * id, so search for progressBar when editing the layout.
     */
    @NonNull public final LottieAnimationView progress;

    @NonNull public final MaterialToolbar toolbar;

    public LoadingFileBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull TextView loadingCount,
            @NonNull TextView loadingPath, @NonNull TextView loadingText,
            @NonNull LottieAnimationView progress, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.loadingCount = loadingCount;
        this.loadingPath = loadingPath;
        this.loadingText = loadingText;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The view binding's usual form; the view is never attached here, so attachToParent must be false. */
    @NonNull
    public static LoadingFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes only inflater and parent, so the result and any exception match the two-argument
        // form.
        return inflate(inflater, parent);
    }

    @NonNull
    public static LoadingFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot false: the parent supplies LayoutParams for the root and the caller adds
        // the view; a null parent leaves the root with none.
        View view = inflater.inflate(R.layout.fragment_loading_file_recovery, parent, false);
        int id;
        // A missing child stores its id and breaks out of the block, so later lookups are skipped
        // and only the first absent view is reported.
        missingId: {
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_container_bottom);
            if (adContainer == null) { id = R.id.ad_container_bottom; break missingId; }
            TextView loadingCount = (TextView) ViewBindings.findChildViewById(view, R.id.loadingCount);
            if (loadingCount == null) { id = R.id.loadingCount; break missingId; }
            TextView loadingPath = (TextView) ViewBindings.findChildViewById(view, R.id.loadingPath);
            if (loadingPath == null) { id = R.id.loadingPath; break missingId; }
            TextView loadingText = (TextView) ViewBindings.findChildViewById(view, R.id.loadingText);
            if (loadingText == null) { id = R.id.loadingText; break missingId; }
            // Casts to LottieAnimationView; a plain ProgressBar under R.id.progressBar would fail
            // here with ClassCastException, not with the missing-view message.
            LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progress == null) { id = R.id.progressBar; break missingId; }
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) { id = R.id.toolbar; break missingId; }
            // The root must be a LinearLayout, or this cast throws.
            return new LoadingFileBinding((LinearLayout) view, adContainer, loadingCount,
                    loadingPath, loadingText, progress, toolbar);
        }
        // The resource name in package:id/name form makes the message point at the id to restore
        // in the layout.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
