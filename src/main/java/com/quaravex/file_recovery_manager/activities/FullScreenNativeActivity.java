/*
 * Shows a full-screen activity whose only view is an empty FrameLayout, drawn edge to edge. After
 * that layout becomes the content, it attaches a listener to the AdManager cache named
 * native_cache and puts a window-insets callback on the root.
 */
package com.quaravex.file_recovery_manager.activities;

import ads.inter.CompletionCallback;

import app.core.di.TypedHolder;
import app.callbacks.DispatchingCallback;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import app.manager.AdManager;

import com.base.ads.admob.nativead.CachedNativeAdManager;

public final class FullScreenNativeActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        FrameLayout root = new FrameLayout(this);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // Every scrim here is transparent, because DEFAULT_INT is 0, the same ARGB value as
        // Color.TRANSPARENT.
        EdgeToEdge.enable(this,
                SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT),
                SystemBarStyle.auto(
                        FullScreenNativeActivity.DEFAULT_INT,
                        FullScreenNativeActivity.DEFAULT_INT));

        setContentView(root);
        final CachedNativeAdManager c = AdManager.getInstance()
                .getCache("native_cache");

        c.addListener(new TypedHolder(new CompletionCallback(1), 18));

        // Edge-to-edge drawing lets content extend under the system bars, so the root's insets are
        // handled through this listener.
        ViewCompat.setOnApplyWindowInsetsListener(root, new DispatchingCallback(root,8));
    }

    public static final int DEFAULT_INT = 0;
}
