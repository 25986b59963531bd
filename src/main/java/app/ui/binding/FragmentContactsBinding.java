/*
 * Holds seventeen view references passed in by its caller; it does no lookup or inflation, so a
 * missing view shows up wherever the caller finds views, not here. rootView is public, so callers
 * can read it directly or through getRoot. getSelectAllCheckBox gives the checkBox field a second
 * name without adding a second field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of fragment_contacts, in the order ContactsFragment.createBinding passes them.
 */
public final class FragmentContactsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final CheckBox checkBox;
    @NonNull public final ImageView ivBackup;
    @NonNull public final ImageView ivDelete;
    @NonNull public final ImageView ivFilter;
    @NonNull public final ImageView ivRecovery;
    @NonNull public final LinearLayout llBackup;
    @NonNull public final LinearLayout llDelete;
    @NonNull public final LinearLayout llRecovery;
    @NonNull public final LinearLayout llSelectAll;
    @NonNull public final ProgressBar progress;
    @NonNull public final RecyclerView rvContacts;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final TextView tvBackup;
    @NonNull public final TextView tvDelete;
    @NonNull public final TextView tvEmpty;
    @NonNull public final TextView tvRecovery;

    /**
     * Argument order is the only guard: four ImageViews, four LinearLayouts and four TextViews sit
     * side by side, so swapping two of the same type still compiles but binds the wrong view. No
     * argument is checked for null.
     */
    public FragmentContactsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull ImageView ivBackup, @NonNull ImageView ivDelete, @NonNull ImageView ivFilter,
            @NonNull ImageView ivRecovery, @NonNull LinearLayout llBackup, @NonNull LinearLayout llDelete,
            @NonNull LinearLayout llRecovery, @NonNull LinearLayout llSelectAll, @NonNull ProgressBar progress,
            @NonNull RecyclerView rvContacts, @NonNull MaterialToolbar toolbar, @NonNull TextView tvBackup,
            @NonNull TextView tvDelete, @NonNull TextView tvEmpty, @NonNull TextView tvRecovery) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.ivBackup = ivBackup;
        this.ivDelete = ivDelete;
        this.ivFilter = ivFilter;
        this.ivRecovery = ivRecovery;
        this.llBackup = llBackup;
        this.llDelete = llDelete;
        this.llRecovery = llRecovery;
        this.llSelectAll = llSelectAll;
        this.progress = progress;
        this.rvContacts = rvContacts;
        this.toolbar = toolbar;
        this.tvBackup = tvBackup;
        this.tvDelete = tvDelete;
        this.tvEmpty = tvEmpty;
        this.tvRecovery = tvRecovery;
    }

    /** The select-all box under the name the list collectors use. */
    @NonNull
    public CheckBox getSelectAllCheckBox() {
        // The same object as the checkBox field, so a state change through either name is seen by
        // both.
        return checkBox;
    }

    /**
     * Declared to return View, not ConstraintLayout, so callers that need the layout type must
     * cast or read rootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
