/*
 * Finds the eight required child views of an inflated progress sheet and keeps them in final
 * fields. bind is the only way to build one, since the constructor is private. It searches ids in
 * array order and throws on the first one absent, so no binding exists with a missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** View binding of file_operation_dialog (FileOperationDialog's progress sheet). */
public final class FileOperationDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView btnCancel;
    @NonNull public final SeekBar sbProgress;
    @NonNull public final TextView tvCount;
    @NonNull public final TextView tvFrom;
    @NonNull public final TextView tvNameFile;
    @NonNull public final TextView tvPercent;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvToFile;

    private FileOperationDialogBinding(LinearLayout rootView, TextView btnCancel, SeekBar sbProgress, TextView tvCount,
            TextView tvFrom, TextView tvNameFile, TextView tvPercent, TextView tvTitle, TextView tvToFile) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.sbProgress = sbProgress;
        this.tvCount = tvCount;
        this.tvFrom = tvFrom;
        this.tvNameFile = tvNameFile;
        this.tvPercent = tvPercent;
        this.tvTitle = tvTitle;
        this.tvToFile = tvToFile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileOperationDialogBinding bind(@NonNull View view) {
        // Order matters: views[i] holds the view for ids[i], and the constructor call below reads
        // views[0] as the cancel TextView through views[7] as the destination TextView. Reordering
        // one list without the other throws ClassCastException or puts a view in the wrong field.
        int[] ids = {R.id.btn_cancel, R.id.sb_progress, R.id.tv_count, R.id.tv_from, R.id.tv_name_file, R.id.tv_percent,
                R.id.tv_title, R.id.tv_to_file};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Stops at the first missing id; for example, if tv_count and tv_title are both
            // absent, the message names only tv_count.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The root itself is cast, so it must be a LinearLayout or this throws ClassCastException
        // after all children were found.
        return new FileOperationDialogBinding((LinearLayout) view, (TextView) views[0], (SeekBar) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7]);
    }
}
