/*
 * Binds the file detail screen: a ConstraintLayout holding a preview image, a video view, text
 * views for file name, type and info, a toolbar, and three LinearLayout actions for delete,
 * recovery and share. The two-argument inflate inflates fragment_file_detail under the given
 * parent, looks up ten children by id in a fixed order, and returns a binding or throws a
 * NullPointerException naming the first missing id. The three-argument form delegates to it, so
 * both paths share the same checks and result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FileDetailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView preview;

    /**
     * The delete action container; callers attach click handling to this LinearLayout rather than
     * to a child view.
     */
    @NonNull public final LinearLayout deleteLayout;

    @NonNull public final LinearLayout recoveryLayout;

    @NonNull public final LinearLayout shareLayout;

    @NonNull public final MaterialToolbar toolbar;

    /**
     * One of three TextViews the caller fills with file details; fileName and fileType follow.
     */
    @NonNull public final TextView fileInfo;

    @NonNull public final TextView fileName;

    @NonNull public final TextView fileType;

    /**
     * Held beside preview, so a caller can show either the still image or video playback in the
     * same screen.
     */
    @NonNull public final VideoView videoView;

    public FileDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView preview,
            @NonNull LinearLayout deleteLayout, @NonNull LinearLayout recoveryLayout,
            @NonNull LinearLayout shareLayout, @NonNull MaterialToolbar toolbar,
            @NonNull TextView fileInfo, @NonNull TextView fileName, @NonNull TextView fileType,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.preview = preview;
        this.deleteLayout = deleteLayout;
        this.recoveryLayout = recoveryLayout;
        this.shareLayout = shareLayout;
        this.toolbar = toolbar;
        this.fileInfo = fileInfo;
        this.fileName = fileName;
        this.fileType = fileType;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The view binding's usual form; the view is never attached here, so attachToParent must be false. */
    @NonNull
    public static FileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only inflater and parent are passed on, so this form yields exactly the same binding and
        // the same exception as the two-argument one.
        return inflate(inflater, parent);
    }

    @NonNull
    public static FileDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With a parent and attachToRoot false, the inflater builds the root's LayoutParams for
        // that parent's type without adding the view; with a null parent none are made.
        View view = inflater.inflate(R.layout.fragment_file_detail, parent, false);
        int id;
        missingId: {
            // bottomBar is checked first and must exist for a binding to be returned; if several
            // views are missing, only the first in this order is named in the message.
            LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomBar);
            if (bottomBar == null) { id = R.id.bottomBar; break missingId; }
            ImageView preview = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPreview);
            if (preview == null) { id = R.id.ivPreview; break missingId; }
            LinearLayout deleteLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_delete);
            if (deleteLayout == null) { id = R.id.ll_delete; break missingId; }
            LinearLayout recoveryLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_recovery);
            if (recoveryLayout == null) { id = R.id.ll_recovery; break missingId; }
            LinearLayout shareLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_share);
            if (shareLayout == null) { id = R.id.ll_share; break missingId; }
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) { id = R.id.toolbar; break missingId; }
            TextView fileInfo = (TextView) ViewBindings.findChildViewById(view, R.id.tvFileInfo);
            if (fileInfo == null) { id = R.id.tvFileInfo; break missingId; }
            TextView fileName = (TextView) ViewBindings.findChildViewById(view, R.id.tvFileName);
            if (fileName == null) { id = R.id.tvFileName; break missingId; }
            TextView fileType = (TextView) ViewBindings.findChildViewById(view, R.id.tvFileType);
            if (fileType == null) { id = R.id.tvFileType; break missingId; }
            VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, R.id.videoView);
            if (videoView == null) { id = R.id.videoView; break missingId; }
            // Casts the root to ConstraintLayout; a layout whose root is another type fails here
            // with ClassCastException, not with the missing-view message.
            return new FileDetailBinding((ConstraintLayout) view, preview, deleteLayout,
                    recoveryLayout, shareLayout, toolbar, fileInfo, fileName, fileType, videoView);
        }
        // getResourceName gives the package:id/name form, so for example a missing ivPreview is
        // named in full in the exception.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
