package app.bridge.impl;

import app.bridge.ParamsProvider;
import app.facade.AppInfoProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters behind ParamsProviderProxy: the app's package, version code and channel, as
 * AppInfoProxy reports them.
 */
public final class AppParamsProvider implements ParamsProvider {

    @Override
    public Map<String, Object> getParams() {
        AppInfoProxy info = AppInfoProxy.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("package_name", info.getPackageName());
        params.put("app_version_code", info.getAppVersionCode());
        params.put("channel", info.getChannel());
        return params;
    }
}
