/*
 * Router that opens the url in PayFusionWebActivity and, once that screen finishes, tells the
 * callback whether it returned RESULT_OK.
 */
package com.didi.payment.base.router.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.payment.base.router.ActivityLauncher;
import com.didi.payment.base.utils.IntentUtil;
import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.view.webview.WebModel;

import java.util.Map;

/**
 * description:打开Web的路由
 *
 */
public class WebRouter implements IPayRouter {

    private String url;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void route(@NonNull Context context, @NonNull String url, Map<String, Object> map, final RouteCallback callback) {
        this.url = url;
        // An explicit intent, so the page is always shown by PayFusionWebActivity rather than by
        // whatever activity would match an action.
        Intent intent = new Intent(context, PayFusionWebActivity.class);
        WebModel webModel = new WebModel();
        webModel.url = url;
        // The url is passed inside a WebModel under the WEB_MODEL extra key.
        intent.putExtra("WEB_MODEL", webModel);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException.
        ActivityLauncher.init((Activity) context).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (callback != null) {
                    // Both branches pass the same data and differ only in the flag: true for
                    // RESULT_OK, false for cancel or any other code.
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onResult(true, IntentUtil.getIntent(data));
                    } else {
                        callback.onResult(false, IntentUtil.getIntent(data));
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
