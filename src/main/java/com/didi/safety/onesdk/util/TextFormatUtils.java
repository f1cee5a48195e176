/*
 * Server texts of the SDK's pages (requirements, failure messages) may carry simple HTML markup
 * such as <b> or <br>; format turns them into styled text, and null into an empty text.
 */
package com.didi.safety.onesdk.util;

import android.text.Html;

public final class TextFormatUtils {
    private TextFormatUtils() {
    }

    public static CharSequence format(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
