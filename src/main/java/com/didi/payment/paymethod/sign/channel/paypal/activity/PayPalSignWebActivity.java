/*
 * The PayPal sign page, opened for a result with the sign, back and cancel URLs of the wallet's
 * sign request. It shows the sign URL in a web view. When the page reaches the back URL, the web
 * view goes on to it and the sign result is polled (channel 183) through PayPalSignWebPresenter:
 * signed answers RESULT_OK, failed RESULT_FIRST_USER, each with the server's message under
 * EXTRA_MESSAGE. The cancel URL, the close button and back end the page with RESULT_CANCELED.
 */
package com.didi.payment.paymethod.sign.channel.paypal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.didi.payment.paymethod.R;
import com.didi.payment.paymethod.sign.channel.paypal.contract.PayPalSignWebContract;
import com.didi.payment.paymethod.sign.channel.paypal.presenter.PayPalSignWebPresenter;
import com.didi.sdk.global.paypal.activity.GlobalBaseActivity;

public class PayPalSignWebActivity extends GlobalBaseActivity implements PayPalSignWebContract.View {

    public static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_SIGN_URL = "sign_url";
    private static final String EXTRA_BACK_URL = "back_url";
    private static final String EXTRA_CANCEL_URL = "cancel_url";
    /** The sign result is polled up to 10 times, once a second. */
    private static final int MAX_POLLING_TIMES = 10;
    private static final int POLLING_INTERVAL_SECONDS = 1;

    private PayPalSignWebContract.Presenter mPresenter;
    private String mBackUrl;
    private String mCancelUrl;

    public static void startForResult(Activity activity, String signUrl, String backUrl, String cancelUrl, int requestCode) {
        activity.startActivityForResult(newIntent(activity, signUrl, backUrl, cancelUrl), requestCode);
    }

    public static void startForResult(Fragment fragment, String signUrl, String backUrl, String cancelUrl, int requestCode) {
        fragment.startActivityForResult(newIntent(fragment.requireContext(), signUrl, backUrl, cancelUrl), requestCode);
    }

    private static Intent newIntent(Context context, String signUrl, String backUrl, String cancelUrl) {
        return new Intent(context, PayPalSignWebActivity.class)
                .putExtra(EXTRA_SIGN_URL, signUrl)
                .putExtra(EXTRA_BACK_URL, backUrl)
                .putExtra(EXTRA_CANCEL_URL, cancelUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymethod_activity_paypal_sign_web);
        mPresenter = new PayPalSignWebPresenter(this);
        mBackUrl = getIntent().getStringExtra(EXTRA_BACK_URL);
        mCancelUrl = getIntent().getStringExtra(EXTRA_CANCEL_URL);
        findViewById(R.id.paypal_sign_close).setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_SIGN_URL));
    }

    /**
     * The cancel URL ends the page (true: it is not loaded). The back URL loads and starts the
     * poll. An empty back or cancel URL matches nothing.
     */
    private boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        if (!TextUtils.isEmpty(mCancelUrl) && url.startsWith(mCancelUrl)) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        if (!TextUtils.isEmpty(mBackUrl) && url.startsWith(mBackUrl)) {
            mPresenter.pollSignResult(MAX_POLLING_TIMES, POLLING_INTERVAL_SECONDS, null);
        }
        return false;
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    @Override
    public void onSignSuccess(String hintMsg) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_MESSAGE, hintMsg));
        finish();
    }

    @Override
    public void onSignFailure(String errMsg) {
        setResult(RESULT_FIRST_USER, new Intent().putExtra(EXTRA_MESSAGE, errMsg));
        finish();
    }
}
