package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** fragment_dialog_appearance's views (ThemeModeDialogFragment): the three choices, their rows and radio icons. */
public final class AppearanceBinding implements ViewBinding {
    @NonNull public final CardView rootView;
    @NonNull public final ImageView ivDarkMode, ivLightMode, ivSystem;
    @NonNull public final LinearLayout llDarkMode, llLightMode, llSystem;

    public AppearanceBinding(@NonNull CardView rootView, @NonNull ImageView ivDarkMode, @NonNull ImageView ivLightMode,
            @NonNull ImageView ivSystem, @NonNull LinearLayout llDarkMode, @NonNull LinearLayout llLightMode,
            @NonNull LinearLayout llSystem) {
        this.rootView = rootView;
        this.ivDarkMode = ivDarkMode;
        this.ivLightMode = ivLightMode;
        this.ivSystem = ivSystem;
        this.llDarkMode = llDarkMode;
        this.llLightMode = llLightMode;
        this.llSystem = llSystem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
