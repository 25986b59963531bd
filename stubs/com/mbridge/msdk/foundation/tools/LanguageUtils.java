// Stand-in for the Mintegral SDK (not served here): the device language as language_COUNTRY (e.g. zh_TW).
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

public final class LanguageUtils {
    public static String getLanguage(Context context) { return context.getResources().getConfiguration().getLocales().get(0).toString(); }
}
