/*
 * Holds the views of one inflated layout in final fields, so callers reach them without lookups;
 * nothing here inflates or finds views, and the constructor only stores what it is given. listView
 * and statusView are second names for the same RecyclerView and ProgressBar objects, so a change
 * made through either name shows through the other.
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

/** The views of fragment_clear_data_notifications, bound by NotificationsClearDataFragment. */
public final class ClearDataBinding implements ViewBinding {
    @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull public final android.widget.FrameLayout adsFrameBannerClearData;
    @NonNull public final android.widget.LinearLayout emptyView;
    @NonNull public final android.widget.FrameLayout frDeletelall;
    @NonNull public final android.widget.LinearLayout llDeleteAll;
    @NonNull public final android.widget.ProgressBar progressBar;
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    /** The messages list, the name the collectors use. */
    @NonNull public final androidx.recyclerview.widget.RecyclerView listView;
    /** The loading indicator. */
    @NonNull public final android.widget.ProgressBar statusView;

    public ClearDataBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.FrameLayout adsFrameBannerClearData, @NonNull android.widget.LinearLayout emptyView, @NonNull android.widget.FrameLayout frDeletelall, @NonNull android.widget.LinearLayout llDeleteAll, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.adsFrameBannerClearData = adsFrameBannerClearData;
        this.emptyView = emptyView;
        this.frDeletelall = frDeletelall;
        this.llDeleteAll = llDeleteAll;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        // These are the very objects stored in recyclerView and progressBar, not copies; since all
        // fields are final, each pair stays one reference for the binding's life.
        this.listView = recyclerView;
        this.statusView = progressBar;
    }

    /**
     * The return type is narrowed from View to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
