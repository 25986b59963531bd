/*
 * Holds typed references to the item_notification_app layout's views. inflate builds the item
 * unattached, adds it to parent if asked and hands the root to bind. bind finds the icon, the
 * radio image and the name in that order, and fails with the missing view's name at the first
 * absent one.
 */
package com.melbenex.restorephotosvideos.recoverdeleteddata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** View binding of layout item_notification_app (one app of the app picker). */
public final class ItemNotificationAppBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivAppIcon;
    /**
     * Typed as an ImageView, not a RadioButton, so it has no checked state of its own.
     */
    @NonNull public final ImageView radioButton;
    @NonNull public final TextView tvAppName;

    private ItemNotificationAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
            @NonNull ImageView radioButton, @NonNull TextView tvAppName) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.radioButton = radioButton;
        this.tvAppName = tvAppName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the item's own root; when attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_notification_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationAppBinding bind(@NonNull View rootView) {
        // A miss leaves id at the view that was not found, which the error below reports; bind
        // also casts the root to LinearLayout.
        int id = R.id.ivAppIcon;
        ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivAppIcon != null) {
            id = R.id.radioButton;
            ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton != null) {
                id = R.id.tvAppName;
                TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
                if (tvAppName != null) {
                    return new ItemNotificationAppBinding((LinearLayout) rootView, ivAppIcon, radioButton, tvAppName);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
