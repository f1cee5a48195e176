/*
 * Base of the pay-method list pages (the method setting page extends it): a payment screen of the
 * global payment base whose loading dialog is shown and hidden without a message, as the loading
 * service asks of it.
 */
package com.didi.sdk.global.sign.activity;

import com.didi.sdk.global.paypal.activity.GlobalBaseActivity;

public abstract class GlobalBasePayMethodListActivity extends GlobalBaseActivity {

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }
}
