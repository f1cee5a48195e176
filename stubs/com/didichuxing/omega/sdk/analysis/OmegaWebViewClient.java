/*
 * Stand-in for the Omega analytics SDK's page client (the maker's, not served by any registry):
 * the real one records page load times; this one records nothing and leaves every page event to
 * WebViewClient's defaults.
 */
package com.didichuxing.omega.sdk.analysis;

import android.webkit.WebViewClient;

public class OmegaWebViewClient extends WebViewClient {
}
