/*
 * Supplies the start page's screen name and its PageConfig. The config combines a lazily built
 * item list, an Intent to ActionPageActivity, color resources, two text styles, a selectable
 * button style, spacing and insets. Sizes pass through AdsUtils conversions with this activity,
 * and flags, empty strings, nulls and 2000L are passed straight through.
 */
package com.quaravex.file_recovery_manager.activities;

import kotlin.Lazy;

import functions.AuthErrorState;

import nativeads.util.NativeAdUtils;

import android.content.Intent;
import android.graphics.Typeface;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.util.List;

import app.ads4.AdsUtils;

import app.onboarding.config.BackgroundUiConfig;
import app.onboarding.config.ButtonUiConfig;
import onboarding.Insets;
import app.onboarding.config.PageConfig;
import app.onboarding.config.SelectableUiConfig;
import onboarding.Spacing;
import app.onboarding.config.StartPageEventTrackingConfig;
import app.onboarding.config.TextStyle;

import styles.TextStyles;

public final class StartPageActivity extends Hilt_StartPageActivity {

    /**
     * createPageConfig casts this lazy's value to a raw List, so the value must be a List or a
     * ClassCastException is thrown.
     */
    public final Lazy items = NativeAdUtils.createLazy(new AuthErrorState(this, 26));

    @Override
    public final String getScreenName() {
        return "started_page_screen";
    }

    @Override
    public final PageConfig createPageConfig() {
        // Builds a new PageConfig on every call, so every size conversion is redone each time. The
        // arguments are positional: swapping same-typed entries still compiles but changes what
        // each slot receives. An example is the two TextStyle values, which differ in color, size
        // (18.5 versus 14.2 sent to spToPx) and typeface (DEFAULT_BOLD versus null).
        return new PageConfig(
                (List) items.getValue(),
                new Intent(this, ActionPageActivity.class),
                R.color.background,
                new TextStyle(
                        R.color.ads_native_main_text,
                        AdsUtils.spToPx(18.5f,this),
                        Typeface.DEFAULT_BOLD,
                        8388611
                ),
                new TextStyle(
                        R.color.onBackgroundVariant,
                        AdsUtils.spToPx(14.2f,this),
                        null,
                        8388611
                ),
                new SelectableUiConfig(
                        new ButtonUiConfig(
                                TextStyles.createBackground(this, R.color.onSecondary, AdsUtils.dpToPx( 16,this), 8),
                                new BackgroundUiConfig(R.color.surface, 0, null, 30),
                                0
                        ),
                        null,
                        14
                ),
                new Spacing(
                        AdsUtils.dpToPxInt(12,this),
                        AdsUtils.dpToPxInt(6,this)
                ),
                AdsUtils.dpToPxInt(16,this),
                AdsUtils.dpToPx(10,this),
                1,
                true,
                "",
                "",
                "",
                true,
                -1,
                true,
                null,
                null,
                "",
                new Insets(
                        AdsUtils.dpToPxInt(20,this),
                        AdsUtils.dpToPxInt(8,this),
                        AdsUtils.dpToPxInt(20,this),
                        AdsUtils.dpToPxInt(8,this)
                ),
                new StartPageEventTrackingConfig(14),
                2000L
        );
    }
}
