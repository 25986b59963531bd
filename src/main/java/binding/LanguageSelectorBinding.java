package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LanguageSelectorBinding implements ViewBinding {
    public final LottieAnimationView animView;
    public final TextView applyText;
    public final LanguageRowBinding languageItem;
    /** The same views under the names the language code reads. */
    public final LottieAnimationView img2;
    public final TextView tvApplyingLanguage;
    public final LanguageRowBinding itemLanguage;
    public final LinearLayout root;

    public LanguageSelectorBinding(LinearLayout root, LottieAnimationView animView, TextView applyText, LanguageRowBinding languageItem) {
        this.img2 = animView;
        this.tvApplyingLanguage = applyText;
        this.itemLanguage = languageItem;
        this.root = root;
        this.animView = animView;
        this.applyText = applyText;
        this.languageItem = languageItem;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Children are found in order anim_view, apply_text, item_language, and id tracks the current
     * one so the exception names the first missing. The root must be a LinearLayout.
     */
    public static LanguageSelectorBinding bind(View view) {
        int id = R.id.anim_view;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.anim_view);
        if (lottieAnimationView != null) {
            id = R.id.apply_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.apply_text);
            if (textView != null) {
                id = R.id.item_language;
                View viewF = ViewBindings.findChildViewById(view, R.id.item_language);
                if (viewF != null) {
                    // The nested LanguageItemBinding.bind throws its own exception when one of the
                    // item's children is missing.
                    return new LanguageSelectorBinding((LinearLayout) view, lottieAnimationView, textView, LanguageRowBinding.bind(viewF));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
