/*
 * Base for JS commands that can hold a JsCommandCallback, stored through setCallback.
 */
package com.didichuxing.dfbasesdk.webview.bizjscmd;

public abstract class AbstractJsCommand implements JsCommand {

    private JsCommandCallback callback;

    public void setCallback(JsCommandCallback callback) {
        this.callback = callback;
    }
}
