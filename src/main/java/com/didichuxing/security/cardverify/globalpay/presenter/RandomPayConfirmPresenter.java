/*
 * Runs the random-pay confirm page: it binds the message with the confirm and close actions.
 * Confirm shows the loading and sends the request (RandomPayClient); a charged card ends the page
 * as confirmed (CODE_SUCCESS), a refused charge hides the loading and shows the server's message as
 * a toast, so the user can confirm again or close. Close (or back) ends the page as cancelled
 * (CODE_CANCELLED).
 */
package com.didichuxing.security.cardverify.globalpay.presenter;

import android.widget.Toast;

import com.didichuxing.security.cardverify.globalpay.activity.GlobalRandomPayConfirmActivity;
import com.didichuxing.security.cardverify.presenter.RandomPayClient;

import verify.PayParam2;
import verify.VerifyLauncher;

public class RandomPayConfirmPresenter {
    private final PayParam2 param;

    public RandomPayConfirmPresenter(PayParam2 param) {
        this.param = param;
    }

    public void attach(GlobalRandomPayConfirmActivity activity, PayParam2 param, String msg,
                       VerifyLauncher.ResultCallback callback) {
        activity.bindViews(msg, v -> {
            activity.showLoading();
            RandomPayClient.pay(activity, this.param, (charged, message) -> {
                if (activity.isFinishing()) {
                    return;
                }
                activity.hideLoading();
                if (charged) {
                    activity.setConfirmed();
                    if (callback != null) {
                        callback.onResult(VerifyLauncher.CODE_SUCCESS, message);
                    }
                    activity.finish();
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }, v -> {
            activity.setCancelled();
            if (callback != null) {
                callback.onResult(VerifyLauncher.CODE_CANCELLED, "cancelled");
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        });
    }
}
