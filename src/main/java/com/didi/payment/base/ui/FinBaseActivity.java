/*
 * Base activity for payment screens that can remove dark-mode styling from its whole window and,
 * when a subclass opts in, closes itself on access-block events from the default EventBus.
 * onCreate registers and onDestroy unregisters based on the same registeBackstackEvent() answer,
 * so a subclass must return a value that stays the same for the activity's lifetime. By default it
 * reports an empty page name, keeps page tracking on and finishes when blocked.
 */
package com.didi.payment.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.didi.commoninterfacelib.permission.TheOneBaseActivity;
import com.didi.payment.base.anti.AccessBlockEvent;
import com.didi.payment.base.anti.IAccessBlock;
import com.didi.payment.base.utils.UIUtil;
import com.didi.payment.ut.IFinPageUtHost;
import com.didi.payment.wallet_ui.IWalletDarkMode;
import com.didi.payment.wallet_ui.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FinBaseActivity extends TheOneBaseActivity implements IFinPageUtHost, IWalletDarkMode, IAccessBlock {

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public boolean ignorePageUt() {
        return false;
    }

    @Override
    public boolean isNeedFinish() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccessBlock(AccessBlockEvent event) {
        // isNeedFinish() returns true here, so the activity finishes on every delivered event
        // unless a subclass overrides it to stay open.
        if(isNeedFinish()) {
            finish();
        }
    }

    @Override
    public boolean isCloseDarkMode() {
        return UIUtil.isCloseDarkMode();
    }

    @Override
    public void closeDarkMode(@Nullable View rootview) {
        UiUtils.tryCloseDarkMode(rootview);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window's decor view exists; passing the decor view
        // applies the dark-mode removal to the whole view tree.
        if(isCloseDarkMode()) {
            closeDarkMode(getWindow().getDecorView());
        }

        // registeBackstackEvent() returns false by default, so onAccessBlock is only delivered to
        // subclasses that override it to return true.
        if(registeBackstackEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must use the same check as onCreate so that only an activity that registered is
        // unregistered.
        if(registeBackstackEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean registeBackstackEvent() {
        return false;
    }
}
