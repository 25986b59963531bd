package app.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * item_setting's views (SettingsListAdapter's settings rows), under the names the adapter reads:
 * fillIds = the arrow, borderIds = the icon, ratingIds = the version text, tintIds = the title,
 * tintTargetIds = the divider line.
 */
public final class LanguageItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView fillIds;
    @NonNull public final ImageView borderIds;
    @NonNull public final TextView ratingIds;
    @NonNull public final TextView tintIds;
    @NonNull public final View tintTargetIds;

    public LanguageItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrow, @NonNull ImageView icon,
            @NonNull TextView version, @NonNull TextView title, @NonNull View line) {
        this.root = root;
        this.fillIds = arrow;
        this.borderIds = icon;
        this.ratingIds = version;
        this.tintIds = title;
        this.tintTargetIds = line;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
