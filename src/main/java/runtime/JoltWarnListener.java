/*
 * Receiver of the jolt (road bump) warnings of the trip-risk checks: the alert's id, the place it
 * refers to, the warning's location code and whether the lane has no way round it.
 */
package runtime;

public interface JoltWarnListener {
    void onJoltWarn(String uuid, String poi, int location, int noLane);
}
