/*
 * Binds the three-entry options popup: inflate builds popup_chat_options and passes it to bind.
 * bind fetches tvDelete, tvDownloadImage and tvMarkAsRead in that order and wraps them with the
 * root. The constructor is private, so instances come only from bind, with every field non-null.
 * If a lookup fails, the search stops at that view and the thrown error names it.
 */
package com.melbenex.restorephotosvideos.recoverdeleteddata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** View binding of layout popup_chat_options (long-press menu of a stored notification). */
public final class PopupChatOptionsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvDelete;
    @NonNull public final TextView tvDownloadImage;
    @NonNull public final TextView tvMarkAsRead;

    private PopupChatOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete,
            @NonNull TextView tvDownloadImage, @NonNull TextView tvMarkAsRead) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvDownloadImage = tvDownloadImage;
        this.tvMarkAsRead = tvMarkAsRead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupChatOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params; the view is added
        // afterwards only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.popup_chat_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupChatOptionsBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a nested check fails it holds the id
        // of the first missing view. For example, if tvDelete is found but tvDownloadImage is not,
        // id is tvDownloadImage, and tvMarkAsRead is never searched.
        int id = R.id.tvDelete;
        TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
        if (tvDelete != null) {
            id = R.id.tvDownloadImage;
            TextView tvDownloadImage = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadImage != null) {
                id = R.id.tvMarkAsRead;
                TextView tvMarkAsRead = ViewBindings.findChildViewById(rootView, id);
                if (tvMarkAsRead != null) {
                    return new PopupChatOptionsBinding((LinearLayout) rootView, tvDelete, tvDownloadImage, tvMarkAsRead);
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name text, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
