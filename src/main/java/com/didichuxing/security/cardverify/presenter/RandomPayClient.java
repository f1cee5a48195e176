/*
 * The random-pay request to the card-verify server (CardVerifyConfig, setting rcv.server): a JSON
 * POST to /card/v1/random_pay (path named here) with the card, the verify token and the caller's
 * identity, locale, location and IP address. The answer's errno 0 is a charged card; another
 * errno, an unreadable answer or no answer is a failure with the server's message or the
 * network text. The answer reaches the listener on the main thread.
 */
package com.didichuxing.security.cardverify.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.security.cardverify.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import verify.PayParam2;
import verifysupport.CardVerifyConfig;

public final class RandomPayClient {
    public interface Listener {
        void onResult(boolean charged, String message);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RandomPayClient() {
    }

    public static void pay(Context context, PayParam2 param, Listener listener) {
        final String networkError = context.getString(R.string.didi_security_card_verify_net_connerror);
        final String busy = context.getString(R.string.didi_security_card_verify_net_serverbusy);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean charged = false;
            String message;
            try {
                JSONObject body = new JSONObject()
                        .put("card_index", param.cardIndex).put("card_no", param.cardNo)
                        .put("verify_token", param.verifyToken).put("app_id", param.appId)
                        .put("country", param.country).put("language", param.language)
                        .put("uid", param.uid).put("token", param.token)
                        .put("lat", param.lat).put("lng", param.lng).put("ip", param.ipAddress);
                Request request = new Request.Builder()
                        .url(CardVerifyConfig.baseUrl() + "/card/v1/random_pay")
                        .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString()))
                        .build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    JSONObject answer = new JSONObject(response.body() != null ? response.body().string() : "");
                    charged = response.isSuccessful() && answer.optInt("errno", -1) == 0;
                    message = answer.optString("errmsg", busy);
                }
            } catch (IOException e) {
                message = networkError;
            } catch (JSONException e) {
                message = busy;
            }
            final boolean ok = charged;
            final String text = message;
            main.post(() -> listener.onResult(ok, text));
        }, "random-pay").start();
    }
}
