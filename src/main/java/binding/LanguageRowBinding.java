package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import databinding.ActivityStartPageBinding;

/**
 * View binding of item_language (a language row; also the row inside view_apply_language). This is
 * the view-binding role of the merged binding.LanguageItemBinding; the language code names each
 * view under several names, all holding the same view: languageName = tName = ratingIds,
 * languageIcon = img, languageCheck = fillRadio = fillIds = loadingIcon, clickAnim = tintIcon,
 * divider = tintTarget = tintTargetIds.
 */
public final class LanguageRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView languageName, tName, ratingIds;
    public final ImageView languageIcon, img, languageCheck, fillRadio, fillIds, loadingIcon;
    public final LottieAnimationView clickAnim, tintIcon;
    public final View divider, tintTarget, tintTargetIds;

    private LanguageRowBinding(ConstraintLayout root) {
        this.root = root;
        languageName = tName = ratingIds = ActivityStartPageBinding.find(root, R.id.language_name);
        languageIcon = img = ActivityStartPageBinding.find(root, R.id.language_icon);
        languageCheck = fillRadio = fillIds = loadingIcon = ActivityStartPageBinding.find(root, R.id.language_check);
        clickAnim = tintIcon = ActivityStartPageBinding.find(root, R.id.click_anim);
        divider = tintTarget = tintTargetIds = ActivityStartPageBinding.find(root, R.id.divider);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LanguageRowBinding bind(View view) {
        return new LanguageRowBinding((ConstraintLayout) view);
    }

    public static LanguageRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.item_language, parent, attach));
    }
}
