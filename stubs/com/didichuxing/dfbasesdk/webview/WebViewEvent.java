/*
 * Stand-in for the web view event of the maker's face/OCR base SDK (com.didichuxing.dfbasesdk.webview,
 * absent): posted when a page's command is done with the web view.
 */
package com.didichuxing.dfbasesdk.webview;

public class WebViewEvent {
}
