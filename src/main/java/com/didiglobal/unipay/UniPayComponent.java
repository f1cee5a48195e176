/*
 * Exposes the payment features as a WalletComponent2 service. initSDK wires up the wallet, web,
 * presenter, locale and cashier dependencies, and every other entry point forwards to the shared
 * UniPayManager. The host has to call handleActivityResult for pay and card callbacks to be
 * answered.
 */
package com.didiglobal.unipay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.facade.ActivityNavigatorProxy;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.payment.base.proxy.WebViewProxyHolder;
import com.didi.payment.base.web.WebViewModel;
import com.didi.payment.wallet.global.wallet.WalletComponent;
import com.didi.sdk.pay.base.PayCommonParams;
import com.didi.unifiedPay.util.UniPayParamUtil;
import com.didichuxing.driver.sdk.lang.LanguageManager;

import global.didi.pay.web.js.UniPayBridgeModule;

import org.json.JSONObject;

import serviceannotation.ServiceAlias;
import wallet.WalletComponent2;

@ServiceAlias
public class UniPayComponent implements WalletComponent2 {

    /**
     * Copies the configuration of the LanguageManager localized context onto the given context's
     * resources, so they resolve in the app language; when no localized context is returned, the
     * resources are left unchanged.
     */
    private static void updateLocaleContext(Context context) {
        Context localeContext = LanguageManager.getInstance().createLocalizedContext(context);
        if (localeContext != null) {
            Configuration configuration = localeContext.getResources().getConfiguration();
            Resources resources = context.getResources();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    @Override
    public void startWalletActivity(Activity activity) {
        UniPayManager.getInstance().openPayMethodList(activity);
    }

    @Override
    public void initSDK(Application application) {
        WalletComponent.INSTANCE.initSDK(application);
        // Web page requests from the payment libraries open through ActivityNavigatorProxy, using
        // the model's activity and URL.
        WebViewProxyHolder.setProxy(new WebViewProxyHolder.IWebViewProxy() {
            @Override
            public void callWebActivity(WebViewModel webViewModel) {
                ActivityNavigatorProxy.getInstance().openPage(webViewModel.activity, webViewModel.url);
            }
        });

        // The unified-pay pages' bridge (coupon selection).
        FusionEngine.a("UniPayBridgeModule", UniPayBridgeModule.class);
        PayCommonParams.getInstance().setProvider(new BasePresenter());
        // Registers updateLocaleContext as the hook UniPayParamUtil calls to set the resource
        // configuration.
        UniPayParamUtil.setResourceConfiguration(context -> updateLocaleContext(context));
        CashierLauncher.Companion.getInstance().initSdk(application);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        UniPayManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void gotoCreditCardActivity(Activity activity, JSONObject data, JsCallback callback) {
        UniPayManager.getInstance().openCreditCardPage(activity, data, callback);
    }

    @Override
    public void startUniPayActivity(final Activity activity, final JSONObject data, JsCallback callback) {
        UniPayManager.getInstance().startUniPayActivity(activity, data, callback);
    }
}
