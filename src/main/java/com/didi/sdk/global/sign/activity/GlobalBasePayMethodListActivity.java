/*
 * Base of the pay-method list pages (the method setting page extends it): a payment screen of the
 * global payment base whose loading dialog is shown and hidden without a message, as the loading
 * service asks of it. It keeps the launch parameters (extra pay_method_list_param, as
 * GlobalPayDelegate sends them), the callback an opener may leave for the page's list loads, and
 * ends a page with its result under pay_method_list_result.
 */
package com.didi.sdk.global.sign.activity;

import android.content.Context;
import android.content.Intent;

import com.didi.commoninterfacelib.statuslightning.StatusBarUtils;
import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.paypal.activity.GlobalBaseActivity;
import com.didi.sdk.global.sign.presenter.BasePresenter;

public abstract class GlobalBasePayMethodListActivity extends GlobalBaseActivity {

    public static final String EXTRA_PARAM = "pay_method_list_param";
    public static final String EXTRA_RESULT = "pay_method_list_result";

    /** Told whether the page's list loads went through; left by whoever opens the page. */
    protected static BasePresenter.Callback sCallback;

    protected Context context;
    protected DidiGlobalPayMethodListData.PayMethodListParam payMethodListParam;

    /** The global theme and a light status bar, set before the page's views are made. */
    protected void initStatusBar() {
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivityTheme);
        StatusBarUtils.setLightStatusBar(this, true, getResources().getColor(com.didi.payment.base.core.R.color.white));
    }

    /** Reads the launch parameters; a launch without them gets empty ones. */
    protected void initBase() {
        context = this;
        Object param = getIntent().getSerializableExtra(EXTRA_PARAM);
        payMethodListParam = param instanceof DidiGlobalPayMethodListData.PayMethodListParam
                ? (DidiGlobalPayMethodListData.PayMethodListParam) param
                : new DidiGlobalPayMethodListData.PayMethodListParam();
    }

    protected void finishWithResult(DidiGlobalPayMethodListData.PayMethodListResult result) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }
}
