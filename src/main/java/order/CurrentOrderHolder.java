/*
 * The order the driver is on now, as OrderCache holds it: getOrderId gives its id, or null when
 * there is none.
 */
package order;

import com.didiglobal.driver.order.model.NOrderInfo;

public final class CurrentOrderHolder {

    private static final CurrentOrderHolder INSTANCE = new CurrentOrderHolder();

    private CurrentOrderHolder() {
    }

    public static CurrentOrderHolder getInstance() {
        return INSTANCE;
    }

    public String getOrderId() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order == null ? null : order.mOrderId;
    }
}
