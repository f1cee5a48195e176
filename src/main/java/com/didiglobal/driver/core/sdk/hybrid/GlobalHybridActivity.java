/*
 * Hosts hybrid web pages as the router's target for any http or https URL. It attaches a localized
 * base context, makes the window hardware accelerated before the parent's onCreate, adds the Omega
 * JS SDK to the web view, and keeps the screen awake over the lock screen. Successful results from
 * launched pages go to the NewPageModule or trigger a reload, and every resume refreshes the
 * language for H5 content.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.didi.drouter.annotation.Router;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.omega.sdk.OmegaSDK;
import com.didiglobal.driver.core.sdk.hybrid.module.NewPageModule;

/**
 * The pattern matches any host and any path under http or https.
 */
@Router(scheme = "(http|https)", host = ".*", path = ".*")
public class GlobalHybridActivity extends HybridActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Falls back to the plain base context when no localized one is returned, so attaching
        // still proceeds.
        Context context = LanguageManager.getInstance().createLocalizedContext(newBase);
        if (context == null) {
            context = newBase;
        }
        super.attachBaseContext(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                NewPageModule module = getModule(NewPageModule.class);
                module.onHandleCallback(data);
            }
            // Request 0 reloads only when the returned intent carries is_need_refresh set to true;
            // the extra defaults to false.
            if (requestCode == 0 && data.getBooleanExtra("is_need_refresh", false)) {
                getWebView().reload();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is already hardware accelerated when the parent
        // builds its content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);

        //jssdk 相关 js事件注入
        if (getWebView() != null) {
            OmegaSDK.addJsOmegaSDK(getWebView());
        }

        // Keeps the screen on and lets the page show over, and dismiss, the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //多语言之后，H5的多语言的刷新在这里
        LanguageManager.getInstance().refreshLanguage(this, false);
    }


}
