/*
 * Container activity that holds no payment logic of its own: in onCreate it obtains an
 * IGlobalUniPayActivityProxy from ServiceLoader, registers itself with it and then forwards
 * lifecycle events, activity results, key-ups and view callbacks to it. Every forwarder first
 * checks the proxy, which is null before onCreate assigns it, when no provider is registered and
 * after onDestroy clears it. Status bar styling, dark mode and the closing fade transition are
 * handled here rather than by the proxy.
 */
package com.didi.payment.commonsdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.commoninterfacelib.statuslightning.StatusBarUtils;
import com.didi.payment.base.utils.UIUtil;
import com.didi.payment.ut.IFinPageUtHost;
import com.didi.payment.wallet_ui.IWalletDarkMode;
import com.didi.payment.wallet_ui.UiUtils;
import com.didi.sdk.util.SystemUtil;
import com.didi.unifiedPay.proxy.IGlobalUniPayActivityProxy;
import com.didi.unifiedPay.proxy.IViewCallbackProxy;
import com.didichuxing.foundation.spi.ServiceLoader;

import global.didi.pay.threeds.method.cybs.CybsInjector;
import global.didi.pay.threeds.method.cybs.ICybs3DSInjectProvider;

/**
 * 将生命周期与页面回调转发给 IGlobalUniPayActivityProxy 的容器 Activity
 */
public class WalletBaseGlobalUniPayActivity extends FragmentActivity implements IFinPageUtHost, IWalletDarkMode, ICybs3DSInjectProvider, IViewCallbackProxy {

    private IGlobalUniPayActivityProxy proxy;



    @Override
    public boolean ignorePageUt() {
        return false;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "";
    }

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        if(proxy == null){
            return;
        }
        proxy.attachBaseContext(newBase);

    }



    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The proxy is looked up only after super.onCreate, so the framework's own setup runs
        // before any proxy code.
        proxy = ServiceLoader.create(IGlobalUniPayActivityProxy.class).getProvider();
        if(proxy == null){
            // Without a provider the page closes at once and the status bar and dark-mode setup
            // below is skipped.
            finish();
            return;
        }

        // The activity is passed in both argument positions, so it serves as the proxy's host as
        // well as its view-callback target.
        proxy.setContainer(this, this);

        // The proxy's onCreate runs before SystemUtil.init and the status bar change.
        proxy.onCreate(savedInstanceState);

        SystemUtil.init(this);
        StatusBarUtils.setStatusBar(this, true,
                getResources().getColor(com.didi.payment.base.core.R.color.transparent));

        if (isCloseDarkMode()) {
            closeDarkMode(getWindow().getDecorView());
        }
    }

    @Override protected void onStart() {
        super.onStart();
        if(proxy == null){
            return;
        }
        proxy.onStart();
    }

    @Override protected void onResume() {
        super.onResume();
        if(proxy == null){
            return;
        }
        proxy.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        if(proxy == null){
            return;
        }
        proxy.onPause();
    }

    @Override protected void onStop() {
        super.onStop();
        if(proxy == null){
            return;
        }
        proxy.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if(proxy == null){
            return;
        }
        // The proxy is told first and then dropped, so callbacks that arrive after destruction hit
        // the null checks and are ignored.
        proxy.onDestroy();
        proxy = null;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(proxy == null){
            return;
        }
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // The fade transition below is applied on every finish, even when no proxy exists.
        super.finish();
        if(proxy != null){
            proxy.finish();
        }
        overridePendingTransition(com.didi.payment.wallet_cashier.R.anim.wallet_anim_fade_in,
                com.didi.payment.wallet_cashier.R.anim.wallet_anim_fade_out);
    }

    /**
     * Close and start requests from the view side are handed to the proxy and silently dropped
     * without one.
     */
    @Override public void closeView() {
        if(proxy == null){
            return;
        }
        proxy.closeView();
    }

    @Override public void callStartActivity(Intent intent) {
        if(proxy == null){
            return;
        }
        proxy.callStartActivity(intent);
    }

    @Override public void callStartActivityForResult(Intent intent, int requestCode) {
        if(proxy == null){
            return;
        }
        proxy.callStartActivityForResult(intent, requestCode);
    }


    @Nullable @Override public CybsInjector getInjector() {
        if(proxy == null){
            return null;
        }
        return proxy.getInjector();
    }

    @Override public boolean isCloseDarkMode() {
        return UIUtil.isCloseDarkMode();
    }

    @Override public void closeDarkMode(@Nullable View container) {
        UiUtils.tryCloseDarkMode(container);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When a proxy exists its result fully replaces the default handling, because
        // super.onKeyUp is never called; without one the event is reported as not consumed.
        if(proxy == null){
            return false;
        }
        return proxy.onKeyUp(keyCode, event);
    }


    /**
     * Without a proxy the request code comes back unchanged; otherwise the proxy decides the
     * value.
     */
    @Override public int requestCode(int requestCode) {
        if(proxy == null){
            return requestCode;
        }
        return proxy.requestCode(requestCode);
    }

}
