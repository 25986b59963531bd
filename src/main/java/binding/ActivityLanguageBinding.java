package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import databinding.ApplyViewBinding;

/** View binding of activity_language. */
public final class ActivityLanguageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainerBottom, loadingView;
    public final ApplyViewBinding applyView;
    public final ImageView backButton;
    public final TextView doneBtn, doneButtonTop, label;
    public final RecyclerView languageList;
    public final MaterialCardView languageListContainer;

    public ActivityLanguageBinding(ConstraintLayout root, FrameLayout adContainerBottom, ApplyViewBinding applyView,
            ImageView backButton, TextView doneBtn, TextView doneButtonTop, TextView label, RecyclerView languageList,
            MaterialCardView languageListContainer, FrameLayout loadingView) {
        this.root = root;
        this.adContainerBottom = adContainerBottom;
        this.applyView = applyView;
        this.backButton = backButton;
        this.doneBtn = doneBtn;
        this.doneButtonTop = doneButtonTop;
        this.label = label;
        this.languageList = languageList;
        this.languageListContainer = languageListContainer;
        this.loadingView = loadingView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
