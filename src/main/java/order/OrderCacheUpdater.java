/*
 * Single entry point that changes OrderCache and forwards the outcome to SpiDelegate. A null order
 * counts as a clear. The orders being dropped are traced first, then the current order is set to
 * null and the map is emptied, and SpiDelegate.onComplete is called. A non-null order only
 * replaces the current order, leaving the map as it is, and is sent as Gson JSON to
 * SpiDelegate.onFailure. Forwarding happens only when the caller asks for it, and updateOrder
 * always asks.
 */
package order;

import com.didiglobal.driver.order.model.NOrderInfo;

import com.didiglobal.lambo.TraceFactory;

import app.callback.SpiDelegate;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import com.didichuxing.tracklib.util.GsonHolder;

/**
 * Singleton that updates the in-memory order cache ({@link OrderCache}) and
 * passes the new order, or its removal, on to {@link SpiDelegate}.
 */
public class OrderCacheUpdater {

    private static final OrderCacheUpdater INSTANCE = new OrderCacheUpdater();

    private boolean enabled = false;

    private OrderCacheUpdater() {
        // Private constructor to enforce the Singleton pattern.
    }

    public static OrderCacheUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * Determines if an order information update should be passed on. Currently always true.
     *
     * @param newOrderInfo The incoming order information.
     * @return true if the update should be passed on, false otherwise.
     */
    private boolean shouldUpdate(NOrderInfo newOrderInfo) {
        return true;
    }

    /**
     * Reports the orders about to be cleared from the cache.
     */
    private void reportClearedOrders() {
        // Any exception is swallowed, so a failure while tracing can never stop the clear that
        // follows.
        try {
            // The initial capacity of 1 is only a sizing hint; the map grows when both tags are
            // added.
            HashMap<String, Object> tags = new HashMap<>(1);
            final NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
            if (currentOrder != null) {
                tags.put("clear_cur_order", currentOrder.mOrderId);
            }
            final ConcurrentHashMap<String, NOrderInfo> cachedOrders = OrderCache.getInstance().getOrders();
            if (cachedOrders != null && !cachedOrders.isEmpty()) {
                // The tag value is the key set's toString, a bracketed list of order ids.
                tags.put("clear_orders", cachedOrders.keySet().toString());
            }
            TraceFactory.newSpan("flutter_serving").logLowPriorityDetail("行程中订单", "清除缓存订单", tags);
        } catch (Exception ignored) {
            // Ignore any errors during reporting.
        }
    }

    /**
     * Updates the order cache. This is the primary entry point for other components to request an order update.
     * The update is subject to the filtering in {@link #shouldUpdate(NOrderInfo)}.
     *
     * @param newOrderInfo The new order information to apply to the cache.
     */
    public void updateOrder(NOrderInfo newOrderInfo) {
        applyOrder(newOrderInfo, true);
    }

    /**
     * Applies an order update to the {@link OrderCache}; a null order clears the cache.
     *
     * @param newOrderInfo        The new order information.
     * @param checkWithStatusFilter Whether to pass the update on to {@link SpiDelegate},
     *                            subject to {@link #shouldUpdate(NOrderInfo)}.
     */
    public void applyOrder(NOrderInfo newOrderInfo, boolean checkWithStatusFilter) {
        // Reporting has to run before setCurrentOrder and clearOrders, otherwise the trace would
        // find a null current order and an empty map.
        final boolean isClearing = (newOrderInfo == null);
        if (isClearing) {
            reportClearedOrders();
        }

        // Decided before the cache changes. For example, applyOrder(null, false) still reports and
        // clears the cache but makes no SpiDelegate call.
        final boolean allowUpdate = checkWithStatusFilter && shouldUpdate(newOrderInfo);
        // Written for both cases, so a clear also leaves getCurrentOrder returning null.
        OrderCache.getInstance().setCurrentOrder(newOrderInfo);
        if (isClearing) {
            OrderCache.getInstance().clearOrders();
        }

        if (allowUpdate) {
            if (isClearing) {
                SpiDelegate.getInstance().onComplete();
            } else {
                final String orderJson = GsonHolder.getGson().toJson(newOrderInfo);
                SpiDelegate.getInstance().onFailure(orderJson);
            }
        }
    }
}
