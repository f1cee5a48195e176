/*
 * The host activity's side of the payment page: the same page requests as IViewCallback, answered
 * by the activity that the proxy drives.
 */
package com.didi.unifiedPay.proxy;

import android.content.Intent;

public interface IViewCallbackProxy {
    void callStartActivity(Intent intent);

    void callStartActivityForResult(Intent intent, int requestCode);

    int requestCode(int requestCode);

    void closeView();
}
