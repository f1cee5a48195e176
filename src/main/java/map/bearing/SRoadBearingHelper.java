/*
 * Adjusts the map bearing on winding roads by turning the car's bearing part way toward a base
 * bearing. computeBearing enters S-road mode when the shortest-arc difference lies between
 * minAngle and maxAngle, and leaves it when the difference falls below exitAngle. While in the
 * mode, the correction grows with the difference relative to the largest one seen so far. The
 * thresholds are static and are loaded once, when getInstance first builds the singleton.
 */
package map.bearing;

import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.HawaiiFovOptApollo;

public class SRoadBearingHelper {
    private boolean inSRoad = false;
    private float maxDeviation;//S路最大幅度，初始为进入S路时的偏差角
    private static float minAngle = 20.0F; //进入S路模式的最小偏差（相差角）
    private static float maxAngle = 135.0F; //进入S路模式的最大偏差（相差角）
    private static float exitAngle = 17.0F; //退出S路模式的最小偏差（相差角）
    private int stepCount; //S路角度变化步数
    private float lastBearing;//上次计算的S路修正角

    private static SRoadBearingHelper instance;

    private SRoadBearingHelper() {
        stepCount = 0;
        lastBearing = 0;
    }

    public static SRoadBearingHelper getInstance() {
        if (instance == null) {
            instance = new SRoadBearingHelper();
            instance.loadThresholds();
        }
        return instance;
    }

    private void loadThresholds() {
        minAngle = HawaiiFovOptApollo.getInstance().getEnterMinAngle()*1.0f;
        maxAngle = HawaiiFovOptApollo.getInstance().getEnterMaxAngle()*1.0f;
        exitAngle = HawaiiFovOptApollo.getInstance().getExitAngle()*1.0f;
    }

    public float computeBearing(float baseMapBearing, float carMapBearing) {
        float finalBearing = carMapBearing;
        float diff = (baseMapBearing - carMapBearing);
        //差值的绝对值
        float absAngle = Math.abs(diff) % 360;
        if (absAngle > 180) {
            absAngle = 360 - absAngle;
        }
        if (inSRoad && absAngle < exitAngle) {
            HWLogWrapper.c("SRoadBearingHelper", "退出S路模式 " + absAngle);
            exitSRoadMode();
        } else if (!inSRoad && absAngle >= minAngle && absAngle <= maxAngle) {
            enterSRoadMode();
            maxDeviation = absAngle;
            HWLogWrapper.c("SRoadBearingHelper", "进入S路模式 ");
        }
        if (inSRoad) {
            if (maxDeviation < absAngle) {//取最大差角
                maxDeviation = absAngle;
            }
            // The correction scales up to exitAngle: with exitAngle 17 and maxDeviation 40, a
            // difference of 40 gives 17 and 28.5 gives 8.5. On entry maxDeviation equals the
            // difference, so the first step is 17 × 0.3.
            float bearingDiff = (absAngle - exitAngle) / (maxDeviation - exitAngle) * exitAngle;
            if (stepCount == 0) {
                bearingDiff *= 0.3F;
            } else if (stepCount == 1) {
                bearingDiff *= 0.6F;
            }
            // From the fourth step on, the correction may only stay the same or shrink, never
            // exceed the previous step's value.
            if (stepCount > 2 && lastBearing != 0 && bearingDiff > lastBearing) {
                bearingDiff = lastBearing;
            }
            stepCount++;
            lastBearing = bearingDiff;
            // 计算顺时针与逆时针的角度差
            float clockwiseDiff = (diff + 360) % 360;
            float counterClockwiseDiff = (carMapBearing - baseMapBearing + 360) % 360;

            if (clockwiseDiff < counterClockwiseDiff) {
                // 顺时针，地图角需要顺时针旋转
                finalBearing = carMapBearing + bearingDiff;
            } else {
                // 逆时针，地图角需要逆时针旋转
                finalBearing = carMapBearing - bearingDiff;
            }
            HWLogWrapper.c("SRoadBearingHelper", "基准角= " + baseMapBearing + ", 小车角= " + carMapBearing + ", S弯策略地图角= " + finalBearing);
        }
        return finalBearing;
    }

    private void enterSRoadMode() {
        inSRoad = true;
        stepCount = 0;
        lastBearing = 0;

    }

    public void reset() {
        inSRoad = false;
        stepCount = 0;
        lastBearing = 0;
        maxDeviation = 0;

    }

    /**
     * 退出S路模式
     */
    private void exitSRoadMode() {
        inSRoad = false;
        maxDeviation = 0;
        stepCount = 0;
        lastBearing = 0;
    }
}
