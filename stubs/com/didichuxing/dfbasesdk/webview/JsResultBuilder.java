/*
 * Stand-in for the JS result builder of the maker's face/OCR base SDK web view
 * (com.didichuxing.dfbasesdk.webview, absent): the answer to a page's JS command, a JSON object
 * naming the command ("cmd") with the values put for it.
 */
package com.didichuxing.dfbasesdk.webview;

import org.json.JSONException;
import org.json.JSONObject;

public class JsResultBuilder {
    private final JSONObject result = new JSONObject();

    public JsResultBuilder(String cmd) {
        put("cmd", cmd);
    }

    public JsResultBuilder put(String key, Object value) {
        try {
            result.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONObject build() {
        return result;
    }
}
