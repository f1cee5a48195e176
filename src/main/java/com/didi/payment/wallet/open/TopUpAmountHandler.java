/*
 * Handles a routed request for the top-up amount path. It opens the global wallet's top-up page
 * with a parameter whose page is 1. Nothing is opened when the request's v() value is null.
 */
package com.didi.payment.wallet.open;

import androidx.annotation.NonNull;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.c_2;
import com.didi.drouter.router.i;
import com.didi.drouter.router.j;
import com.didi.payment.base.launch.WalletRouterInterceptor;
import com.didi.payment.wallet.open.param.GlobalTopUpParam;

@Router(host = "one|wallet", scheme = "globalonetravel", path = "/payment_topup_amount",
        interceptor = WalletRouterInterceptor.class, thread = 1)
public class TopUpAmountHandler implements c_2 {
    @Override
    public void handle(@NonNull i request, @NonNull j result) {
        // This check comes first because the same v() value is passed to openTopUpPage below.
        if (request.v() == null) {
            return;
        }
        GlobalTopUpParam param = new GlobalTopUpParam();
        param.page = 1;
        DidiWalletFactory.createGlobalWalletApi().openTopUpPage(request.v(), param, true);
    }
}
