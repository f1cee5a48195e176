/*
 * What the payment presenter asks of the page that hosts it: start other pages, map a request
 * code, and close the page.
 */
package com.didi.unifiedPay.component;

import android.content.Intent;

public interface IViewCallback {
    void callStartActivity(Intent intent);

    void callStartActivityForResult(Intent intent, int requestCode);

    int requestCode(int requestCode);

    void closeView();
}
