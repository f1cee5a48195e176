/*
 * Implements the wallet service by mapping an account status to a WalletRouter page. It holds no
 * state, and each call only starts navigation from the given activity.
 */
package com.didi.payment.wallet.global.spi;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.didi.payment.base.service.IWalletService;
import com.didi.payment.wallet.global.utils.WalletRouter;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class WalletServiceProvider implements IWalletService {

    @Override
    public void gotoAccountPage(@NonNull Activity activity, int status, AccountInfo info) {
        // Status 0 opens the apply page. Statuses 2 and 3 need info and do nothing when it is
        // null. Any other status, such as 1, is ignored.
        switch (status) {
            case 0: {
                WalletRouter.gotoApplyAccountPage(activity);
                break;
            }
            case 2: {
                if (info != null) {
                    WalletRouter.gotoSignUpWaitingPage(activity, info);
                }
                break;
            }
            case 3: {
                if (info != null) {
                    WalletRouter.gotoFailedReasonPage(activity, info);
                }
                break;
            }
            default:
                break;
        }
    }
}
