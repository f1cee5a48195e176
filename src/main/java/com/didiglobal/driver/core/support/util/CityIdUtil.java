/*
 * Keeps city and location fields from a reverse-geocoding call cached in the "city_id_config"
 * storage. The lazily built singleton registers an activity lifecycle callback when it is
 * constructed. Every resume, the construction itself and refreshCityId all pass the same gate: a
 * known location and an elapsed interval since the last successful fetch. When the gate passes,
 * the fetch is posted to the scheduler. Only a successful response writes the fields and moves
 * lastUpdateTime, and the getters read the stored values with fixed defaults.
 */
package com.didiglobal.driver.core.support.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.bridge.GeoReverseProxy;
import app.facade.LocationServiceProxy;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didichuxing.driver.sdk.storage.Storage;
import com.didichuxing.driver.sdk.storage.StorageFactory;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didiglobal.service_api.model.NGeoReverseResponse;
import com.google.gson.annotations.SerializedName;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.ResponseCallback;

import java.io.Serializable;

/**
 * 通过经纬度反查城市信息并缓存
 */
public final class CityIdUtil {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile CityIdUtil instance = null;

    /**
     * 存储城市id相关信息的缓存
     */
    private final Storage prefs;

    /**
     * 经纬度反查接口返回的cityidkey
     */
    private static final String NEW_CITY_ID_KEY = "new_city_id";

    /**
     * apollo中存放更新时间间隔的key
     */
    String configName = "driver_update_city_id_config";
    /**
     * isUpdateIntervalElapsed reads these as the Apollo toggle name and as the parameter that
     * holds the interval in minutes.
     */
    String intervalKey = "time_interval";

    /**
     * 上次更新时间（秒）
     */
    private long lastUpdateTime = 0L;

    /**
     * 是否注册监听
     */
    private boolean registered = false;

    /**
     * Runs under the class lock from getInstance, so the lifecycle registration and first interval
     * check inside register2 happen once for the singleton.
     */
    private CityIdUtil() {
        DriverLogger.getInstance().info3("CityIdUtil", "CityIdUtil()");
        prefs = StorageFactory.create("city_id_config");
        // 注册生命周期回调,实现 APP 切回前台时更新 CityId
        register2();
    }

    /**
     * 检查是否需要更新cityId
     */
    private boolean isUpdateIntervalElapsed() {
        double longitude = LocationServiceProxy.getInstance().getLongitude();
        double latitude = LocationServiceProxy.getInstance().getLatitude();
        //经纬度未初始化需要跳过
        if (longitude == 0D || latitude == 0D) {
            // A coordinate of exactly zero is taken as no fix yet, so no fetch starts and
            // lastUpdateTime is left as it was.
            return false;
        }

        long currentTime = TimeUtils.getNowSeconds();
        // 从Apollo获取配置
        Long updateInterval;
        ApolloToggle cityIdConfig = ApolloClient.getToggle(configName);
        if (cityIdConfig.allow()) {
            // The interval is in minutes. It is 20 when the toggle is off, and 20 is also the
            // default when the parameter is absent.
            updateInterval = (Long) cityIdConfig.getExperiment().getParam(intervalKey, 20L);
        } else {
            updateInterval = 20L;
        }
        // Seconds are compared, so the minutes are multiplied by 60. With 20 minutes, a last
        // update at 1000 and now at 2100 gives 1100, which is below 1200, so no fetch starts.
        // lastUpdateTime lives only in memory and starts at 0, so the first check passes whenever
        // a location is known.
        return currentTime - lastUpdateTime >= updateInterval * 60;
    }

    public static CityIdUtil getInstance() {
        if (instance == null) {
            synchronized (CityIdUtil.class) {
                if (instance == null) {
                    instance = new CityIdUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 注册生命周期回调,实现 APP 切回前台时更新 CityId
     */
    private void registerLifecycleCallbacks(Application application) {
        // Only onActivityResumed acts. Every resume of any activity re-runs the gate, which stays
        // cheap until the interval has passed.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // 当 APP 从后台切回前台时更新cityID
                if (isUpdateIntervalElapsed()) {
                    updateCityIdByBff();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 通过经纬度反查cityId
     */
    private void updateCityIdByBff() {
        // 执行网络请求
        DriverLogger.getInstance().info3("CityIdUtil", "updateCityIdByBff");
        // The request is started from a scheduler task rather than the caller's thread, which
        // during a resume is the main thread.
        ScheduleHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GeoReverseProxy.getInstance().onGeoReverse(new ResponseCallback<NGeoReverseResponse>() {
                    @Override
                    public void onSuccess(String url, NGeoReverseResponse response) {
                        // Only errno 0 counts as success. A null or error response leaves
                        // lastUpdateTime unchanged, so the next gate check tries again.
                        if (response != null && response.getErrno() == 0) {
                            String cityId = String.valueOf(response.getCityId());
                            String locationCityId = String.valueOf(response.getLocationCityId());
                            String locationCountyId = response.getLocationCountryId();
                            DriverLogger.getInstance().info3("CityIdUtil", "cityId=" + cityId + " locationCityId=" + locationCityId);

                            // 批量存储多个字段
                            prefs.setString(NEW_CITY_ID_KEY, cityId)
                                    .setString("location_cityid", locationCityId)
                                    .setString("location_country", response.getLocationCountry())
                                    .setString("location_utc_offset", String.valueOf(response.getLocationUtcOffset()))
                                    .setString("location_county_id", locationCountyId)
                                    .apply(null);

                            // 更新最后更新时间
                            lastUpdateTime = TimeUtils.getNowSeconds();
                        }
                    }

                    // Nothing is stored or logged on failure; a retry happens only through a later
                    // gate check.
                    @Override
                    public void onFailure(String url, NBaseResponse error) {
                    }
                });

            }
        });
    }

    @Deprecated
    public String getLocationCityId() {
        // Returns "0" until a successful fetch has written the field.
        return prefs.getString("location_cityid", "0");
    }

    @Deprecated
    public String getLocationCountry() {
        return prefs.getString("location_country", "");
    }

    public String getCountyId() {
        return prefs.getString("location_county_id", "");
    }

    public String getLocationUtcOffset() {
        return prefs.getString("location_utc_offset", "");
    }


    /**
     * Repeated calls skip re-registration because of the registered flag, but they still run the
     * gate each time. With the async toggle on, the gate and the fetch run on the scheduler;
     * otherwise the gate, which reads location and Apollo config, runs on the calling thread.
     */
    public void register2() {
        DriverLogger.getInstance().info3("CityIdUtil", "register()");
        // 注册生命周期回调（只注册一次）
        if (!registered) {
            registerLifecycleCallbacks(DriverApplication.getInstance().getApplication());
            registered = true;
        }
        ApolloToggle toggle = ApolloClient.getToggle("global_driver_anr_city_init_async");
        if (toggle != null && toggle.allow()) {
            ScheduleHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (isUpdateIntervalElapsed()) {
                        updateCityIdByBff();
                    }
                }
            });
        } else {
            if (isUpdateIntervalElapsed()) {
                updateCityIdByBff();
            }
        }
    }

    @Deprecated
    public void refreshCityId() {
        if (isUpdateIntervalElapsed()) {
            updateCityIdByBff();
        }
    }

    /**
     * Maps a BFF reverse-geocoding payload onto NGeoReverseResponse. It is an inner, non-static
     * class, so an instance needs an enclosing CityIdUtil.
     */
    public class NBffGeoReverseResponse extends NBaseResponse implements Serializable {

        @SerializedName("data")
        public CityIdUtil.NBffGeoReverseResponse.BffCityData data;

        public class BffCityData {

            @SerializedName("area")
            public int cityId;

            @SerializedName("location_cityid")
            public int locationCityId;

            @SerializedName("location_country")
            public String locationCountry;

            @SerializedName("location_utc_offset")
            public int locationUtcOffset;
        }

        /**
         * errno and errmsg are always copied. The city, location city, country and UTC offset are
         * copied only when data is present; otherwise they keep NGeoReverseResponse's own initial
         * values.
         */
        public NGeoReverseResponse toGeoReverseResponse() {
            NGeoReverseResponse cResp = new NGeoReverseResponse();
            cResp.setErrno(getErrno());
            cResp.setErrmsg(getErrmsg());
            if (data != null) {
                cResp.setCityId(data.cityId);
                cResp.setLocationCityId(data.locationCityId);
                cResp.setLocationCountry(data.locationCountry);
                cResp.setLocationUtcOffset(data.locationUtcOffset);
            }
            return cResp;
        }
    }
}
