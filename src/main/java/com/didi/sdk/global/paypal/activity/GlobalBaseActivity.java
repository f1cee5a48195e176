/*
 * Base activity for payment screens. It applies the global theme and a light status bar, slides in
 * from the right and leaves to the right, and blocks screen capture outside debug mode. It also
 * gives subclasses shared loading and toast helpers.
 */
package com.didi.sdk.global.paypal.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.didi.commoninterfacelib.statuslightning.StatusBarUtils;
import com.didi.payment.base.ui.FinBaseActivity;
import com.didi.payment.base.utils.PayBaseConfigUtil;
import com.didi.payment.base.view.PayGlobalLoading;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.ToastHelper;

public abstract class GlobalBaseActivity extends FinBaseActivity {

    private void initStatusBar() {
        // Runs before super.onCreate because setTheme must come before views are created for the
        // theme to take effect.
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivityTheme);
        StatusBarUtils.setLightStatusBar(this, true, getResources().getColor(com.didi.payment.base.core.R.color.white));
    }

    public void dismissLoadingDialog() {
        PayGlobalLoading.hide();
    }

    @Override
    public void finish() {
        // Pairs with the opening transition in onCreate, so the screen leaves in the reverse
        // direction from how it arrived.
        overridePendingTransition(com.didi.payment.creditcard.api.R.anim.one_payment_creditcard_in_from_left,
                com.didi.payment.creditcard.api.R.anim.one_payment_creditcard_out_to_right);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusBar();
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.didi.payment.creditcard.api.R.anim.one_payment_creditcard_in_from_right,
                com.didi.payment.creditcard.api.R.anim.one_payment_creditcard_out_to_left);
        if (!PayBaseConfigUtil.isDebugMode()) {
            // FLAG_SECURE stops screenshots and display on non-secure screens. It is applied only
            // when not in debug mode.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void showLoadingDialog(String msg) {
        PayGlobalLoading.show(this, R.id.layout_title_bar);
    }

    public void showToast(String toastContent) {
        if (toastContent == null) toastContent = "";
        // Messages over 30 characters get the long duration, so a 31-character message uses
        // showLong. A null message becomes an empty toast.
        if (toastContent.length() > 30) {
            ToastHelper.showLong(this, toastContent);
        } else {
            ToastHelper.showShort(this, toastContent);
        }

    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
