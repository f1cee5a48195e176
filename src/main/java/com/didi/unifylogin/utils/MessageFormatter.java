/*
 * Turns a text sent by the login server, which may carry HTML markup (bold, colour, line breaks),
 * into styled text for a TextView. A null text gives an empty one.
 */
package com.didi.unifylogin.utils;

import android.text.Html;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static CharSequence format(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
