/*
 * Router that opens an activity of this app by using the url as the intent action, then reports
 * the result through the callback.
 */
package com.didi.payment.base.router.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.payment.base.router.ActivityLauncher;
import com.didi.payment.base.utils.IntentUtil;

import java.util.Map;

public class OtherRouter implements IPayRouter {

    private String url;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void route(@NonNull Context context, @NonNull String url, Map<String, Object> map, final RouteCallback callback) {
        this.url = url;
        Intent intent = new Intent();
        // Setting the package means only activities of this app that declare the action can match.
        intent.setPackage(context.getPackageName());
        intent.setAction(url);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException.
        ActivityLauncher.init((Activity) context).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (callback != null) {
                    // Only RESULT_OK counts as success; a cancel or any other code reports false.
                    callback.onResult(resultCode == Activity.RESULT_OK, IntentUtil.getIntent(data));
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
