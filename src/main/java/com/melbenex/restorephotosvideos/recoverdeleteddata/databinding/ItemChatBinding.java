/*
 * Holds typed references to the views of the item_chat layout. inflate builds the item without
 * attaching it, adds it to parent only when asked, and passes the root to bind. bind looks up each
 * required child by id in turn and builds the binding only when all six are found.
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

import com.google.android.material.card.MaterialCardView;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** View binding of layout item_chat (one stored notification), as the view-binding plugin writes it. */
public final class ItemChatBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's root must be one.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final MaterialCardView crView;
    @NonNull public final ImageView ivAppIcon;
    @NonNull public final ImageView ivIconBig;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;

    private ItemChatBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView crView,
            @NonNull ImageView ivAppIcon, @NonNull ImageView ivIconBig, @NonNull TextView tvContent,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.crView = crView;
        this.ivAppIcon = ivAppIcon;
        this.ivIconBig = ivIconBig;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item's own root rather than the parent, so bind
        // searches inside the item; attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_chat, parent, false);
        // A true attachToParent needs a non-null parent here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup fails it names the missing view
        // in the error below. The checks run in the order crView, ivAppIcon, ivIconBig, tvContent,
        // tvTime, tvTitle and stop at the first miss.
        int id = R.id.crView;
        MaterialCardView crView = ViewBindings.findChildViewById(rootView, id);
        if (crView != null) {
            id = R.id.ivAppIcon;
            ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon != null) {
                id = R.id.ivIconBig;
                ImageView ivIconBig = ViewBindings.findChildViewById(rootView, id);
                if (ivIconBig != null) {
                    id = R.id.tvContent;
                    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
                    if (tvContent != null) {
                        id = R.id.tvTime;
                        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                        if (tvTime != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                return new ItemChatBinding((LinearLayout) rootView, crView, ivAppIcon, ivIconBig, tvContent, tvTime, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
