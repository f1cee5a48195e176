/*
 * Shows the about page: a title bar whose back arrow closes the screen, the app's version name,
 * and a privacy row that opens a web page. Everything is wired once in onCreate after
 * setContentView, so each findViewById finds its view in the inflated layout.
 */
package com.didiglobal.fleet.fusion.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.bridge.KeyValueStoreProxy;

import com.didi.drouter.annotation.Router;
import com.didichuxing.driver.sdk.util.StatusBarUtil;
import com.didiglobal.driver.core.app.base.RawActivity;
import com.didiglobal.driver.core.support.util.WebUtils;
import com.didiglobal.fleet.R;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;

import com.didi.sdk.util.SystemUtil;

@Router(host = "com.app.fleet", path = "/about", scheme = "fleet")
public class AboutActivity extends RawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned off before the layout is set, because this screen styles its own status bar
        // through the StatusBarUtil call at the end of onCreate.
        useDefaultStatusBar = false;
        setContentView(R.layout.activity_settings_about);

        TitleBar titleBar = (TitleBar) findViewById(R.id.activity_setting_titlebar);
        titleBar.setTitleHasBack(getString(com.didiglobal.driver.core.R.string.about), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView versionText = (TextView) findViewById(R.id.version_txt);
        versionText.setText(SystemUtil.getVersionName());

        findViewById(R.id.privacy_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title string and the name from KeyValueStoreProxy are read when the row is
                // tapped, not when the screen opens, so the latest stored name is used.
                WebUtils.openWebView(AboutActivity.this, getString(com.didiglobal.driver.core.R.string.privacy_about_rule),
                        KeyValueStoreProxy.getInstance().getName(), false);
            }
        });

        // Runs last because it needs the title bar found above; 0xFF444444 is an opaque ARGB
        // colour.
        StatusBarUtil.setStatusBar(this, false, true, 0xFF444444, titleBar);
    }
}
