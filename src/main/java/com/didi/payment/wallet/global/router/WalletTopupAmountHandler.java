/*
 * Handles the topup_amount route by opening the online top-up page through WalletRouter. When the
 * query carries extMetaData, its value is passed along.
 */
package com.didi.payment.wallet.global.router;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didi.payment.base.launch.WalletRouterInterceptor;
import com.didi.payment.wallet.global.utils.WalletRouter;
import com.didi.sdk.util.NumericUtils;

@Router(host = "one|wallet",
        scheme = ".*",
        path = "/topup_amount",
        interceptor = WalletRouterInterceptor.class)
public class WalletTopupAmountHandler implements IRouterHandler {

    @Override
    public void handle(@NonNull Request request, @NonNull Result result) {

        Uri uri = request.getUri();
        if (request.getContext() == null) return;
        Bundle args = null;
        String extMetaData = uri.getQueryParameter("extMetaData");
        // When NumericUtils.isEmpty reports the value as empty, args stays null and the top-up
        // opens without extras. Otherwise the bundle sets order_type to 1 and carries the raw
        // metadata string.
        if (!NumericUtils.isEmpty(extMetaData)) {
            args = new Bundle();
            args.putInt("order_type", 1);
            args.putString("bundle_key_ext_metadata", extMetaData);
        }
        WalletRouter.gotoTopupOnlinePay(request.getContext(), args, 1771);
    }
}
