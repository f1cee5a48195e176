/*
 * Static helpers that convert between meters and degrees and build track points.
 */
package app.apollo;

import android.content.Context;

import com.didi.common.map.model.g_2;
import app.route.model.YawTrackLocation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MapUtils {

    public static int appId = 10001019;


    public static String getNetworkName(Context context) {

        return "null";
    }


    public static double degreesToMeters(double degrees) {
        // meters per degree of longitude at the equator
        return degrees * 111319.49077777778;
    }

    public static double metersToLngDegrees(double meters, double lat) {
        // The divisor is meters per degree of longitude at this latitude: at 0 it is about
        // 111319.49, so 1000 m gives 0.008983, which #.0000 rounds to 0.009. Locale.US keeps the
        // '.' separator that Double.valueOf parses.
        double od = meters / (Math.cos(Math.PI * lat / 180) * 20037508.34 / 180);
        DecimalFormat df = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
        double lngDegrees = od;
        try {
            String format = df.format(od);
            lngDegrees = Double.valueOf(format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lngDegrees;
    }

    public static double latToMercatorY(double latitude) {
        // Web Mercator Y in meters
        double lat = latitude + 90;
        // Adding 90 and halving inside tan gives tan(45° + lat/2); at latitude 0 this is tan 45° =
        // 1 and ln 1 = 0, so the result is 0 m.
        return degreesToMeters(Math.log(Math.tan(lat * (Math.PI / 360))) / (Math.PI / 180));
    }

    public static YawTrackLocation toTrackPoint(g_2 point) {
        if (null == point) {
            return null;
        }
        return new YawTrackLocation(point.a, point.b, point.g, point.k, point.d, point.m, System.currentTimeMillis() / 1000);
    }

}
