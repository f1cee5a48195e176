/*
 * Turns the untyped map that arrives over the Flutter channel into a config object whose fields
 * are never null. fromMap is the only place the fields are set. Each key is read on its own, and a
 * key that is missing or maps to null leaves its field at 0, false or "" instead of failing.
 */
package app.omega.config;

import java.util.Map;

import config.ConfigBase;

public class OmegaConfig2 extends ConfigBase {
    private long timeOffset;
    private String hostUrl;
    private String diDiSuuid;
    private boolean needUploadLocation;
    private boolean fullUIAutoTracker;
    private boolean putBatteryEnabled;
    private long batteryStandard;
    private boolean serviceSwitch;
    private long integerParam;

    /**
     * Numbers are read through Number.longValue, so the codec may send either an Integer or a
     * Long: Integer 5 under "timeOffset" gives 5L. Booleans are cast directly, so a value that is
     * not a Boolean throws ClassCastException to the caller.
     */
    public static OmegaConfig2 fromMap(Map<String, Object> map) {
        OmegaConfig2 configModel = new OmegaConfig2();
        configModel.timeOffset = map.containsKey("timeOffset") && map.get("timeOffset") != null ? ((Number) map.get("timeOffset")).longValue() : 0;
        configModel.hostUrl = map.containsKey("hostUrl") && map.get("hostUrl") != null ? (String) map.get("hostUrl") : "";
        configModel.diDiSuuid = map.containsKey("androidDiDiSuuid") && map.get("androidDiDiSuuid") != null ? (String) map.get("androidDiDiSuuid") : "";
        configModel.needUploadLocation = map.containsKey("androidIsNeedUploadLocation") && map.get("androidIsNeedUploadLocation") != null ? (boolean) map.get("androidIsNeedUploadLocation") : false;
        configModel.fullUIAutoTracker = map.containsKey("androidSwitchFullUIAutoTracker") && map.get("androidSwitchFullUIAutoTracker") != null ? (boolean) map.get("androidSwitchFullUIAutoTracker") : false;
        configModel.putBatteryEnabled = map.containsKey("iOSPutBatteryEnabled") && map.get("iOSPutBatteryEnabled") != null ? (boolean) map.get("iOSPutBatteryEnabled") : false;
        configModel.batteryStandard = map.containsKey("iOSBatteryStandard") && map.get("iOSBatteryStandard") != null ? ((Number) map.get("iOSBatteryStandard")).longValue() : 0;
        configModel.serviceSwitch = map.containsKey("iOSServiceSwitch") && map.get("iOSServiceSwitch") != null ? (boolean) map.get("iOSServiceSwitch") : false;
        configModel.integerParam = map.containsKey("iOSIntegerParam") && map.get("iOSIntegerParam") != null ? ((Number) map.get("iOSIntegerParam")).longValue() : 0;
        return configModel;
    }
}
