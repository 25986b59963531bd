/*
 * Holds the notifications screen's views as final fields that the constructor fills once, so the
 * binding never changes which view a name points to. Three of the fields are second names for
 * views already passed in: listView, statusView and contentView are the same objects as
 * recyclerView, progressBar and tvCleardata. A change made through either name therefore shows on
 * the one view. getRoot hands back the ConstraintLayout root, through which the screen's whole
 * view tree is reached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** The views of fragment_notifications, bound by NotificationsFragment. */
public final class NotificationsBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull public final android.widget.FrameLayout adFrameListMessage;
    @NonNull public final android.widget.LinearLayout emptyView;
    @NonNull public final android.widget.ImageView ivAdd;
    @NonNull public final android.widget.ProgressBar progressBar;
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvSocialApps;
    @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull public final com.google.android.material.appbar.MaterialToolbar toolbarNotifiPermission;
    @NonNull public final android.widget.TextView tvCleardata;
    /** The messages list, the name the collectors use. */
    @NonNull public final androidx.recyclerview.widget.RecyclerView listView;
    /** The loading indicator. */
    @NonNull public final android.widget.ProgressBar statusView;
    /** The clear-data action, hidden while there is nothing to clear. */
    @NonNull public final android.widget.TextView contentView;

    /**
     * Takes the ten views already found, in field order, and only stores them. It does no lookup
     * of its own, so every view must be resolved before this is called.
     */
    public NotificationsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.FrameLayout adFrameListMessage, @NonNull android.widget.LinearLayout emptyView, @NonNull android.widget.ImageView ivAdd, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView rvSocialApps, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull com.google.android.material.appbar.MaterialToolbar toolbarNotifiPermission, @NonNull android.widget.TextView tvCleardata) {
        this.rootView = rootView;
        this.adFrameListMessage = adFrameListMessage;
        this.emptyView = emptyView;
        this.ivAdd = ivAdd;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rvSocialApps = rvSocialApps;
        this.swipeRefresh = swipeRefresh;
        this.toolbarNotifiPermission = toolbarNotifiPermission;
        this.tvCleardata = tvCleardata;
        // These three reuse the parameters stored above rather than new views. For example, hiding
        // listView hides recyclerView, since both fields hold one RecyclerView.
        this.listView = recyclerView;
        this.statusView = progressBar;
        this.contentView = tvCleardata;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
