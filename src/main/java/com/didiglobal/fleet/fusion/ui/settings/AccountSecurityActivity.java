/*
 * Shows the account security screen with two rows, change password and change phone number, and
 * hands each tap to DriverLoginHelper. onCreate sets the layout before initView so the views exist
 * when they are looked up. The activity itself is the click listener for both rows, and onClick
 * tells them apart by view id.
 */
package com.didiglobal.fleet.fusion.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.didi.drouter.annotation.Router;
import com.didichuxing.driver.sdk.util.StatusBarUtil;
import com.didiglobal.driver.core.app.base.RawActivity;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.fleet.R;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;

@Router(host = "com.app.fleet", path = "/accountSecurity", scheme = "fleet")
public class AccountSecurityActivity extends RawActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useDefaultStatusBar = false;
        setContentView(R.layout.activity_account_security);
        initView();
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.activity_setting_titlebar);
        titleBar.setTitleHasBack(com.didiglobal.driver.core.R.string.account_security, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both rows share this activity as their listener, so adding a row means adding its id
        // both here and in onClick.
        findViewById(R.id.login_modified_password).setOnClickListener(this);
        findViewById(R.id.login_modified_phone_numb).setOnClickListener(this);

        StatusBarUtil.setStatusBar(this, false, true, 0xFF444444, titleBar);
    }

    @Override
    public void onClick(View view) {
        // Any view id other than the two rows falls through and does nothing; the helper gets this
        // activity as the context for the flow it starts.
        int id = view.getId();
        if (id == R.id.login_modified_password) {
            DriverLoginHelper.getInstance().updatePassword(this);
        } else if (id == R.id.login_modified_phone_numb) {
            DriverLoginHelper.getInstance().updatePhoneNumber(this);
        }
    }
}
