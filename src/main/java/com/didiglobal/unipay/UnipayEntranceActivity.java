/*
 * Hosts the WalletBaseGlobalUniPayActivity payment flow and sends its launch requests straight to
 * this activity's own startActivity and startActivityForResult, so results come back here; onCreate
 * adjusts the status bar only after the parent setup has run.
 */
package com.didiglobal.unipay;

import android.content.Intent;
import android.os.Bundle;

import com.didi.commoninterfacelib.statuslightning.StatusBarUtils;

import com.didi.payment.commonsdk.ui.WalletBaseGlobalUniPayActivity;

public class UnipayEntranceActivity extends WalletBaseGlobalUniPayActivity {
    @Override
    public void callStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void callStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this,false,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
