/*
 * Configures the Bff library once at startup. Its main part is a generator the library calls to
 * get common request parameters. Each call builds a fresh map from the current session, terminal,
 * location, locale, language, routing and device state, so values reflect the moment of the
 * request. The rest sets the host address, request mode, logging, config string and maximum
 * service waiting time.
 */
package com.garvidor.didi.tnet.bff;

import android.os.Build;
import android.text.TextUtils;

import app.facade.ActivityRouterProxy;
import app.facade.AppInfoProxy;
import app.facade.LocaleInfoProxy;
import app.facade.LocationServiceProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;

import com.android.didi.bfflib.Bff;
import com.android.didi.bfflib.utils.BffLog;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didichuxing.driver.sdk.util.DeviceUtils;
import com.didiglobal.driver.core.support.util.hook.NetworkStateMonitor;
import com.garvidor.didi.lib.SecurityLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BffConfigInitializer {

    public static void init() {
        Bff.getBffConfig().setCommonParamsGenerator(new Bff.BffConfig.CommonParamGenerator() {
            @Override
            public Map<String, Object> generateParams() {
                DriverApplication driverApplication = DriverApplication.getInstance();
                Map<String, Object> commonParams = new HashMap<>();
                // Read on every generation, so a ticket change after login is picked up without
                // re-running init.
                commonParams.put("ticket", SessionInfoProxy.getInstance().getTicket());
                commonParams.put("origin_id", TerminalInfoProxy.getInstance().getImei());
                // Version name and code are both sent, with the code under two key spellings.
                commonParams.put("app_version", AppUtils.getVersionName(driverApplication));
                commonParams.put("lat", LocationServiceProxy.getInstance().getLatitude());
                commonParams.put("lng", LocationServiceProxy.getInstance().getLongitude());
                commonParams.put("appversioncode", AppUtils.getVersionCode(driverApplication));
                commonParams.put("appversion_code", AppUtils.getVersionCode(driverApplication));
                // Falls back to 0 when no account is loaded yet.
                commonParams.put("product_id", SessionInfoProxy.getInstance().getAccount() != null ? SessionInfoProxy.getInstance().getAccount().flags : 0);
                commonParams.put("terminal_id", TerminalInfoProxy.getInstance().getTerminalId());
                commonParams.put("biz_type", 2);
                commonParams.put("utc_offset", LocaleInfoProxy.getInstance().getUtcOffset());
                commonParams.put("lang", LanguageManager.getInstance().getLanguageTag());
                commonParams.put("location_cityid", SessionInfoProxy.getInstance().getCityId());
                commonParams.put("location_country", LocaleInfoProxy.getInstance().getCountryCode());
                // GCJ-02 coordinates are labelled "soso"; any other coordinate type is sent as
                // "wgs84".
                commonParams.put("map_type", LocationServiceProxy.getInstance().getCoordinateType() == CoordinateType.GCJ_02 ? "soso" : "wgs84");
                // The same string "2" is sent under both key spellings.
                commonParams.put("datatype", String.valueOf(2));
                commonParams.put("data_type", String.valueOf(2));
                commonParams.put("networkType", NetworkStateMonitor.getNetworkType());
                // a3_token 只在已登录时附带
                if (!TextUtils.isEmpty(SessionInfoProxy.getInstance().getTicket())
                        && !TextUtils.isEmpty(SessionInfoProxy.getInstance().getNickname())) {
                    // Logged in is judged by both ticket and nickname being non-empty; the token
                    // value sent is the nickname.
                    commonParams.put("a3_token", SessionInfoProxy.getInstance().getNickname());
                }
                int routeType = ActivityRouterProxy.getInstance().getRouteType();
                // Only a positive route type is sent; zero or negative omits the key.
                if (routeType > 0) {
                    commonParams.put("current_order_product_id", routeType);
                }

                // Sent as a nested JSON object; if a put throws, the partly filled object is still
                // attached.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("deviceid", SecurityLib.getDeviceKey(DriverApplication.getInstance()));
                    jsonObject.put("model", DeviceUtils.getModel());
                    jsonObject.put("os", Build.VERSION.RELEASE);
                    jsonObject.put("osType", "android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commonParams.put("device_info", jsonObject);

                // May be null on early calls, because the resolver returns null until its
                // asynchronous lookup finishes.
                commonParams.put("wsgenv", BffHostResolver.getHost());
                return commonParams;
            }
        });
        Bff.getBffConfig().setHostAddr(AppInfoProxy.getInstance().getSecretKey());

        Bff.getBffConfig().setOpenRequestConcurrentForm(true);
        // Log lines go to a file rather than to the output.
        BffLog.setOutput(false);
        BffLog.setWriteFile(true);

        Bff.getBffConfig().setConfig("");

        Bff.getBffConfig().setServiceMaximunWaitingTime(500);
        Bff.getBffConfig().setOpenRequestConcurrentForm(false);
    }
}
