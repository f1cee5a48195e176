/*
 * Presenter of the balance detail page. onFinish asks the wallet server (the setting wallet.server,
 * through BaseUrlProvider) for the balance page off the main thread and hands the answer to the
 * page on the main thread; a failed request or unreadable body hands over null, which the page
 * shows as its empty, tap-to-retry state. The other callbacks open the links a card or the top-up
 * panel carries: the transaction details (onMessage), the legal terms (onProgress) and the top-up
 * page (onEvent). No file names the balance request's path; it is named here.
 */
package com.didi.sdk.global.balance.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.sdk.global.balance.model.bean.BalancePageResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.balance.BalanceView;
import app.balance.PageCallback;
import router.UrlRouter;

public class BalancePresenter implements PageCallback {

    static final String BALANCE_PATH = "/api/v0/balance/detail";
    private static final int TIMEOUT_MS = 15000;

    private final BalanceView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BalancePresenter(BalanceView view) {
        this.view = view;
    }

    /** Loads the balance page; the answer reaches the view's onBalancePage. */
    @Override
    public void onFinish() {
        new Thread(() -> {
            final BalancePageResponse response = requestBalancePage();
            mainHandler.post(() -> view.onBalancePage(response));
        }, "balance-page").start();
    }

    private BalancePageResponse requestBalancePage() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BaseUrlProvider.INSTANCE.getBaseUrl() + BALANCE_PATH).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new Gson().fromJson(out.toString(StandardCharsets.UTF_8.name()), BalancePageResponse.class);
            }
        } catch (Exception e) {
            Log.e("Balance", "balance page request failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A card's transaction-detail link was tapped (url, the card's currency). */
    @Override
    public void onMessage(String transDetailUrl, String currency) {
        open(transDetailUrl);
    }

    /** The top-up button was tapped (top-up link, channel of the method). */
    @Override
    public void onEvent(String topUpUrl, int channelId, int unused) {
        open(topUpUrl);
    }

    /** The legal terms were tapped (terms link, channel of the method). */
    @Override
    public void onProgress(String legalTermsUrl, int channelId) {
        open(legalTermsUrl);
    }

    private void open(String url) {
        Activity activity = view.getActivity();
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        UrlRouter.build(url).start(activity);
    }
}
