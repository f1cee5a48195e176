/*
 * Handles the boleto_history route on the one or wallet host for any scheme, after
 * WalletRouterInterceptor runs. It reads a product line from the query and opens
 * WalletStatusHistoryActivity with it.
 */
package com.didi.payment.wallet.global.router;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didi.payment.base.launch.WalletRouterInterceptor;
import com.didi.payment.wallet.global.wallet.view.activity.WalletStatusHistoryActivity;

@Router(host = "one|wallet",
        scheme = ".*",
        path = "/boleto_history",
        interceptor = WalletRouterInterceptor.class)
public class WalletStatusHistoryHandler implements IRouterHandler {
    @Override
    public void handle(@NonNull Request request, @NonNull Result result) {
        Uri uri = request.getUri();
        // Without a context no activity can be started, so the request is dropped silently.
        if (request.getContext() == null) return;
        int productLine = 0;
        // If product_line is missing or not numeric, parseInt throws, the trace is printed and
        // productLine stays 0. For example, product_line=abc opens the history with 0.
        try {
            productLine = Integer.parseInt(uri.getQueryParameter("product_line"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        WalletStatusHistoryActivity.startActivity(request.getContext(), productLine);
    }
}
