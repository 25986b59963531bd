/*
 * Binds the select-all row: inflate builds it from item_select_all and hands it to bind. bind
 * looks up the radioButton child and wraps it with the root. The constructor stores each view
 * under two names, so container is the root itself and icon is radioButton itself, and either pair
 * can be used. A layout without the radioButton id makes bind throw a NullPointerException that
 * names that id.
 */
package com.melbenex.restorephotosvideos.recoverdeleteddata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** View binding of layout item_select_all (the "select all" row of the app picker). */
public final class ItemSelectAllBinding implements ViewBinding {
    @NonNull private final android.widget.LinearLayout rootView;
    @NonNull public final android.widget.ImageView radioButton;
    /** The row itself, the name the picker helpers use. */
    @NonNull public final android.widget.LinearLayout container;
    /** The check mark, the name the picker helpers use. */
    @NonNull public final android.widget.ImageView icon;

    public ItemSelectAllBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        // These are aliases, not copies: a listener or visibility change set on container acts on
        // the root.
        this.container = rootView;
        this.icon = radioButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent only supplies layout params; when
        // attachToParent is true, the view is added by hand below.
        View root = inflater.inflate(R.layout.item_select_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectAllBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.radioButton;
        android.widget.ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
        if (radioButton == null) throw missing(rootView, id);
        // The cast expects item_select_all's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ItemSelectAllBinding((android.widget.LinearLayout) rootView, radioButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
