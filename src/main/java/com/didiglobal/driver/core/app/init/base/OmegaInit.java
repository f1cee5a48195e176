/*
 * Configures and starts the Omega analytics client on a background thread. initOmega first sets
 * the device id and installs getters that Omega calls for locale, phone, uid and city, and sets UI
 * auto-tracking from a toggle. Only after that does it call Omega.init, and then it puts
 * global attributes from the package name, ConfigManager and EvleTo. OmegaMultiProcessInit
 * reuses initOmega for the recorder process.
 */
package com.didiglobal.driver.core.app.init.base;

import android.text.TextUtils;

import buildinfo.BuildInfo;

import app.facade.AppInfoProxy;
import app.facade.SessionInfoProxy;

import app.evleto.EvleTo;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitThread;
import com.didiglobal.driver.core.MmkvHelper;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.garvidor.didi.lib.SecurityLib;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class OmegaInit extends InitJob {

    @Override
    public InitThread getThread() {
        return InitThread.BACKGROUND;
    }

    @Override
    public String getName() {
        return "Omega";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        initOmega(lifecycleHost);
    }


    public static void initOmega(final LifecycleHost host) {
        Omega.setDidiDeviceId(SecurityLib.getDeviceKey(host.getApplication()));
        Omega.setLocationBackgroundEnable(false);
        Omega.setUploadHost(AppInfoProxy.getInstance().getDeviceType());
        Omega.setGetDailingCountryCode(new OmegaConfig.DialingCountryCodeGetter() {
            @Override
            public String getDialingCountryCode() {
                return DriverLoginHelper.getInstance().getCountryCode3();
            }
        });
        Omega.setCustomLocale(new OmegaConfig.CustomLocaleGetter() {
            @Override
            public String getLocale() {
                return LanguageManager.getInstance().getLanguageTag();
            }
        });
        Omega.setGetPhone(new OmegaConfig.PhoneGetter() {
            @Override
            public String getPhone() {
                return SessionInfoProxy.getInstance().getPhone();
            }
        });
        Omega.setGetUid(new OmegaConfig.UidGetter() {
            @Override
            public String getUid() {
                final String userId = SessionInfoProxy.getInstance().getUserId();
                // A null or empty session uid falls back to the value MmkvHelper holds under
                // app_visit_info, with null as the default, so Omega may still get null.
                return TextUtils.isEmpty(userId) ? MmkvHelper.getString("app_visit_info", "not_access_driver_uid", null) : userId;
            }
        });
        Omega.setGetCityId(new OmegaConfig.CityIdGetter() {
            @Override
            public int getCityId() {
                // A null or non-numeric city id is reported as 0.
                try {
                    return Integer.parseInt(SessionInfoProxy.getInstance().getCityId());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        });
        // Full UI auto-tracking stays on unless omega_close_auto_ui is enabled, and it is chosen
        // before init.
        Omega.switchFullUIAutoTracker(!ApolloClient.getToggle("omega_close_auto_ui").isEnabled());
        Omega.init(host.getApplication());
        // The global attributes are put after init. Driver id and ticket are read once here, not
        // on each event.
        Omega.putGlobalAttr("g_BizId", host.getApplication().getPackageName());
        Omega.putGlobalAttr("g_Build", BuildInfo.isDriverReady() ? "debug" : "release");
        Omega.putGlobalAttr("driver_id", ConfigManager.getInstance().getDriverId());
        Omega.putGlobalAttr("ticket", ConfigManager.getInstance().getTicket());
        // pub_device is "pad" when EvleTo permits the application, and "phone" otherwise.
        Omega.putGlobalAttr("pub_device", EvleTo.getInstance().isPermitted(host.getApplication()) ? "pad" : "phone");
    }

}
