package binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/* the shrunk appcompat names the tint-hook bodies below were written with
import androidx.appcompat.widget.W0_2;
import androidx.appcompat.widget.t1_2;
*/
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/* the shrunk library names the kind-1 and kind-2 bodies below were written with
import app.compat.ColorResolver;
import config.RequestConfig;
import core.BadResponseException;
import core.Downloader;
import core.NetworkIOException;
import core.RequestUtil;
import core.WrappedException;
import dropbox.RawClient;
import dropbox.RetryableCall;
import files.MetadataSerializer;
import graphics.ColorMixer;
import http.HttpResponse;
import serialization.UnionSerializer;
*/
import app.core.LibraryLambdas;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * One class, several roles by kind, with shared Object fields whose names fit only kind 0. Each
 * method casts fields to what its own kind stored, so calling it on another kind throws
 * ClassCastException.
 */
public final class LanguageItemBinding implements ViewBinding {
    // 0, 3, 4: view bindings; 1: drawable tint lists; 2: Dropbox download
    public final int kind;
    public final Object root;
    public final Object clickAnim;
    public final Object divider;
    public final Object languageCheck;
    public final Object languageIcon;
    public final Object languageName;

    /**
     * Kind 1 backs getTintList, which tests membership in the clickAnim, languageIcon and
     * languageName arrays.
     */
    public LanguageItemBinding() {
        this.kind = 1;
        // groups of drawable ids that share a tint
        this.root = new int[]{2131230859, 2131230857, 2131230783};
        this.clickAnim = new int[]{2131230807, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha,
                R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha,
                R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.divider = new int[]{2131230856, 2131230858, 2131230800, R.drawable.abc_text_cursor_material, 2131230853, 2131230854,
                2131230855};
        this.languageCheck = new int[]{2131230832, R.drawable.abc_cab_background_internal_bg, 2131230831};
        this.languageIcon = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.languageName = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Layout read by execute(): languageName holds the client, root the headers, clickAnim the
     * user agent id, divider the url, languageCheck the body, languageIcon the error serializer.
     */
    public LanguageItemBinding(com.dropbox.core.v2.DbxRawClientV2 client, ArrayList headers, String userAgentId, String url, byte[] body, com.dropbox.core.stone.StoneSerializer errorSerializer) {
        this.kind = 2;
        this.languageName = client;
        this.root = headers;
        this.clickAnim = userAgentId;
        this.divider = url;
        this.languageCheck = body;
        this.languageIcon = errorSerializer;
    }

    public LanguageItemBinding(ConstraintLayout root, LottieAnimationView clickAnim, View divider, ImageView languageCheck, ImageView languageIcon, TextView languageName) {
        this.kind = 0;
        this.root = root;
        this.clickAnim = clickAnim;
        this.divider = divider;
        this.languageCheck = languageCheck;
        this.languageIcon = languageIcon;
        this.languageName = languageName;
    }

    /**
     * The first TextView goes into languageName and the second into languageIcon.
     */
    public LanguageItemBinding(ConstraintLayout root, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, TextView firstText, TextView secondText) {
        this.kind = 3;
        this.root = root;
        this.clickAnim = firstLayout;
        this.divider = secondLayout;
        this.languageCheck = thirdLayout;
        this.languageName = firstText;
        this.languageIcon = secondText;
    }

    /**
     * Field names do not match here: the second TextView sits in clickAnim and the line view in
     * divider.
     */
    public LanguageItemBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText, View line) {
        this.kind = 4;
        this.root = root;
        this.languageCheck = firstImage;
        this.languageIcon = secondImage;
        this.languageName = firstText;
        this.clickAnim = secondText;
        this.divider = line;
    }

    @Override
    public View getRoot() {
        // Every branch casts root to ConstraintLayout; only kinds 0, 3 and 4 store one there.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 3:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Linear scan; an empty array gives false.
     */
    public static boolean contains(int[] iArr, int i) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Children are found in a fixed order and id tracks the current one, so the exception names
     * the first missing view. The view itself must be a ConstraintLayout.
     */
    public static LanguageItemBinding bind(View view) {
        int id = R.id.click_anim;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.click_anim);
        if (lottieAnimationView != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                id = R.id.language_check;
                ImageView languageCheck = (ImageView) ViewBindings.findChildViewById(view, R.id.language_check);
                if (languageCheck != null) {
                    id = R.id.language_icon;
                    ImageView languageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.language_icon);
                    if (languageIcon != null) {
                        id = R.id.language_name;
                        TextView languageName = (TextView) ViewBindings.findChildViewById(view, R.id.language_name);
                        if (languageName != null) {
                            return new LanguageItemBinding((ConstraintLayout) view, lottieAnimationView, divider, languageCheck, languageIcon, languageName);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * ColorStateList picks the first entry whose state set matches, so this order sets priority.
     * Entry 0 derives from colorButtonNormal, entries 1 and 2 mix colorControlHighlight with i,
     * and the last entry is i itself.
     */
    public static ColorStateList createColorStateList(int i, Context context) {
        // appcompat's own hook (AppCompatDrawableManager's createButtonColorStateList), run by name.
        return (ColorStateList) LibraryLambdas.callOn(hooks(), "createButtonColorStateList", context, i);
        /* the hook's body as the shrinker left it
        int[][] iArr = new int[4][];
        int[] iArr2 = new int[4];
        int iC = androidx.appcompat.widget.ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
        int iB = androidx.appcompat.widget.ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
        iArr[0] = t1_2.b;
        iArr2[0] = iB;
        iArr[1] = t1_2.d;
        // Example: with i = 0, as for borderless buttons, the last entry is 0 and only the mixed
        // entries carry the highlight.
        iArr2[1] = ColorMixer.compositeColors(iC, i);
        iArr[2] = t1_2.c;
        iArr2[2] = ColorMixer.compositeColors(iC, i);
        iArr[3] = t1_2.f;
        iArr2[3] = i;
        return new ColorStateList(iArr, iArr2);
        */
    }

    /**
     * Layer order is background, secondaryProgress, progress; the setId indexes below must match
     * the array. Both stars become square bitmaps sized by the dimension resourceParam names.
     */
    public static LayerDrawable createRatingDrawable(ResourceManagerInternal drawableManager, Context context, int resourceParam) {
        // appcompat's own hook (getRatingBarLayerDrawable), run by name.
        return (LayerDrawable) LibraryLambdas.callOn(hooks(), "getRatingBarLayerDrawable", drawableManager, context, resourceParam);
        /* the hook's body as the shrinker left it
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(resourceParam);
        Drawable drawableC = drawableManager.c(context, R.drawable.abc_star_black_48dp);
        Drawable drawableC2 = drawableManager.c(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable bitmapDrawable;
        // A BitmapDrawable already at exactly that size is used as is; anything else is drawn into
        // a new ARGB_8888 bitmap. A zero size makes Bitmap.createBitmap throw.
        if (drawableC instanceof BitmapDrawable && drawableC.getIntrinsicWidth() == dimensionPixelSize
                && drawableC.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable = (BitmapDrawable) drawableC;
        } else {
            // render the star into a bitmap of the wanted size
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawableC.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableC.draw(canvas);
            bitmapDrawable = new BitmapDrawable(bitmap);
        }
        // A second drawable over the same Bitmap lets the progress layer repeat along x while the
        // background layer stays untiled.
        BitmapDrawable bitmapDrawable2 = new BitmapDrawable(bitmapDrawable.getBitmap());
        bitmapDrawable2.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable bitmapDrawable3;
        if (drawableC2 instanceof BitmapDrawable && drawableC2.getIntrinsicWidth() == dimensionPixelSize
                && drawableC2.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable3 = (BitmapDrawable) drawableC2;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawableC2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableC2.draw(canvas);
            bitmapDrawable3 = new BitmapDrawable(bitmap);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, bitmapDrawable3, bitmapDrawable2});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
        */
    }

    /**
     * mutate() comes first so the colour filter does not spread to other drawables sharing the
     * same constant state. A null mode falls back to z_2.b.
     */
    public static void applyTint(Drawable drawable, int i, PorterDuff.Mode mode) {
        Drawable drawableMutate = drawable.mutate();
        if (mode == null) {
            mode = PorterDuff.Mode.SRC_IN;
        }
        drawableMutate.setColorFilter(androidx.appcompat.widget.AppCompatDrawableManager.getPorterDuffColorFilter(i, mode));
    }

    /**
     * Returns null when no rule applies. Explicit ids are tested before the arrays, so an id in
     * both gets its explicit tint. Needs kind 1, as it casts three fields to int[].
     */
    public ColorStateList getTintList(int resourceParam, Context context) {
        // appcompat's own hook (getTintListForDrawableRes), run by name.
        return (ColorStateList) LibraryLambdas.callOn(hooks(), "getTintListForDrawableRes", context, resourceParam);
        /* the hook's body as the shrinker left it
        if (resourceParam == R.drawable.abc_edit_text_material) {
            return ColorResolver.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resourceParam == 2131230849) {
            return ColorResolver.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (resourceParam == R.drawable.abc_switch_thumb_material) {
            int[][] iArr = new int[3][];
            int[] iArr2 = new int[3];
            ColorStateList colorStateListD = androidx.appcompat.widget.ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A missing or non-stateful theme list falls back to colours derived from the
            // attributes; a stateful list supplies entries 0 and 2 directly. Entry 1 always uses
            // colorControlActivated.
            if (colorStateListD == null || !colorStateListD.isStateful()) {
                iArr[0] = t1_2.b;
                iArr2[0] = androidx.appcompat.widget.ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                iArr[1] = t1_2.e;
                iArr2[1] = androidx.appcompat.widget.ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                iArr[2] = t1_2.f;
                iArr2[2] = androidx.appcompat.widget.ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            } else {
                iArr[0] = t1_2.b;
                // 0 is used if no entry of the list matches this state.
                iArr2[0] = colorStateListD.getColorForState(iArr[0], 0);
                iArr[1] = t1_2.e;
                iArr2[1] = androidx.appcompat.widget.ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                iArr[2] = t1_2.f;
                iArr2[2] = colorStateListD.getDefaultColor();
            }
            return new ColorStateList(iArr, iArr2);
        }
        if (resourceParam == R.drawable.abc_btn_default_mtrl_shape) {
            return createColorStateList(androidx.appcompat.widget.ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal), context);
        }
        if (resourceParam == R.drawable.abc_btn_borderless_material) {
            return createColorStateList(0, context);
        }
        if (resourceParam == R.drawable.abc_btn_colored_material) {
            return createColorStateList(androidx.appcompat.widget.ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent), context);
        }
        if (resourceParam == 2131230844 || resourceParam == R.drawable.abc_spinner_textfield_background_material) {
            return ColorResolver.getColorStateList(context, R.color.abc_tint_spinner);
        }
        if (contains((int[]) this.clickAnim, resourceParam)) {
            return androidx.appcompat.widget.ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        }
        if (contains((int[]) this.languageIcon, resourceParam)) {
            return ColorResolver.getColorStateList(context, R.color.abc_tint_default);
        }
        if (contains((int[]) this.languageName, resourceParam)) {
            return ColorResolver.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        if (resourceParam == R.drawable.abc_seekbar_thumb_material) {
            return ColorResolver.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return null;
        */
    }

    public Object execute() {
        // The Dropbox SDK's own download call (DbxRawClientV2's RetriableExecution for a download,
        // with auth and the file metadata answer), built by name from this kind's fields and run.
        java.net.URI uri = java.net.URI.create((String) this.divider);
        Object call = LibraryLambdas.build("com.dropbox.core.v2.DbxRawClientV2$2", this.languageName, false, this.root,
                uri.getHost(), uri.getRawPath().substring(1), this.languageCheck, fileMetadataSerializer(), this.languageIcon);
        try {
            java.lang.reflect.Method execute = Class.forName("com.dropbox.core.v2.DbxRawClientV2$RetriableExecution").getDeclaredMethod("execute");
            execute.setAccessible(true);
            return execute.invoke(call);
        } catch (Exception e) {
            // The reflective call wraps the SDK's own exceptions; they reach the caller unwrapped.
            throw sneakyThrow(e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e);
        }
        /* the call's body as the shrinker left it
        // Only kind 2 works here; it relies on that constructor's field layout.
        try {
            ArrayList requestHeaders = (ArrayList) this.root;
            RawClient rawClient = (RawClient) this.languageName;
            rawClient.addAuthHeaders(requestHeaders);
            RequestConfig requestConfig = rawClient.requestConfig;
            String url = (String) this.divider;
            byte[] body = (byte[]) this.languageCheck;
            HttpResponse response = RequestUtil.startPostRaw(requestConfig, (String) this.clickAnim, url, body, requestHeaders);
            Map headers = (Map) response.headers;
            RequestUtil.getFirstHeader(response, "X-Dropbox-Request-Id");
            RequestUtil.getFirstHeader(response, "Content-Type");
            // JsonProcessingException extends IOException, so its catch must come first.
            try {
                int statusCode = response.statusCode;
                // 206 (Partial Content) counts as success like 200; 409 throws through the
                // UnionSerializer; any other status throws unexpectedStatus.
                if (statusCode != 200 && statusCode != 206) {
                    if (statusCode != 409) {
                        throw RequestUtil.unexpectedStatus(response);
                    }
                    throw WrappedException.fromResponse((UnionSerializer) this.languageIcon, response);
                }
                // the result metadata travels in a response header
                List list = (List) headers.get("dropbox-api-result");
                // Absent, empty and null-valued headers each fail with their own message; with
                // several values, only the first is used.
                if (list == null) {
                    throw new BadResponseException("Missing Dropbox-API-Result header; " + headers);
                }
                if (list.size() == 0) {
                    throw new BadResponseException("No Dropbox-API-Result header; " + headers);
                }
                String resultHeader = (String) list.get(0);
                if (resultHeader == null) {
                    throw new BadResponseException("Null Dropbox-API-Result header; " + headers);
                }
                Object result = MetadataSerializer.INSTANCE.deserialize(resultHeader);
                // The body stream is passed on unread and is not closed here.
                return new Downloader(result, (InputStream) response.body);
            } catch (JsonProcessingException e) {
                throw new BadResponseException("Bad JSON: " + e.getMessage(), e);
            } catch (IOException e) {
                throw new NetworkIOException(e);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked exceptions with their original type.
            throw sneakyThrow(thrown);
        }
        */
    }

    /** appcompat's tint hooks (AppCompatDrawableManager's ResourceManagerHooks), whose methods kind 1 stands for. */
    private static Object hooks() {
        return LibraryLambdas.build("androidx.appcompat.widget.AppCompatDrawableManager$1");
    }

    /** The SDK's serializer of a download's file metadata (the Dropbox-API-Result header). */
    private static Object fileMetadataSerializer() {
        try {
            java.lang.reflect.Field f = Class.forName("com.dropbox.core.v2.files.FileMetadata$Serializer").getDeclaredField("INSTANCE");
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
