/*
 * Startup job that sets the picker dialog style and initializes the theme manager on the
 * Application.
 */
package com.didiglobal.driver.core.app.init;

import android.app.Application;
import android.content.Context;

import com.android.didi.theme.DidiThemeManager;
import com.didi.sdk.view.dialog.PickerConfig;
import com.didi.sdk.view.dialog.PickerConfigManager;
import com.didichuxing.driver.R;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class CommonStyleInitializer extends InitJob {

    private void initDialogStyle(Context context) {
        // The manager is initialized with the context before setConfig, and the new PickerConfig
        // only overrides the progress drawable, leaving every other setting at PickerConfig's
        // defaults.
        PickerConfigManager.getInstance().init(context);
        PickerConfig style = new PickerConfig();
        style.setProgressDrawable(R.drawable.driver_sdk_progress_bar);
        PickerConfigManager.getInstance().setConfig(style);
    }

    @Override
    public String getName() {
        return "CommonStyle";
    }

    @Override
    public void execute(LifecycleHost host) {
        Application app = host.getApplication();
        initDialogStyle(app);
        DidiThemeManager.getIns().init(app);
    }
}
