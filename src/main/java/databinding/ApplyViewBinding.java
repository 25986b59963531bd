/*
 * Binds the apply_view cover. bind casts the given root to ConstraintLayout, and the private
 * constructor then looks up the background image, the Lottie animation and the apply text by id
 * through ActivityStartPageBinding.find. Callers go through bind, so a root of any other type
 * fails with a ClassCastException before any lookup runs.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** View binding of apply_view (the "applying language" cover of the language screen). */
public final class ApplyViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backgroundImg;
    public final LottieAnimationView animView;
    public final TextView applyText;

    private ApplyViewBinding(ConstraintLayout root) {
        this.root = root;
        backgroundImg = ActivityStartPageBinding.find(root, R.id.background_img);
        animView = ActivityStartPageBinding.find(root, R.id.anim_view);
        applyText = ActivityStartPageBinding.find(root, R.id.apply_text);
    }

    public static ApplyViewBinding bind(View root) {
        // The cast happens here, so the constructor can store the root as its layout type and
        // getRoot can return it without another cast.
        return new ApplyViewBinding((ConstraintLayout) root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
