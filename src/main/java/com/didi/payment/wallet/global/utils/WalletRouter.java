/*
 * Opens the wallet's account pages through the router: the page to apply for a wallet account,
 * the page shown while a sign-up is being reviewed, and the page that tells why a sign-up failed.
 * The last two get the account details under ACCOUNT_INFO. gotoTopupOnlinePay opens the online
 * top-up page; gotoBoletoDetailPage opens one boleto of the top-up history.
 */
package com.didi.payment.wallet.global.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.drouter.router.Request;

import com.didi.payment.base.service.IWalletService;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoResp;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.activities.WalletViewBoletoActivity;

import router.UrlRouter;

public final class WalletRouter {
    public static final String ACCOUNT_INFO = "account_info";

    private static final String PATH_APPLY_ACCOUNT = "one://wallet/ddw_account_apply";
    private static final String PATH_SIGN_UP_WAITING = "one://wallet/ddw_account_signup_waiting";
    private static final String PATH_FAILED_REASON = "one://wallet/ddw_account_failed_reason";
    private static final String PATH_TOPUP_ONLINE = "one://wallet/wallet_topup_amount";

    private WalletRouter() {
    }

    public static void gotoApplyAccountPage(Activity activity) {
        UrlRouter.build(PATH_APPLY_ACCOUNT).start(activity);
    }

    public static void gotoSignUpWaitingPage(Activity activity, IWalletService.AccountInfo info) {
        UrlRouter.build(PATH_SIGN_UP_WAITING).putExtra(ACCOUNT_INFO, info).start(activity);
    }

    public static void gotoFailedReasonPage(Activity activity, IWalletService.AccountInfo info) {
        UrlRouter.build(PATH_FAILED_REASON).putExtra(ACCOUNT_INFO, info).start(activity);
    }

    /**
     * The online top-up page, with args (may be null) as its extras; an activity gets its result
     * under requestCode.
     */
    public static void gotoTopupOnlinePay(Context context, Bundle args, int requestCode) {
        com.didi.drouter.router.i request = UrlRouter.build(PATH_TOPUP_ONLINE)
                .putExtra(Request.REQUEST_CODE, requestCode);
        if (args != null) {
            request.putExtras(args);
        }
        request.start(context);
    }

    public static void gotoBoletoDetailPage(Activity activity, WalletBoletoResp boleto) {
        activity.startActivity(new Intent(activity, WalletViewBoletoActivity.class)
                .putExtra(WalletViewBoletoActivity.EXTRA_BOLETO, boleto));
    }
}
