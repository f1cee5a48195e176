/*
 * The driver and order ids as the order service hands them to the map trackers (the "new driver
 * source" that trackers may use instead of DriverSession). Either id is null until the order
 * service sets it.
 */
package driverinfo;

public final class DriverInfoHolder {
    private static final DriverInfoHolder INSTANCE = new DriverInfoHolder();

    private volatile String driverId;
    private volatile String orderId;

    private DriverInfoHolder() {
    }

    public static DriverInfoHolder getInstance() {
        return INSTANCE;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
