/*
 * The location module's sensor switch (one-word package as SensorCollector imports it): while
 * keepRunning is set, removing the last sensor listener leaves the sensors running.
 */
package r3;

public final class SensorSwitch {
    public static volatile boolean keepRunning = false;

    private SensorSwitch() {
    }
}
