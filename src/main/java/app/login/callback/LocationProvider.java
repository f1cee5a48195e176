/*
 * Supplies latitude, longitude, city id, UTC offset and map type.
 */
package app.login.callback;

public interface LocationProvider {
    double getLat();
    double getLng();
    int getCityId();
    int getUtcOffset();
    String getMapType();
}
