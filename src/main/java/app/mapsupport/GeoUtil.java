/*
 * Converts between latitude/longitude and Web Mercator pixel coordinates on a world 2^28 pixels
 * wide, and measures distances either on the sphere in meters or in those pixel units.
 */
package app.mapsupport;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.model.LatLng;

public class GeoUtil {

    public static LatLng toLatLng(DoublePoint m) {
        // Web Mercator 像素坐标（世界宽度 2^28 像素）转经纬度
        double t = 180 - (m.y * 360) / 2.68435456E08;
        double _i = (m.x * 360) / 2.68435456E08 - 180;
        double t2 = Math.atan(Math.exp(0.017453292519943295 * t)) / 0.008726646259971648 - 90;
        return new LatLng(t2, _i);
    }

    public static DoublePoint toDoublePoint(LatLng latLng) {
        double t = Math.log(Math.tan(0.008726646259971648 * (latLng.latitude + 90))) / 0.017453292519943295;
        DoublePoint p = new DoublePoint();
        p.x = (latLng.longitude + 180) / 360 * 2.68435456E08;
        // y grows southward: latitude 0 gives y = 2^27, and positive latitudes give smaller y.
        p.y = (180 - t) / 360 * 2.68435456E08;
        return p;
    }

    private static double toRadians(double pram) {
        return pram * Math.PI / 180;
    }


    /**
     * haversine 公式计算两点间距离，单位米
     */
    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2) {
        double latdis = toRadians(lat2 - lat1);
        double londis = toRadians(lon2 - lon1);
        lat1 = toRadians(lat1);
        lat2 = toRadians(lat2);

        double h_lat = Math.sin(latdis / 2) * Math.sin(latdis / 2);
        double c_lon = Math.sin(londis / 2) * Math.sin(londis / 2);
        double a = h_lat + c_lon * Math.cos(lat1) * Math.cos(lat2);
        // Two points one degree of latitude apart on the same meridian give c ≈ 0.017453, which is
        // about 111195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return c * 6371 * 1000;
    }


    /**
     * 该纬度上 1 米对应的墨卡托像素数（世界宽度 2^28 像素）
     * @param loc
     * @return
     */
    public static double pixelsPerMeter(LatLng loc) {
        // About 6.70 at the equator and double that at latitude 60, rising without bound toward
        // the poles as the cosine nears zero.
        return 2.68435456E08 / (40075035.535134405 * Math.cos(0.017453292519943295 * loc.latitude));
    }

    /**
     * 两点在墨卡托像素坐标下的直线距离
     * @param startPoint
     * @param endPoint
     * @return
     */
    public static double pixelDistance(LatLng startPoint, LatLng endPoint) {
        DoublePoint _s = GeoUtil.toDoublePoint(startPoint);
        DoublePoint _e = GeoUtil.toDoublePoint(endPoint);
        double d = Math.sqrt(Math.pow(_s.x - _e.x, 2) + Math.pow(_s.y - _e.y, 2));
        return d;
    }
}
