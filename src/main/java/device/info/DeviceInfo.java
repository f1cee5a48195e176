/*
 * Collects app and device details through setters and flattens them into a map with toMap. The
 * class adds no behaviour of its own beyond what ListUtils provides.
 */
package device.info;

import app.util2.ListUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备的基本信息
 */
public class DeviceInfo extends ListUtils {
    //App Flavor
    private String appFlavor;
    //App 版本名称
    private String appVersionName;
    //App 版本号
    private String appVersionCode;
    //设备品牌和型号
    private String phoneBrandAndModel;
    //设备系统版本
    private String deviceSystemVersion;
    //App 展示名称
    private String appName;
    //音量大小
    private double volume;


    public void setAppFlavor(String appFlavor) {
        this.appFlavor = appFlavor;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setDeviceSystemVersion(String deviceSystemVersion) {
        this.deviceSystemVersion = deviceSystemVersion;
    }

    public void setPhoneBrandAndModel(String phoneBrandAndModel) {
        this.phoneBrandAndModel = phoneBrandAndModel;
    }


    /**
     * Builds a new HashMap on each call, so callers may change it freely. Unset fields appear as
     * keys with null values, and appFlavor is stored under "appFlavorStr". volume, which no method
     * here assigns, is boxed as a Double and stays 0.0.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("appFlavorStr", appFlavor);
        map.put("appVersionName", appVersionName);
        map.put("appVersionCode", appVersionCode);
        map.put("phoneBrandAndModel", phoneBrandAndModel);
        map.put("deviceSystemVersion", deviceSystemVersion);
        map.put("appName", appName);
        map.put("volume", volume);
        return map;
    }
}
