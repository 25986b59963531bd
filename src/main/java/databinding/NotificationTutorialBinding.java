/*
 * Binds the notification tutorial screen: a bottom ad container, the got-it button, an image and
 * the toolbar. inflate creates the layout detached and hands it to bind. bind finds each child by
 * id in turn and throws at the first one that is missing, so any binding it returns holds all four
 * views.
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

/** View binding of fragment_notification_tutorial. */
public final class NotificationTutorialBinding implements ViewBinding {
    @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull public final android.widget.FrameLayout adContainerBottom;
    @NonNull public final com.google.android.material.button.MaterialButton btnGotit;
    @NonNull public final android.widget.ImageView ivNotifi;
    @NonNull public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public NotificationTutorialBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.FrameLayout adContainerBottom, @NonNull com.google.android.material.button.MaterialButton btnGotit, @NonNull android.widget.ImageView ivNotifi, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adContainerBottom = adContainerBottom;
        this.btnGotit = btnGotit;
        this.ivNotifi = ivNotifi;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached so that its own root comes back for bind;
        // attaching, when asked for, happens afterwards with addView.
        View root = inflater.inflate(R.layout.fragment_notification_tutorial, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationTutorialBinding bind(@NonNull View rootView) {
        // The id variable is reused by each step so that missing names the view whose lookup just
        // failed.
        int id;
        id = R.id.adContainerBottom;
        android.widget.FrameLayout adContainerBottom = ViewBindings.findChildViewById(rootView, id);
        if (adContainerBottom == null) throw missing(rootView, id);
        id = R.id.btnGotit;
        com.google.android.material.button.MaterialButton btnGotit = ViewBindings.findChildViewById(rootView, id);
        if (btnGotit == null) throw missing(rootView, id);
        id = R.id.ivNotifi;
        android.widget.ImageView ivNotifi = ViewBindings.findChildViewById(rootView, id);
        if (ivNotifi == null) throw missing(rootView, id);
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw missing(rootView, id);
        // The cast needs the layout's root to be a ConstraintLayout; any other root type throws a
        // ClassCastException.
        return new NotificationTutorialBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, adContainerBottom, btnGotit, ivNotifi, toolbar);
    }

    /**
     * The message carries the full resource name of the id instead of its number, which makes a
     * layout mismatch easy to trace.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
