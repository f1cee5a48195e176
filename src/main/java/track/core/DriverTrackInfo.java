/*
 * Holds the current driver's identity and tracking settings, copied from an ITrackerContext by
 * updateFrom. Country and coordinate can be saved to SharedPreferences, encoded through
 * StringCodec, under keys built by hashing driverId with a fixed suffix. They can later be
 * compared with the live values to detect a change. Because driverId is part of every key,
 * updateFrom must run before persist or the isUnchanged checks, and those calls must see the same
 * driverId to reach the same entries.
 */
package track.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.ExtraInfoProvider;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.foundation.util.HashUtil;
import com.didichuxing.tracklib.util.TrackUtils;

import codec.StringCodec;

public class DriverTrackInfo {
    ITrackerContext trackerContext;
    private String token = null;
    private String driverId = null;
    private String extraInfo;
    //dataSourceType
    private int dataSourceType;
    //bizType 业务 type
    private int bizType = -1;

    //坐标
    private String coordinate;
    //国家
    private String country;
    //driverKey 前缀
    private String prefix = "";

    private String loadStoredCoordinate(Context context) {
        // The key is per driver. A null driverId is concatenated as the text "null", so it still
        // yields a key.
        final String key = HashUtil.hash(this.driverId + "SP_KEY_DRIVER_COORDINATE");
        return StringCodec.decode(TrackUtils.getPrefs(context).getString(key, null));
    }

    private String loadStoredCountry(Context context) {
        final String key = HashUtil.hash(this.driverId + "SP_KEY_DRIVER_COUNTRY");
        return StringCodec.decode(TrackUtils.getPrefs(context).getString(key, null));
    }

    public int getBizType() {
        return bizType;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCountry() {
        return country;
    }

    /**
     * 生成DriverKey：顺风车且bizType为259时在driverId前加前缀"C"，否则取原始driverId
     *
     * @return driverKey
     */
    public String getDriverKey() {
        // driverId有发生变化，重新取值
        if (this.trackerContext != null) {
            // Refreshes driverId from the stored context on every call, which also changes the
            // keys that persist and the stored-value lookups use afterwards.
            this.driverId = this.trackerContext.getDriverId();
        }

        // For example, prefix "C" and driverId "123" give "C123"; with an empty prefix the bare
        // driverId is returned.
        return TextUtils.isEmpty(prefix) ? this.driverId : (prefix + this.driverId);
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    /**
     * 更新数据
     */
    public void updateFrom(@Nullable ITrackerContext trackerContext,
                           @Nullable ExtraInfoProvider envContext) {
        if (trackerContext != null) {
            this.trackerContext = trackerContext;
            this.token = trackerContext.getToken();
            this.driverId = trackerContext.getDriverId();
            this.bizType = trackerContext.getBizType();
            this.dataSourceType = trackerContext.getDataSourceType();

            final Country country = trackerContext.getCountry();
            // A null country or coordinate keeps the previous value instead of clearing it.
            if (country != null) {
                this.country = country.getCode();
            }

            final GPSCoordinate gpsCoordinate = trackerContext.getGPSCoordinate();
            if (gpsCoordinate != null) {
                this.coordinate = gpsCoordinate.getName();
            }

            if (trackerContext.getAppSource() == AppSource.DIDI_HITCHHIKING) {
                // prefix is only ever set here and is never cleared. Once a hitchhiking context
                // with bizType 259 has been seen, later updates with other values keep the "C"
                // prefix.
                if (this.bizType == 259) {
                    prefix = "C";
                }
            }
        }

        if (envContext != null) {
            this.extraInfo = envContext.getExtraInfo();
        }
    }

    /**
     * 坐标
     */
    public boolean isCoordinateUnchanged(Context context) {
        return TextUtils.equals(this.coordinate, loadStoredCoordinate(context));
    }

    public boolean isCountryUnchanged(Context context) {
        return TextUtils.equals(this.country, loadStoredCountry(context));
    }

    /**
     * 存储信息
     */
    public void persist(Context context) {
        final SharedPreferences.Editor editor = TrackUtils.getPrefsEditor(context);
        // Empty values are skipped, so a value stored earlier under the same key is kept rather
        // than overwritten.
        if (!TextUtils.isEmpty(this.country)) {
            editor.putString(HashUtil.hash(this.driverId + "SP_KEY_DRIVER_COUNTRY"), StringCodec.encode(this.country));
        }

        if (!TextUtils.isEmpty(this.coordinate)) {
            editor.putString(HashUtil.hash(this.driverId + "SP_KEY_DRIVER_COORDINATE"), StringCodec.encode(this.coordinate));
        }
        editor.apply();
    }
}
