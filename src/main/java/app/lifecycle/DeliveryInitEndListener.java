/*
 * Sets a static flag once delivery initialisation ends; nothing here resets it.
 */
package app.lifecycle;

public class DeliveryInitEndListener implements LifecycleUniNative {

    public static boolean initialized;

    @Override
    public void onDeliveryInitEnd() {
        initialized = true;
    }
}
