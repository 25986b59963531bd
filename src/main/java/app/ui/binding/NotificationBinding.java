/*
 * Builds a binding either by inflating the layout (inflate) or from a view that already exists
 * (bind); inflate always inflates unattached, attaches by hand if asked, then hands off to bind.
 * bind looks up four required children in a fixed order and throws a NullPointerException naming
 * the first id that is absent. The three button aliases are set once in the constructor to the
 * same objects as their btn fields.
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

/** View binding of fragment_notification_message_permission (notification access and battery steps). */
public final class NotificationBinding implements ViewBinding {
    @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull public final com.google.android.material.button.MaterialButton btnAllowBattery;
    @NonNull public final com.google.android.material.button.MaterialButton btnAllowNotification;
    @NonNull public final com.google.android.material.button.MaterialButton btnNext;
    @NonNull public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /** The notification-access button, under the name PermissionStateUpdater uses. */
    @NonNull public final com.google.android.material.button.MaterialButton notificationButton;
    /** The battery-exemption button. */
    @NonNull public final com.google.android.material.button.MaterialButton batteryButton;
    /** The continue button. */
    @NonNull public final com.google.android.material.button.MaterialButton continueButton;

    public NotificationBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.button.MaterialButton btnAllowBattery, @NonNull com.google.android.material.button.MaterialButton btnAllowNotification, @NonNull com.google.android.material.button.MaterialButton btnNext, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnAllowBattery = btnAllowBattery;
        this.btnAllowNotification = btnAllowNotification;
        this.btnNext = btnNext;
        this.toolbar = toolbar;
        // Alias, not copy: notificationButton and btnAllowNotification are one button, as are the
        // next two pairs.
        this.notificationButton = btnAllowNotification;
        this.batteryButton = btnAllowBattery;
        this.continueButton = btnNext;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes root the layout itself, not the parent; when
        // attachToParent is true it is added afterwards, which needs a non-null parent or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_notification_message_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so missing reports the one just searched; if
        // btnNext is absent, the message names btnNext even though both earlier buttons were
        // found.
        int id;
        id = R.id.btnAllowBattery;
        com.google.android.material.button.MaterialButton btnAllowBattery = ViewBindings.findChildViewById(rootView, id);
        if (btnAllowBattery == null) throw missing(rootView, id);
        id = R.id.btnAllowNotification;
        com.google.android.material.button.MaterialButton btnAllowNotification = ViewBindings.findChildViewById(rootView, id);
        if (btnAllowNotification == null) throw missing(rootView, id);
        id = R.id.btnNext;
        com.google.android.material.button.MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext == null) throw missing(rootView, id);
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw missing(rootView, id);
        // The root passed in is cast to ConstraintLayout; any other root type throws
        // ClassCastException after all four children were found.
        return new NotificationBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnAllowBattery, btnAllowNotification, btnNext, toolbar);
    }

    /**
     * Returns the exception instead of throwing it, so each caller writes throw and the compiler
     * sees that branch end. getResourceName throws Resources.NotFoundException for an id the
     * resources do not know.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
