package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/**
 * A scan card: a leading and a trailing view with two texts. As item_scan_preview (a file type on
 * the "All" preview) the leading view is the icon and the trailing one the type name; as
 * item_scan_card (the counts header of a preview) both are clickable cards (folders, files).
 */
public final class ItemCardBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout root;
    @NonNull public final View leadingView;
    @NonNull public final View primaryText;
    @NonNull public final View secondaryText;
    @NonNull public final View trailingView;

    public ItemCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView fileCount,
            @NonNull TextView folderCount, @NonNull TextView type) {
        this(rootView, icon, fileCount, folderCount, (View) type);
    }

    private ItemCardBinding(LinearLayout rootView, View leadingView, View primaryText, View secondaryText, View trailingView) {
        this.rootView = rootView;
        this.root = rootView;
        this.leadingView = leadingView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.trailingView = trailingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The counts card (item_scan_card). */
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_scan_card, parent, false);
        MaterialCardView folders = ViewBindings.findChildViewById(view, R.id.card_folders);
        MaterialCardView files = ViewBindings.findChildViewById(view, R.id.card_files);
        TextView fileCount = ViewBindings.findChildViewById(view, R.id.tv_files_count);
        TextView folderCount = ViewBindings.findChildViewById(view, R.id.tv_folders_count);
        if (folders == null || files == null || fileCount == null || folderCount == null) {
            throw new NullPointerException("Missing required view in item_scan_card");
        }
        return new ItemCardBinding((LinearLayout) view, folders, fileCount, folderCount, files);
    }
}
