/*
 * Startup job that initializes ApolloClient and installs a RequestParamsHandler that adds device,
 * location, account and build details to Apollo requests. Device model and processor width are
 * read once when the job runs. The other values are read each time the handler is called, so they
 * reflect the session, city and account data current at that moment.
 */
package com.didiglobal.driver.core.app.init;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import app.facade.LocaleInfoProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;
import apollo.navi.NaviCallbackRegistrar;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.net.RequestParams;
import com.didichuxing.apollo.sdk.net.RequestParamsHandler;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.AppUtils;
import app.perf.collect.LaunchMetrics;
import com.didichuxing.omega.sdk.common.utils.CommonUtil;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.config.DriverInfoConfig;
import com.didiglobal.driver.core.support.config.ConfigManager;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class ApolloConfigInitializer extends InitJob {

    private void setupApolloParams(final Application application) {
        final String model = Build.MODEL;
        String processor = "unknown";
        // Processor is "64" when any 64-bit ABI is supported, else "32" when a 32-bit ABI is, else
        // "unknown"; a 64-bit device that also lists 32-bit ABIs still reports "64".
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            processor = "64";
        } else if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
            processor = "32";
        }
        final String finalProcessor = processor;
        ApolloClient.init(application);
        NaviCallbackRegistrar.register();
        ApolloClient.setRequestParamsHandler(new RequestParamsHandler() {
            @Override
            public void handleRequestParams(RequestParams requester) {
                requester.put("origin_id", "1");
                requester.put("terminal_id", TerminalInfoProxy.getInstance().getTerminalId());
                requester.put("map_type", "wgs84");
                requester.put("location_country", LocaleInfoProxy.getInstance().getCountryCode());
                requester.put("location_cityid", SessionInfoProxy.getInstance().getCityId());

                // 设备型号
                requester.put("device_model", model);
                // 品牌
                requester.put("brand", Build.BRAND);
                // 内存等级
                requester.put("memory_level", String.valueOf(LaunchMetrics.getMemoryLevel()));
                // 32/64位机器
                requester.put("device_processor", finalProcessor);
                // 区分系统版本号
                requester.put("sdk", String.valueOf(Build.VERSION.SDK_INT));

                // Receive level prefers the value saved from the online request and falls back to
                // the one saved at login; if both are empty the parameter is sent as an empty
                // string.
                String receiveLevel = ConfigManager.getInstance().getString("receive_level_from_get_online", "");
                if (TextUtils.isEmpty(receiveLevel)) {
                    receiveLevel = DriverInfoConfig.getInstance().getString("receive_level_from_login", "");
                }
                requester.put("receive_level", receiveLevel != null ? receiveLevel : "");
                String requireLevelsJson = ConfigManager.getInstance().getString("driver_require_levels", "");
                // driver_require_levels is passed through as the stored JSON string, or empty when
                // absent.
                requester.put("driver_require_levels", requireLevelsJson != null ? requireLevelsJson : "");

                String carType = DriverInfoConfig.getInstance().getString("car_type", "");
                requester.put("car_type", carType != null ? carType : "");
                requester.put("package", AppUtils.getPackageName(application));
                requester.put("version_code", String.valueOf(AppUtils.getVersionCode(application)));
                // A failure reading the manifest issue is only logged; the issue parameter is then
                // left out while every earlier parameter is still sent.
                try {
                    requester.put("issue", CommonUtil.getManifestIssue(application));
                } catch (Exception ex) {
                    DriverLogger.getInstance().info4("Apollo handleRequestParams getManifestIssue error " + ex);
                    DriverLogger.getInstance().printWarn("Driver", "Apollo handleRequestParams getManifestIssue error");
                }
            }
        });
    }

    @Override
    public String getName() {
        return "ApolloConfig";
    }

    @Override
    public void execute(LifecycleHost host) {
        setupApolloParams(host.getApplication());
    }
}
