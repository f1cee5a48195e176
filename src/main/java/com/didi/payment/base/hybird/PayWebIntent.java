/*
 * Launches a payment web page for a WebViewModel by trying three routes in fixed order: a
 * registered IWebIntent, then the proxy from WebViewProxyHolder, then PayFusionWebActivity
 * directly.
 */
package com.didi.payment.base.hybird;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.payment.base.proxy.WebViewProxyHolder;
import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.view.webview.WebModel;
import com.didi.payment.base.web.WebViewModel;

public class PayWebIntent {
    /**
     * Static hook shared by all callers; it stays null until setWebIntent is called, and passing
     * null brings back the fallback routes.
     */
    private static IWebIntent mWebIntent;

    public static void setWebIntent(IWebIntent webIntent) {
        mWebIntent = webIntent;
    }

    public static void startWebIntent(@NonNull Context context, @NonNull WebViewModel model) {
        if (mWebIntent != null) {
            context.startActivity(mWebIntent.getIntent(new WebModel(model.title ,model.url)));
        } else if (WebViewProxyHolder.getProxy() != null) {
            // Only this route receives the whole model; the other two pass on just its title and
            // url.
            WebViewProxyHolder.getProxy().callWebActivity(model);
        } else {
            Intent intent = new Intent(context, PayFusionWebActivity.class);
            // The activity reads the page back from the "WEB_MODEL" extra key.
            intent.putExtra("WEB_MODEL", new WebModel(model.title ,model.url));
            context.startActivity(intent);
        }
    }
}
