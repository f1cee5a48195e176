package com.didichuxing.dfbasesdk.webview.bizjscmd;

/**
 * Empty interface; AbstractJsCommand stores one, but no method is declared.
 */
public interface JsCommandCallback {
}
