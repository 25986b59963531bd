/*
 * Holds fifteen view references supplied by the caller, each in a public final field. The
 * constructor only assigns them and does no lookup or null check, so its argument order alone
 * decides which view lands in which field. rootView is public, and getRoot hands back that same
 * object typed as View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** Binding of fragment_file_recovery: the scanned-file list with select-all, sort and the action bar. */
public final class MelbeNexBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final FrameLayout adsFrame;
    @NonNull public final CheckBox checkBox;
    @NonNull public final ImageView ivBackup;
    @NonNull public final ImageView ivDelete;
    @NonNull public final ImageView ivFilter;
    @NonNull public final ImageView ivRecovery;
    @NonNull public final LinearLayout llBackup;
    @NonNull public final LinearLayout llDelete;
    @NonNull public final LinearLayout llRecovery;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final TextView tvBackup;
    @NonNull public final TextView tvDelete;
    @NonNull public final TextView tvRecovery;

    /**
     * Several neighbours share a type: four ImageViews, three LinearLayouts and three TextViews.
     * Swapping two arguments of one type compiles but binds, for example, the delete icon as the
     * recovery icon.
     */
    public MelbeNexBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsFrame, @NonNull CheckBox checkBox,
            @NonNull ImageView ivBackup, @NonNull ImageView ivDelete, @NonNull ImageView ivFilter, @NonNull ImageView ivRecovery,
            @NonNull LinearLayout llBackup, @NonNull LinearLayout llDelete, @NonNull LinearLayout llRecovery,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar, @NonNull TextView tvBackup,
            @NonNull TextView tvDelete, @NonNull TextView tvRecovery) {
        this.rootView = rootView;
        this.adsFrame = adsFrame;
        this.checkBox = checkBox;
        this.ivBackup = ivBackup;
        this.ivDelete = ivDelete;
        this.ivFilter = ivFilter;
        this.ivRecovery = ivRecovery;
        this.llBackup = llBackup;
        this.llDelete = llDelete;
        this.llRecovery = llRecovery;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvBackup = tvBackup;
        this.tvDelete = tvDelete;
        this.tvRecovery = tvRecovery;
    }

    /**
     * Returns the stored root widened to View; callers needing ConstraintLayout read rootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
