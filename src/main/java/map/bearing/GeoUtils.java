/*
 * Computes the initial great-circle bearing between two points in degrees clockwise from north,
 * within [0, 360); adding 360 before the modulo maps negative atan2 results, e.g. -90 becomes 270.
 */
package map.bearing;

public class GeoUtils {
    public static float calculateBearing(double currentLatitude, double currentLongitude, double latitude, double longitude) {
        double v2 = longitude - currentLongitude;
        double deltaLongitude = Math.toRadians(v2);

        currentLatitude = Math.toRadians(currentLatitude);
        latitude = Math.toRadians(latitude);

        double y = Math.sin(deltaLongitude) * Math.cos(latitude);
        double x = Math.cos(currentLatitude) * Math.sin(latitude) - Math.sin(currentLatitude) * Math.cos(latitude) * Math.cos(deltaLongitude);
        return (float) (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
