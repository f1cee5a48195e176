/*
 * Holds zoom levels for several map layers, read once, when the singleton is first used, from the
 * object looked up under TAG. When that object and its c() result are non-null and a() is true,
 * each level is parsed from the string returned by c().b and enabled is set. Otherwise the field
 * defaults remain and isEnabled returns false.
 */
package mapconfig;

import com.didi.common.map.util.DLog;
import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.k;

/*
图层缩小级别记录
 */
public class MapLevelConfig {
    private static final String TAG = "global_map_driver_hawaii_level_toggle";

    private boolean enabled = false;
    private float cameraLevel = 15f;
    private float missionLevel = 15f;
    private float hawkeyeLevel = 16f;
    private float congestionLevel = 15f;
    private float riskHintLevel = 15f;

    private MapLevelConfig() {
        k toggle = a_2.f(TAG);
        // The & does not short-circuit, so a() and c() are both evaluated, and a null c() still
        // makes the condition false.
        if (toggle != null && toggle.a() & toggle.c() != null) {
            // A non-numeric value leaves the field defaults in place and enabled false.
            try {
                float camera = Float.parseFloat(toggle.c().b("camera_level", "15.0"));
                float mission = Float.parseFloat(toggle.c().b("mission_level", "15.0"));
                float hawkeye = Float.parseFloat(toggle.c().b("hawkeye_level", "16.0"));
                float congestion = Float.parseFloat(toggle.c().b("congestion_level", "15.0"));
                float riskHint = Float.parseFloat(toggle.c().b("risk_hint_level", "15.0"));
                cameraLevel = camera;
                missionLevel = mission;
                hawkeyeLevel = hawkeye;
                congestionLevel = congestion;
                riskHintLevel = riskHint;
                // Set only after all five levels have parsed.
                enabled = true;
                DLog.d(TAG, "allowed");
            } catch (NumberFormatException e) {
                DLog.d(TAG, "invalid level value");
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getCameraLevel() {
        return cameraLevel;
    }

    public float getCongestionLevel() {
        return congestionLevel;
    }

    public float getHawkeyeLevel() {
        return hawkeyeLevel;
    }

    public float getMissionLevel() {
        return missionLevel;
    }

    public float getRiskHintLevel() {
        return riskHintLevel;
    }

    private static class InstanceHolder {
        private static MapLevelConfig instance = new MapLevelConfig();

        static MapLevelConfig getInstance() {
            return instance;
        }
    }

    public static MapLevelConfig getInstance() {
        return InstanceHolder.getInstance();
    }
}
