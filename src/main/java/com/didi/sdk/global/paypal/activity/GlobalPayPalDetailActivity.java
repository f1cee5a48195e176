/*
 * The PayPal account detail page, opened for a result. No PayPal account can be shown here, so the
 * page answers RESULT_CANCELED at once and the caller keeps its state.
 */
package com.didi.sdk.global.paypal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GlobalPayPalDetailActivity extends Activity {

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GlobalPayPalDetailActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
