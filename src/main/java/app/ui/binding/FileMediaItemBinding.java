/*
 * Binds a media grid cell whose root is a MaterialCardView holding a CheckBox and a preview
 * ImageView. inflatePhoto and inflateVideo each inflate a different item layout under the given
 * parent, check the required children in order, and return one shared binding type tagged with
 * variant so callers can tell the layouts apart. Either factory throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.android.material.card.MaterialCardView;

public final class FileMediaItemBinding implements ViewBinding {
    /** 0 for the photo item layout, 1 for the video item layout. */
    public final int variant;

    @NonNull public final MaterialCardView rootView;

    @NonNull public final CheckBox checkBox;

    @NonNull public final ImageView preview;

    public FileMediaItemBinding(@NonNull MaterialCardView rootView, @NonNull CheckBox checkBox,
            @NonNull ImageView preview, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.preview = preview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up checkBox, imagePreview and then playIcon; all three must be present, but the
     * binding holds only checkBox and preview.
     */
    @NonNull
    public static FileMediaItemBinding inflateVideo(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_file_video, parent, false);
        int id;
        missingId: {
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
            if (checkBox == null) { id = R.id.checkBox; break missingId; }
            ImageView preview = (ImageView) ViewBindings.findChildViewById(view, R.id.imagePreview);
            if (preview == null) { id = R.id.imagePreview; break missingId; }
            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.playIcon);
            if (playIcon == null) { id = R.id.playIcon; break missingId; }
            // The root must be a MaterialCardView, or this cast throws ClassCastException; variant
            // 1 marks the video layout.
            return new FileMediaItemBinding((MaterialCardView) view, checkBox, preview, 1);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same scheme for item_file_photos with two checks; both items share the ids checkBox and
     * imagePreview, which is why one binding type serves both.
     */
    @NonNull
    public static FileMediaItemBinding inflatePhoto(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_file_photos, parent, false);
        int id;
        missingId: {
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
            if (checkBox == null) { id = R.id.checkBox; break missingId; }
            ImageView preview = (ImageView) ViewBindings.findChildViewById(view, R.id.imagePreview);
            if (preview == null) { id = R.id.imagePreview; break missingId; }
            // variant 0 marks the photo layout.
            return new FileMediaItemBinding((MaterialCardView) view, checkBox, preview, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
