/*
 * The unified-pay page as the app declares it: UniPayActivity with the start-activity requests of
 * its presenter answered by this activity (the request code passes through unchanged). It opens
 * from an Intent carrying the order as JSON under UniPayActivity.UNI_PAY_PARAM.
 */
package com.didi.unifiedPay;

import android.content.Intent;

public class UniPayPageActivity extends UniPayActivity {

    @Override
    public void callStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void callStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode(requestCode));
    }
}
