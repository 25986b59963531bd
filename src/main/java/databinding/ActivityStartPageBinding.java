package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.hk.draberex.startpage.startpage.DotsIndicator;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/**
 * View binding of activity_start_page. The start page's code names some views twice (pager and
 * viewPager, tvSkip and skipButton, tvNext and nextBtn, dotsIndicator and indicator, adContainer and adFrame, overlay and
 * loadingView, itemBinding and loadingActionPage): both names hold the same view.
 */
public final class ActivityStartPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewPager2 viewPager, pager;
    public final TextView skipButton, tvSkip, nextBtn, tvNext, titleLayout;
    public final FrameLayout layoutAnim, adFrameFirst, adFrameSecond, loadingView, overlay;
    public final LottieAnimationView swipePage;
    public final DotsIndicator indicator, dotsIndicator;
    public final CheckBox checkboxPolicy;
    public final LinearLayout adFrame, adContainer;
    public final RootBinding loadingActionPage, itemBinding;

    private ActivityStartPageBinding(ConstraintLayout root) {
        this.root = root;
        viewPager = pager = find(root, R.id.viewPager);
        skipButton = tvSkip = find(root, R.id.skipButton);
        titleLayout = find(root, R.id.titleLayout);
        nextBtn = tvNext = find(root, R.id.nextBtn);
        layoutAnim = find(root, R.id.layoutAnim);
        adFrameFirst = find(root, R.id.adFrameFirst);
        adFrameSecond = find(root, R.id.adFrameSecond);
        loadingView = overlay = find(root, R.id.loadingView);
        swipePage = find(root, R.id.swipePage);
        indicator = dotsIndicator = find(root, R.id.indicator);
        checkboxPolicy = find(root, R.id.checkboxPolicy);
        adFrame = adContainer = find(root, R.id.adFrame);
        loadingActionPage = itemBinding = new RootBinding(find(root, R.id.loadingActionPage));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityStartPageBinding inflate(LayoutInflater inflater) {
        return new ActivityStartPageBinding((ConstraintLayout) inflater.inflate(R.layout.activity_start_page, null, false));
    }

    /** The child view with this id; a missing one fails with its resource name. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /** The binding of an included layout whose children nobody reads. */
    public static final class RootBinding implements ViewBinding {
        public final View root;

        public RootBinding(View root) {
            this.root = root;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
