/*
 * Handles a tap on a native ad's action. Both branches pass the package name and url to
 * NativeHelper.logCrossClick, open the target with the stored context, and then report the click
 * to the ad controller.
 */
package com.base.ads.admob.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.manager.AdManager;

// Click listener that opens an app ({@code kind} 0) or a link.
public final class NativeActionClickListener implements View.OnClickListener {
    /**
     * Zero selects NativeHelper.openApp; every other value selects NativeHelper.openLink.
     */
    public final int kind;
    public final String packageName;
    public final String url;
    public final Activity activity;
    public final String target;
    public final Context context;

    public NativeActionClickListener(String packageName, String url, Activity activity, String target, Context context, int kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.url = url;
        this.activity = activity;
        this.target = target;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                NativeHelper.logCrossClick(view.getContext(), this.packageName, this.url);
        Activity activity = this.activity;
                // A null activity falls back to the tapped view's context, so a listener built
                // without an activity still has a context to open from.
                NativeHelper.openApp(activity == null ? view.getContext() : activity, this.context, this.target);
                AdManager.getInstance().getAdController().onAdClicked();
            } break;
            default: {
                NativeHelper.logCrossClick(view.getContext(), this.packageName, this.url);
        Activity activity = this.activity;
                NativeHelper.openLink(activity == null ? view.getContext() : activity, this.context, this.target);
                AdManager.getInstance().getAdController().onAdClicked();
            } break;
        }
    }
}
