/*
 * The enterprise payment page, opened for a result. No enterprise account can be chosen here, so
 * the page answers RESULT_CANCELED at once and the caller's onActivityResult keeps its payment
 * method.
 */
package com.didi.sdk.global.enterprise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EnterprisePaymentActivity extends Activity {

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EnterprisePaymentActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
