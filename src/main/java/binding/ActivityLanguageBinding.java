/*
 * Holds the language screen's views, first under the layout's own names and then under the second
 * names an insets handler reads. Most second names reuse constructor parameters, while header and
 * content are found by id during construction. Those lookups run once and see the view tree as it
 * is then.
 */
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
    public final RecyclerView languageList, recyclerView;
    public final MaterialCardView languageListContainer;
    /**
     * The same screen under the names its insets handler reads: header (the top bar), bottomBar
     * (= adContainerBottom), fab (= doneBtn), content (the apply view's inner column, bound as
     * view_apply_language).
     */
    public final android.view.View header;
    public final FrameLayout bottomBar;
    public final TextView fab;
    public final LanguageSelectorBinding content;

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
        // The chained assignment gives languageList and recyclerView the same RecyclerView.
        this.languageList = this.recyclerView = languageList;
        this.languageListContainer = languageListContainer;
        this.loadingView = loadingView;
        // The search starts at the screen root, so header may be any view below it. findViewById
        // returns null when no view has that id.
        this.header = root.findViewById(com.melbenex.restorephotosvideos.recoverdeleteddata.R.id.header);
        this.bottomBar = adContainerBottom;
        this.fab = doneBtn;
        // The search starts at the apply view's root, not the screen root, so only that subtree is
        // checked. The view it finds is then wrapped by LanguageSelectorBinding.bind.
        this.content = LanguageSelectorBinding.bind(applyView.root.findViewById(com.melbenex.restorephotosvideos.recoverdeleteddata.R.id.content));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
