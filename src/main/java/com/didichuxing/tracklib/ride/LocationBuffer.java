/*
 * Collects locations of acceptable accuracy between analysis ticks and judges whether they look
 * like riding. evaluateLocations sets valid to false when the list is empty, when any point
 * exceeds speedMaxKmh, or when the average falls below speedMinKmh; for example, 3, 4 and 5 m/s
 * average 14.4 km/h and pass the defaults. Only the low-average case returns an empty list.
 * Otherwise the internal list itself is returned, so a caller's sort or clear changes the buffer.
 */
package com.didichuxing.tracklib.ride;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.ILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 超速事件缓存。接收原始位置、提供可靠的骑行过程和超速记录
 */
public class LocationBuffer {

    private List<ILocation> locations = new ArrayList<>(10);

    /**
     * 位置记录是否符合骑行特征（最高速度不超过上限且平均速度不低于下限）
     */
    private boolean valid;

    /**
     * 检查数据可靠性，并返回一段行程中产生的全部有效位置记录。可以判断是否正在骑行
     *
     * @return 有效位置记录，平均速度低于下限时返回空列表
     */
    @NonNull
    public List<ILocation> evaluateLocations() {
        valid = true;
        if (locations.isEmpty()) {
            valid = false;
            return locations;
        } else {
            double speedKmh = 0;
            for (ILocation location : locations) {
                if ((location.getSpeed() * 3.6) > SafeRideConfig.getInstance().getSpeedMaxKmh()) {
                    valid = false;
                }
                speedKmh += location.getSpeed() * 3.6;
            }
            speedKmh = speedKmh / locations.size();
            if (speedKmh < SafeRideConfig.getInstance().getSpeedMinKmh()) {
                valid = false;
                return new ArrayList<>();
            }
        }
        return locations;
    }

    /**
     * 位置记录是否符合骑行特征
     */
    public boolean isValid() {
        return valid;
    }


    public void clear() {
        locations.clear();
    }

    public void addLocation(ILocation location) {
        // Null fixes and fixes less accurate than the limit are dropped; for example, accuracy 30
        // fails against the default 25.
        if (location != null && location.getAccuracy() <= SafeRideConfig.getInstance().getLocAccuracy()) {
            locations.add(location);
        }
    }
}
