/*
 * Router handler that sends every request it receives to the balance route, opening it from the
 * request's context.
 */
package com.didi.payment.wallet.global.router;

import androidx.annotation.NonNull;

import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didi.payment.commonsdk.exts.RouterKtx;

import router.UrlRouter;

public class WalletBalanceHandler implements IRouterHandler {
    @Override
    public void handle(@NonNull Request request, @NonNull Result result) {
        // Unlike the other handlers, this one does not check for a null context before starting
        // the route.
        UrlRouter.build("pay99://one/balance").start(request.getContext(), new RouterKtx.WalletRouterCallBack());
    }
}
