/*
 * Intercepts WebView traffic for the HTML challenge page: requests to the challenge URL prefix are
 * handed to handleChallengeUrl, and GET requests are served through loadResource from the base
 * class. shouldOverrideUrlLoading always returns true, so the WebView never navigates away from
 * the loaded page itself.
 */
package com.brirara.threeds.android;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;

final class ChallengeWebViewClient2 extends ChallengeClientBase {

    ChallengeWebViewClient2(ChallengeFragment challengeFragment) {
        super(challengeFragment);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
        // Lowercased only for matching, so the prefix matches in any case, and the original form
        // is what gets passed on.
        String url = request.getUrl().toString();
        if (url.toLowerCase().startsWith("https://emv3ds/challenge")) {
            // shouldInterceptRequest runs off the UI thread, so stopLoading is posted to the UI
            // thread.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.stopLoading();
                }
            });
            handleChallengeUrl(url);
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));

        } else if ("GET".equalsIgnoreCase(request.getMethod())) {
            return loadResource(url);
        }
        // Returning null for non-GET requests lets the WebView perform them itself.
        return null;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
        String url = request.getUrl().toString();
        if (url.toLowerCase().startsWith("https://emv3ds/challenge")) {
            // As in shouldInterceptRequest, this passes the URL in its original case.
            handleChallengeUrl(url);
        }
        return true;
    }

}
