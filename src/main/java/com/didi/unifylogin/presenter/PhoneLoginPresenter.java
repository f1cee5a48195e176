/*
 * Handles user actions on the phone-login page and sends a tracking event for each one. When the
 * view reports the gate is enabled, a phone-input panel attached to the title bar is opened. The
 * back key closes that panel before the page itself is allowed to handle back. bindTitleBar
 * creates the panel, so it must run before disableNext can take that branch.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.unifylogin.country.CountryListActivity;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.PhoneInputHelper;
import com.didi.unifylogin.utils.customview.AbsLoginTitleBar;

import app.login.callback.LoginCallback;
import app.login.callback.LoginRegistry;
import app.login.view.LoginPageView;
import app.view.GateKeeperActionView;

/**
 * Presenter for the phone number login page.
 */
public class PhoneLoginPresenter extends BasePhonePresenter implements LoginPageView {

    /**
     * Kept with the narrower GateKeeperActionView type; super.view refers to the same object
     * through the parent's type.
     */
    private GateKeeperActionView view;
    private PhoneInputPanel phoneInputPanel;
    private boolean panelShown;

    public PhoneLoginPresenter(@NonNull GateKeeperActionView view, @NonNull Context context) {
        super(view, context);
        this.view = view;
    }

    @Override
    public void enableNext() {
        view.onGateAction();
        new EventTracker("pub_ibtpaslogin_delete_ck").send();
    }

    @Override
    public void disableNext() {
        // The panelShown flag records that the panel is open, so onBackPressed knows to close it.
        if (super.view.isGateEnabled()) {
            phoneInputPanel.show();
            panelShown = true;
        } else {
            PhoneInputHelper.showInput(context, super.view);
        }
        new EventTracker("pub_ibtpaslogin_number_ck").send();
    }

    @Override
    public void bindTitleBar(View titlebarContainer, AbsLoginTitleBar
            titleBar) {
        phoneInputPanel = new PhoneInputPanel(titlebarContainer, titleBar);
    }

    @Override
    public void refreshPage() {
        new EventTracker("tone_p_x_login_country_ck").send();
        Intent intent = new Intent(context, CountryListActivity.class);
        // The flag is needed because startActivity is called on a plain Context, which may not be
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        new EventTracker("pub_ibtpaslogin_country_ck").send();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the panel is open; false lets the page
        // handle it.
        if (panelShown) {
            phoneInputPanel.hide();
            panelShown = false;
            return true;
        }
        return false;
    }

    @Override
    public void finishPage() {
        // Replaces the registered login callback with an anonymous one that overrides nothing.
        LoginRegistry.setLoginListener(new LoginCallback() {
        });
    }
}
