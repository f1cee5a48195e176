/*
 * Runs the random-pay transaction page: the drawer asks the user to confirm the charge; confirm
 * puts its button in loading and sends the request (RandomPayClient). A charged card ends the
 * page as a success (CODE_SUCCESS to the callback); a refused charge shows the failure drawer,
 * whose retry sends again and whose cancel ends the page as a failure (CODE_UNAVAILABLE with the
 * server's message). Cancelling the first drawer ends the page with CODE_CANCELLED.
 */
package com.didichuxing.security.cardverify.presenter;

import com.didichuxing.security.cardverify.R;
import com.didichuxing.security.cardverify.activity.RandomPayTransActivity;

import verify.PayParam2;
import verify.VerifyLauncher;

public class PayTransPresenter {
    private final PayParam2 param;
    private RandomPayTransActivity activity;
    private VerifyLauncher.ResultCallback callback;

    public PayTransPresenter(PayParam2 param) {
        this.param = param;
    }

    public void start(RandomPayTransActivity activity, PayParam2 param, String message,
                      VerifyLauncher.ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        activity.showDialog(message, v -> pay(), v -> end(VerifyLauncher.CODE_CANCELLED, "cancelled"));
    }

    private void pay() {
        activity.dismissDialog();
        RandomPayClient.pay(activity, param, (charged, message) -> {
            if (activity.isFinishing()) {
                return;
            }
            if (charged) {
                activity.markSuccess();
                end(VerifyLauncher.CODE_SUCCESS, message);
            } else {
                activity.showDialog(activity.getString(R.string.didi_security_card_verify_verify_failure_dialog_title)
                        + "\n" + message, v -> pay(), v -> {
                    activity.markFailure();
                    end(VerifyLauncher.CODE_UNAVAILABLE, message);
                });
            }
        });
    }

    private void end(int code, String message) {
        if (callback != null) {
            callback.onResult(code, message);
        }
        activity.finish();
    }
}
