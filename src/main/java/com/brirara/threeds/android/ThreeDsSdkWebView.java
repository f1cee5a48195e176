/*
 * Wraps a WebView that keeps JavaScript, content access and caching off, and runs only one narrow
 * script, which fills a one-time code into the page's first input field.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Provides web view with limited functionality to autofill one-time SMS codes
 */
final class ThreeDsSdkWebView extends WebView {
    public ThreeDsSdkWebView(Context context) {
        this(context, null);
    }

    public ThreeDsSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor goes through super.getSettings() because the override below returns
        // null.
        super.getSettings().setJavaScriptEnabled(false);
        super.getSettings().setAllowContentAccess(false);
        super.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Injects one-time code directly in 3ds challenge page
     * @param code value of the code
     */
    void injectOneTimeCode(String code) {
        try {
            // JavaScript is switched on only for this call, and the finally block switches it off
            // again even when formatting or evaluation throws.
            super.getSettings().setJavaScriptEnabled(true);
            // Escape the code so it stays inside the JavaScript string literal
            String escapedCode = code == null ? null : code.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // Only for inputs with autocomplete="one-time-code"
            String autoFillJs = String.format(
                    "if (!!document.getElementsByTagName('input').item(0) && document.getElementsByTagName('input').item(0).getAttribute('autocomplete') === 'one-time-code') {\n" +
                    "    document.getElementsByTagName('input').item(0).value = '%s';\n" +
                    "}", escapedCode);

            // Only the first input element on the page is checked, so a later one-time-code field
            // is not filled; a code such as 12'3 is inserted as '12\'3'.
            evaluateJavascript(autoFillJs, null);
        } finally {
            super.getSettings().setJavaScriptEnabled(false);
        }
    }

    // Settings are not exposed to callers
    @Override
    public WebSettings getSettings() {
        return null;
    }

    // JavaScript interfaces are never attached
    @Override
    public void addJavascriptInterface(Object object, String name) {
    }
}
