/*
 * Stand-in for the renamed 3-D Secure SDK's base of the HTML challenge page clients (not in the
 * repository). An EMV 3DS HTML challenge submits its form to "https://emv3ds/challenge"; the
 * submitted data (the URL's query, as a GET form sends it) is handed on the main thread to the
 * screen's listener as the entered value. The page may load nothing from outside: every resource
 * it asks for is answered with an empty page.
 */
package com.brirara.threeds.android;

import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

abstract class ChallengeClientBase extends WebViewClient {
    final ChallengeFragment fragment;

    ChallengeClientBase(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    void handleChallengeUrl(String url) {
        int query = url.indexOf('?');
        final String data = query < 0 ? "" : url.substring(query + 1);
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.listener.onSubmitWithData(new ChallengeInfoFragment.ChallengeInfoBuilder().setTitle(data)
                        .setChecked(fragment.getWhitelistingChecked()));
            }
        });
    }

    WebResourceResponse fetchResource(String url) {
        return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[0]));
    }

    WebResourceResponse loadResource(String url) {
        return fetchResource(url);
    }
}
