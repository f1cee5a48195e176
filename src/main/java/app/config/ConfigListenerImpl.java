/*
 * Forwards each update to the SdkManager singleton: full configs go to setDelegate and common
 * values go to applyInfo.
 */
package app.config;

import flutter.SdkManager;

public class ConfigListenerImpl implements ConfigListener {
    @Override
    public void onConfigUpdated(ConfigModel2 config) {
        SdkManager.getInstance().setDelegate(config);
    }

    @Override
    public void onCommonUpdated(CommonModel commonModel) {
        SdkManager.getInstance().applyInfo(commonModel);
    }
}
