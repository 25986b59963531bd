/*
 * Supplies the language-picker configuration and the screen name for its base activity.
 * provideConfig assembles text styles, backgrounds, button variants and a thirteen-entry language
 * list into one LanguageUiConfig whose Intent targets StartPageActivity. SettingLanguageActivity
 * calls this same method and copies the result with its own Intent and screen name, so edits here
 * reach both screens.
 */
package com.quaravex.file_recovery_manager.activities;

import kotlin.collections.ArraysKt;

import styles.TextStyles;

import app.ads4.AdsUtils;
import app.ads4.LanguageItem;
import app.onboarding.config.BackgroundUiConfig;
import app.onboarding.config.ButtonUiConfig;
import app.onboarding.config.LanguageUiConfig;
import app.onboarding.config.SelectableUiConfig;
import app.onboarding.config.TextStyle;

import android.content.Intent;
import android.util.TypedValue;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

public class LanguageActivity extends Hilt_LanguageActivity {
    @Override
    public LanguageUiConfig provideConfig() {
        // Used only by textStyle, which both language-item variants share, so changing it changes
        // both alike.
        float textPx = AdsUtils.activityDpToPxFloat(14.0F, this);
        TextStyle textStyle = TextStyles.createTextStyle(
                this, R.color.ads_native_main_text, textPx, 8);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; converting 0 dp gives 0 px at any density, so
        // this argument is always 0.
        BackgroundUiConfig itemBackground = new BackgroundUiConfig(
                R.color.surface,
                (int) TypedValue.applyDimension(
                        1,
                        0.0F,
                        this.getResources().getDisplayMetrics()),
                null,
                28);
        // Two ButtonUiConfig variants in order: primary-coloured text on a surface background,
        // then onPrimary text on a primary background, both passing null where a text size could
        // go.
        SelectableUiConfig btnStyle = new SelectableUiConfig(
                new ButtonUiConfig(
                        TextStyles.createTextStyle(
                                this,
                                R.color.primary,
                                null,
                                12),
                        new BackgroundUiConfig(
                                R.color.surface,
                                0,
                                null,
                                30),
                        0),
                new ButtonUiConfig(
                        TextStyles.createTextStyle(
                                this,
                                R.color.onPrimary, 
                                null, 
                                12),
                        new BackgroundUiConfig(
                                R.color.primary, 
                                0, 
                                null, 
                        30),
                        0), 
                12);

        // Each entry gives a language code, a region code and a flag drawable; ArraysKt.toList
        // keeps this array order in the list handed to LanguageUiConfig, so reordering here
        // reorders that list.
        LanguageItem[] languageItems = {
                new LanguageItem(
                        "en",
                        "US",
                        R.drawable.uk,
                        8),
                new LanguageItem(
                        "es",
                        "ES",
                        R.drawable.spain,
                        8),
                new LanguageItem(
                        "pt",
                        "PT",
                        R.drawable.portugal,
                        8),
                new LanguageItem(
                        "hi",
                        "IN",
                        R.drawable.india,
                        8),
                new LanguageItem(
                        "th",
                        "TH",
                        R.drawable.thailand,
                        8),
                new LanguageItem(
                        "de",
                        "DE",
                        R.drawable.germany,
                        8),
                new LanguageItem(
                        "ko",
                        "KR",
                        R.drawable.korea,
                        8),
                new LanguageItem(
                        "it",
                        "IT",
                        R.drawable.italy,
                        8),
                new LanguageItem(
                        "fil",
                        "PH",
                        R.drawable.philippines,
                        8),
                new LanguageItem(
                        "in",
                        "ID",
                        R.drawable.indonesia,
                        8),
                new LanguageItem(
                        "ar",
                        "AR",
                        R.drawable.france,
                        8),
                new LanguageItem(
                        "vi",
                        "VN",
                        R.drawable.vietnam,
                        8),
                new LanguageItem(
                        "ja",
                        "JP",
                        R.drawable.japan,
                        8)};


        // The two item variants start from the same textStyle and itemBackground and differ only
        // in the drawable passed to BackgroundUiConfig.copy, radio_unchecked then radio_checked.
        // getString resolves select_language against the activity's resources at call time, so
        // both texts follow the locale in force when provideConfig runs. SettingLanguageActivity
        // passes its own Intent to LanguageUiConfig.copy in place of the StartPageActivity one
        // built here.
        return new LanguageUiConfig(
                ArraysKt.toList(languageItems),
                new Intent(
                        this,
                        StartPageActivity.class),
                true,
                new SelectableUiConfig(
                        new ButtonUiConfig(
                                textStyle,
                                BackgroundUiConfig.copy(itemBackground,
                                        R.drawable.radio_unchecked,
                                        23)),
                        new ButtonUiConfig(
                                textStyle,
                                BackgroundUiConfig.copy(
                                        itemBackground,
                                        R.drawable.radio_checked,
                                        23)),
                        12),
                btnStyle,
                TextStyles.createTitleStyle(
                        this,
                        R.color.ads_native_main_text,
                        AdsUtils.contextDpToPxFloat(24, this),
                        17),
                AdsUtils.dpToPx(16, this),
                AdsUtils.dpToPx(16, this),
                this.getString(R.string.select_language),
                this.getString(R.string.select_language),
                "",
                "select"
        );
    }

    /**
     * SettingLanguageActivity overrides this and reports language_setting_scr instead.
     */
    @Override
    public String getScreenName() {
        return "started_language_scr";
    }
}
