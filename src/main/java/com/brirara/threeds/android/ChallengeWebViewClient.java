/*
 * Routes WebView traffic for the challenge page. Requests under the challenge callback prefix are
 * handed to handleChallengeUrl, data: HTML and image URLs load normally, and all other resources
 * go through fetchResource.
 */
package com.brirara.threeds.android;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;

class ChallengeWebViewClient extends ChallengeClientBase {
    private static final String tag = ChallengeClientBase.class.getSimpleName();

    ChallengeWebViewClient(ChallengeFragment dialog) {
        super(dialog);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, String url) {
        // Prefix checks use a lowercased copy, but the original URL is what gets passed on.
        String lowerCaseUrl = url.toLowerCase();

        if (lowerCaseUrl.startsWith("https://emv3ds/challenge")) {
            // shouldInterceptRequest runs off the UI thread, so stopLoading is posted to the UI
            // thread. The request is answered locally with an empty response.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.stopLoading();
                }
            });
            handleChallengeUrl(url);

            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        }

        if (lowerCaseUrl.startsWith("data:text/html") || lowerCaseUrl.startsWith("data:image/")) {
            return null;
        }

        return fetchResource(url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView webView,
                                            String url) {

        String lowerCaseUrl = url.toLowerCase();
        if (lowerCaseUrl.startsWith("https://emv3ds/challenge")) {
            handleChallengeUrl(url);
        }
        // Always true, so the WebView never navigates on its own; only callback URLs are acted on.
        return true;
    }

}
