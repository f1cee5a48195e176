/*
 * Shows the login landing screen with sign-in, register and law links, all wired up in onCreate
 * after the layout is set. Sign-in tracks an event, then starts the unified login flow after
 * configuring phone-number change from a remote toggle. Register and law clicks share
 * SignUpClickListener, which tracks one sign-up event. It then opens either the quick-registration
 * page or the license agreement in a web view, with both URLs read from KeyValueStoreProxy.
 */
package com.didiglobal.driver.core.sdk.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bridge.AnalyticsApi;
import app.bridge.KeyValueStoreProxy;

import com.didi.sdk.util.SystemUtil;
import com.didi.unifylogin.api.UnifyLoginApi;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.app.base.RawActivity;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.driver.core.support.util.WebUtils;
import com.didiglobal.lambo.MetricsHolder;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

/**
 * Brazil drivers login entrance activity
 */
public class BrLoginActivity extends RawActivity {

    private Button loginButton;
    private Button registerButton;
    private TextView lawTextView;
    private TextView lawHintTextView;

    /**
     * Analytics provider loaded through ServiceLoader when the activity is constructed. It is used
     * for click events and for the registration channel.
     */
    private final AnalyticsApi loginService = ServiceLoader.create(AnalyticsApi.class).getProvider();

    /**
     * Must run after setContentView because it looks up views in that layout. The register button
     * and both law texts are forced visible here.
     */
    private void initView() {
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);
        lawTextView = (TextView) findViewById(R.id.tv_law);
        lawHintTextView = (TextView) findViewById(R.id.tv_law_hint);
        registerButton.setVisibility(View.VISIBLE);
        lawTextView.setVisibility(View.VISIBLE);
        lawHintTextView.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignInClicked();
                OmegaSDKAdapter.trackEvent("gd_login_btn_ck", "");
            }
        });
        registerButton.setOnClickListener(new SignUpClickListener());
        lawTextView.setOnClickListener(new SignUpClickListener());
    }


    private void onSignInClicked() {
        loginService.trackEvent(
                DriverApplication.getInstance().getApplicationContext(),
                "Brazil_dri_sign_in_ck", null);
        startUnifyLogin();
    }

    /**
     * The phone-change setting is recomputed from the toggle on every sign-in click and applied
     * before the login flow starts.
     */
    private void startUnifyLogin() {

        UnifyLoginApi.getSettings().setPhoneChangeEnabled(isPhoneChangeEnabled());
        UnifyLoginApi.getAction().startLogin(DriverApplication.getInstance().getApplicationContext());
    }


    /**
     * True only when the toggle is allowed and its experiment param enable equals 1. A missing
     * param reads as 0 and gives false.
     */
    public boolean isPhoneChangeEnabled() {
        final ApolloToggle t = ApolloClient.getToggle("br_change_drv_phone_number", false);
        return t.allow() && t.getExperiment().getParam("enable", 0) == 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetricsHolder.getProvider().logWithCodeSimple(6001, "login_4");
        needCheckLogin = false;
        setContentView(R.layout.layout_brazil_login_activity);
        initView();
        initListener();
        OmegaSDKAdapter.trackEvent("gd_signHome_sw", "");
    }


    private void onLawClicked() {

        String url = KeyValueStoreProxy.getInstance().lookup("license_agreement_url");
        WebUtils.openWebView(DriverApplication.getInstance().getApplicationContext(), "", url, false);
    }

    /**
     * Builds the registration URL by appending fixed query parameters to the stored base URL. An
     * unavailable or null IMEI becomes an empty deviceid, giving &deviceid=&aid= rather than the
     * text null.
     */
    private void openQuickRegister() {
        String deviceId = SystemUtil.getIMEI();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        }
        String url = KeyValueStoreProxy.getInstance().lookup("quick_reg_url")
                + "?channel=10&env=1"
                + "&source=&sourceid=&type="
                + "&category=1&channelId=" + SystemUtil.getChannelId()
                + "&deviceid=" + deviceId
                + "&aid=" + loginService.getChannel(DriverApplication.getInstance())
                + "&frid=" + ConfigManager.getInstance().getFrid();
        WebUtils.openWebView(DriverApplication.getInstance().getApplicationContext(), "", url, false);
    }

    @Override
    protected boolean isLoginPage() {
        return true;
    }

    /**
     * Tracks the sign-up click for both views, including the law text, then picks the action by
     * view id. Any other id only tracks.
     */
    private class SignUpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loginService.trackEvent(
                    DriverApplication.getInstance().getApplicationContext(),
                    "Brazil_dri_sign_up_as_a_driver_ck", null);
            if (v.getId() == R.id.tv_law) {
                onLawClicked();
            } else if (v.getId() == R.id.btn_register) {
                openQuickRegister();
                OmegaSDKAdapter.trackEvent("gd_signUp_btn_ck", "");
            }
        }
    }
}
