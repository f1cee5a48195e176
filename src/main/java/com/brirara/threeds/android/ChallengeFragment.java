/*
 * Shows an HTML challenge: onCreateView inflates the layout, applies customization and loads the
 * HTML from labels into a WebView driven by ChallengeWebViewClient2. onViewCreated starts an SMS
 * retriever whose received code is filled into the page, and onDetach stops it. onStop reloads the
 * refresh HTML, except for message version 2.1.0.
 */
package com.brirara.threeds.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChallengeFragment extends ChallengeInfoFragment {
    private static final String TAG = "com.brirara.android.z";

    protected WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_ds_html, container, false);

        bindViews(view);

        applyCustomization();

        String html = labels.getDecodedAcsHtml();

        webView = view.findViewById(R.id.webview);
        webView.setWebViewClient(new ChallengeWebViewClient2(this));
        // Loaded as inline data with no base URL; links to the challenge prefix are caught by
        // ChallengeWebViewClient2.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        // The superclass is called after this view is built, and its return value is ignored; the
        // inflated HTML layout is what the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (configHelper != null) {
            configHelper.stopListening(getContext());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        String html = labels.getDecodedAcsHtmlRefresh();
        // Skipped when there is no refresh HTML or the version is 2.1.0, leaving the current
        // page in place.
        if (html != null && sessionData.getMessageVersion() != MessageVersion.V2_1_0) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (configHelper != null) {
            configHelper.stopListening(getContext());
        }

        // The received passcode is pushed into the page through ThreeDsSdkWebView, so the
        // R.id.webview view must be that type; listening starts here and is stopped in onDetach
        // with the same context source.
        configHelper = new SmsRetrieverReceiver(new SmsRetrieverReceiver.SmsListener() {
            @Override
            public void onTimeout() {
                String tag = TAG;
            }

            @Override
            public void onCodeReceived(String passcode) {
                String tag = TAG;
                ((ThreeDsSdkWebView) webView).injectOneTimeCode(passcode);
            }
        });
        configHelper.startListening(getContext());
    }
}
