/*
 * Stand-in for the camera settings type of the maker's capture SDK (package renamed to `camera`):
 * a presenter hands one to its page's camera. The only built presenter (biometric) has no camera
 * and answers null, so no setting is named.
 */
package camera;

public class CameraConfig {
}
