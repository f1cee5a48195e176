/*
 * Process-wide store that holds a map of orders keyed by id and a single current order. The
 * current order is read and written under a private lock. The map is a concurrent map handed out
 * by reference, so callers read and change the live contents. Clearing the map does not touch the
 * current order; OrderCacheUpdater nulls the current order before it clears the map.
 */
package order;

import com.didiglobal.driver.order.model.NOrderInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A simple in-memory cache for order information.
 * It acts as a Singleton to provide a single, global access point for order data.
 * The current order is set by OrderCacheUpdater.
 */
public final class OrderCache {

    /**
     * Built eagerly when the class loads, so getInstance always returns this one object with no
     * further synchronization.
     */
    private static final OrderCache INSTANCE = new OrderCache();

    // A concurrent map to store all orders for efficient thread-safe access.
    private final ConcurrentHashMap<String, NOrderInfo> orders = new ConcurrentHashMap<>();

    // The current primary order being processed.
    private NOrderInfo currentOrder;
    // A lock to ensure atomic updates to the current order field.
    private final Object lock = new Object();

    private OrderCache() {
        // Private constructor for Singleton pattern.
    }

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    /**
     * Clears all cached orders.
     */
    public void clearOrders() {
        // Not guarded by lock; it relies on the map's own thread safety and leaves currentOrder
        // unchanged.
        orders.clear();
    }

    /**
     * Retrieves the most current order being actively processed.
     *
     * @return The current NOrderInfo, or null if not set.
     */
    public NOrderInfo getCurrentOrder() {
        synchronized (this.lock) {
            return currentOrder;
        }
    }

    /**
     * Retrieves the map of all cached orders.
     *
     * @return A concurrent map of order ID to NOrderInfo.
     */
    public ConcurrentHashMap<String, NOrderInfo> getOrders() {
        // The live map is returned, not a copy, so clearOrders empties it for every caller that
        // holds it.
        return orders;
    }

    /**
     * Sets the current primary order. Package-private; called by {@link OrderCacheUpdater}.
     *
     * @param orderInfo The new primary order.
     */
    void setCurrentOrder(NOrderInfo orderInfo) {
        synchronized (this.lock) {
            this.currentOrder = orderInfo;
        }
    }
}
