/*
 * Runs a JavaScript function named by the JSON key jsCallback inside a WebView, after checking
 * that the name is a dotted chain of identifiers.
 */
package web.dialog;

import android.webkit.WebView;

import org.json.JSONObject;

import util.StringUtils2;

public class JsCallbackHandler {
    public String jsCallback;

    public JsCallbackHandler(JSONObject json) {
        this.jsCallback = json.optString("jsCallback");
    }

    private boolean isCallbackValid() {
        return StringUtils2.isValid(this.jsCallback) && isFunctionName(this.jsCallback);
    }

    private static boolean isFunctionName(String name) {
        // The -1 limit keeps trailing empty pieces, so "app.done." fails on its empty last part
        // while "app.done" passes; parentheses or spaces fail the identifier checks.
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean invokeCallback(WebView webView) {
        if (!isCallbackValid() || webView == null) {
            return false;
        }
        // The function is called with no arguments; true means the call was issued, not that the
        // script finished.
        webView.loadUrl("javascript:" + this.jsCallback + "();");
        return true;
    }
}
