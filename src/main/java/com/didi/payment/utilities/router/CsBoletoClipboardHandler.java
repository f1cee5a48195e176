/*
 * Handles the router path /boleto_clipboard_check on the one or wallet hosts, behind
 * WalletRouterInterceptor, and either posts or removes a boleto clipboard check runnable under a
 * tag chosen by the caller's entry point.
 */
package com.didi.payment.utilities.router;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didi.payment.base.launch.WalletRouterInterceptor;
import com.didi.payment.utilities.CsBoletoClipboardChecker;

@Router(scheme = ".*",host = "one|wallet",path = "/boleto_clipboard_check", interceptor = WalletRouterInterceptor.class)
public class CsBoletoClipboardHandler implements IRouterHandler {
    @Override
    public void handle(@NonNull Request request, @NonNull Result result) {
        if (request.getContext() == null) {
            return;
        }
        Context context = request.getContext();
        // The check needs a FragmentActivity, so any other context, such as an application
        // context, makes the handler do nothing.
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (activity == null) {
            return;
        }
        // Only 3, meaning the tag "wallet_home", and 5, meaning "wallet_sidebar", are acted on;
        // any other value is silently ignored.
        int from = request.getInt("key_from");
        // When true, the runnable already posted for the tag is cancelled and none is posted.
        boolean fromSplash = request.getBoolean("remove");
        if (from == 3) {
            if (fromSplash) {
                CsBoletoClipboardChecker.removeClipboardCheckerRunnable("wallet_home");
            } else {
                CsBoletoClipboardChecker.postClipboardCheckerRunnable(activity, "wallet_home");
            }
        } else if (from == 5) {
            if (fromSplash) {
                CsBoletoClipboardChecker.removeClipboardCheckerRunnable("wallet_sidebar");
            } else {
                CsBoletoClipboardChecker.postClipboardCheckerRunnable(activity, "wallet_sidebar");
            }
        }
    }
}
