package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of activity_action_page; loadingLayout is loadingView. */
public final class ActionPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backgroundImg;
    public final TextView btnNext, btnSkip, description, title;
    public final FrameLayout fragmentContainer, loadingView, loadingLayout;

    public ActionPageBinding(ConstraintLayout root, ImageView backgroundImg, TextView btnNext, TextView btnSkip,
            TextView description, FrameLayout fragmentContainer, FrameLayout loadingView, TextView title) {
        this.root = root;
        this.backgroundImg = backgroundImg;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.description = description;
        this.fragmentContainer = fragmentContainer;
        this.loadingView = this.loadingLayout = loadingView;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
