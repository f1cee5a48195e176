/*
 * Callback contract through which OrientationManager delivers heading angles and
 * sensor-availability codes.
 */
package app.orientation;

public interface OrientationListener {
    void onOrientationValues(float azimuth, float pitch, float roll);

    void onSensorStatus(boolean available, String code);
}
