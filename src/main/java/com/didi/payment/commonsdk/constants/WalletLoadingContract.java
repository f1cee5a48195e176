/*
 * A screen or view that can show and dismiss the wallet's loading dialog, with the context it
 * shows it in. Presenters hold it to wrap their requests; RouterKtx picks it for an activity that
 * is not a WBaseActivity.
 */
package com.didi.payment.commonsdk.constants;

import android.content.Context;

public interface WalletLoadingContract {
    Context getContext();

    void showLoadingDialog();

    void dismissLoadingDialog();
}
