/*
 * Exposes the signed-in driver's session and profile to code that looks it up as SessionInfo.
 * Login state comes from LoginLifecycleProxy, and stored credentials and identity come from
 * ConfigManager. The fields of the account object come from DriverInfoConfig, and the city comes
 * from CityIdUtil. Nothing is cached here: each call reads the current stored value, so a change
 * made through setSessionKey or anywhere else is seen by the next read.
 */
package com.didiglobal.driver.core.spi.impl;

import app.facade.ClientInfo;
import app.facade.LoginLifecycleProxy;
import app.facade.SessionInfo;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.driver.core.support.config.DriverInfoConfig;
import com.didiglobal.driver.core.support.util.CityIdUtil;
import serviceannotation.ServiceAlias;

@ServiceAlias
public final class UserInfoProviderImpl implements SessionInfo {

    @Override
    public boolean isAuthorized() {
        return LoginLifecycleProxy.getInstance().isLogin();
    }

    @Override
    public String getSessionKey() {
        // The session key is stored under the "min_sys" config key and defaults to an empty string
        // when nothing has been stored.
        return ConfigManager.getInstance().getString("min_sys", "");
    }

    @Override
    public void setSessionKey(String key) {
        ConfigManager.getInstance().putString("min_sys", key);
    }

    @Override
    public boolean isVerified() {
        // Returns true on debuggable builds whatever the toggle says; on other builds the
        // driver_allow_mock_location toggle decides.
        return DriverApplication.getInstance().isDebuggable()
                || ApolloClient.getToggle("driver_allow_mock_location").allow();
    }

    @Override
    public long getUpdateTime() {
        return ConfigManager.getInstance().getUid();
    }

    @Override
    public ClientInfo getAccount() {
        DriverInfoConfig configInfo = DriverInfoConfig.getInstance();
        // Each builder field is filled from a DriverInfoConfig key, with an empty string or 0 as
        // the default when the key is absent.
        return new ClientInfo.Builder()
                .setUserName(configInfo.getString("driver_name", ""))
                .setVersionCode(configInfo.getVersionCode())
                .setChannel(configInfo.getString("car_type", ""))
                .setBrand(configInfo.getString("coop_mode", ""))
                .setFlags(configInfo.getInt("driver_business_id", 0))
                .setTag(configInfo.getString("driver_photo_url", ""))
                .build();
    }

    @Override
    public String getNickname() {
        return ConfigManager.getInstance().getNickname();
    }

    @Override
    public String getAvatarUrl() {
        return "";
    }

    @Override
    public String getCityId() {
        return CityIdUtil.getInstance().getLocationCityId();
    }

    @Override
    public String getPhone() {
        return ConfigManager.getInstance().getPhone();
    }

    @Override
    public String getTicket() {
        return ConfigManager.getInstance().getTicket();
    }

    @Override
    public String getToken() {
        return ConfigManager.getInstance().getToken();
    }

    @Override
    public String getUserId() {
        // A uid of 0 is read as no signed-in user and becomes null. Any other value is returned as
        // decimal text, so 10086 gives "10086".
        long id = ConfigManager.getInstance().getUid();
        return 0 != id ? String.valueOf(id) : null;
    }
}
