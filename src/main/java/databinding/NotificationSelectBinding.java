/*
 * Binds the app-picker screen of the messages feature. inflate builds the layout detached and
 * hands the root to bind. bind looks up each required child by id in a fixed order and throws at
 * the first one that is missing, so a returned binding always has every view. The constructor also
 * fills three role-named fields with the same views as their id-named twins, so either set of
 * names can be used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** View binding of fragment_notification_message_select, the app picker of the messages feature. */
public final class NotificationSelectBinding implements ViewBinding {
    @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull public final android.widget.FrameLayout adFrame;
    @NonNull public final com.google.android.material.button.MaterialButton btnGotit;
    @NonNull public final com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.ItemSelectAllBinding itemSelectAll;
    @NonNull public final android.widget.ProgressBar progressBar;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvApps;
    @NonNull public final androidx.appcompat.widget.SearchView searchView;
    @NonNull public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /** Shown while the installed apps load. */
    @NonNull public final android.widget.ProgressBar loadingView;
    /** The app list, shown once loaded. */
    @NonNull public final androidx.recyclerview.widget.RecyclerView contentView;
    /** The select-all row. */
    @NonNull public final com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.ItemSelectAllBinding selectAll;

    /**
     * Each of the eight views arrives here already found and checked by bind; the constructor only
     * stores them and sets up the aliases.
     */
    public NotificationSelectBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.FrameLayout adFrame, @NonNull com.google.android.material.button.MaterialButton btnGotit, @NonNull com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.ItemSelectAllBinding itemSelectAll, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.recyclerview.widget.RecyclerView rvApps, @NonNull androidx.appcompat.widget.SearchView searchView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.btnGotit = btnGotit;
        this.itemSelectAll = itemSelectAll;
        this.progressBar = progressBar;
        this.rvApps = rvApps;
        this.searchView = searchView;
        this.toolbar = toolbar;
        // loadingView, contentView and selectAll hold the same objects as progressBar, rvApps and
        // itemSelectAll, not copies.
        this.loadingView = progressBar;
        this.contentView = rvApps;
        this.selectAll = itemSelectAll;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which bind needs; when asked, attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.fragment_notification_message_select, parent, false);
        // When attachToParent is true, parent must not be null, because addView is then called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSelectBinding bind(@NonNull View rootView) {
        // A single id variable is reused for every lookup, so each missing call reports the exact
        // id that failed.
        int id;
        id = R.id.adFrame;
        android.widget.FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
        if (adFrame == null) throw missing(rootView, id);
        id = R.id.btnGotit;
        com.google.android.material.button.MaterialButton btnGotit = ViewBindings.findChildViewById(rootView, id);
        if (btnGotit == null) throw missing(rootView, id);
        id = R.id.itemSelectAll;
        // itemSelectAll is an included layout. Its root view is found first and then bound through
        // its own ItemSelectAllBinding, which yields the nested binding, not a bare view.
        View itemSelectAllView = ViewBindings.findChildViewById(rootView, id);
        if (itemSelectAllView == null) throw missing(rootView, id);
        com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.ItemSelectAllBinding itemSelectAll = com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.ItemSelectAllBinding.bind(itemSelectAllView);
        id = R.id.progressBar;
        android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) throw missing(rootView, id);
        id = R.id.rvApps;
        androidx.recyclerview.widget.RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
        if (rvApps == null) throw missing(rootView, id);
        id = R.id.searchView;
        androidx.appcompat.widget.SearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView == null) throw missing(rootView, id);
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw missing(rootView, id);
        // The root is cast here, so passing any view that is not a ConstraintLayout fails with a
        // ClassCastException even when all the children were found.
        return new NotificationSelectBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, adFrame, btnGotit, itemSelectAll, progressBar, rvApps, searchView, toolbar);
    }

    /**
     * Builds the exception from the full resource name that getResourceName gives (package, type
     * and entry), for example ending in id/toolbar, rather than from the raw number, so the
     * failing view can be read in the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
