/*
 * The driver's session as the map, navigation and location code read it: who drives (id, phone,
 * token, city), where (country, locale) and the order in hand. Each getter reads the live value:
 * the signed-in account through SessionInfoProxy, the region through LocaleInfoProxy, the app
 * through AppInfoProxy and the order from OrderCache's current order. With no order, the order id
 * and biz id are "" and the numbers 0 (the travel mode null).
 */
package session;

import app.facade.AppInfoProxy;
import app.facade.LocaleInfoProxy;
import app.facade.SessionInfoProxy;

import com.didichuxing.driver.sdk.im.IMUtils;

import com.didi.map.sdk.maprouter.MapType;
import com.didi.map.sdk.proto.driver_gl.TravelMode;
import com.didiglobal.driver.core.support.util.CityIdUtil;
import com.didiglobal.driver.order.model.NOrderInfo;

import order.OrderCache;

public final class DriverSession {

    private static final DriverSession INSTANCE = new DriverSession();

    private DriverSession() {
    }

    public static DriverSession getInstance() {
        return INSTANCE;
    }

    public String getDriverId() {
        return orEmpty(SessionInfoProxy.getInstance().getUserId());
    }

    public String getPhone() {
        return orEmpty(SessionInfoProxy.getInstance().getPhone());
    }

    public String getToken() {
        return SessionInfoProxy.getInstance().getToken();
    }

    public String getCityId() {
        return SessionInfoProxy.getInstance().getCityId();
    }

    public String getCountryCode() {
        return orEmpty(LocaleInfoProxy.getInstance().getCountryCode());
    }

    public String getLocaleTag() {
        return LocaleInfoProxy.getInstance().getLocale();
    }

    public int getAppVersion() {
        return AppInfoProxy.getInstance().getAppVersionCode();
    }

    public String getOrderId() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order != null ? orEmpty(order.mOrderId) : "";
    }

    /** The current order's status. */
    public int getOrderStage() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order != null ? order.mStatus : 0;
    }

    /** The current order's business mode. */
    public int getMode() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order != null ? order.business_mode : 0;
    }

    public int getProductId() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order != null ? order.business_id : 0;
    }

    /** The current order's travel mode; null with no order or a mode the app does not name. */
    public TravelMode getTravelMode() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order != null ? TravelMode.fromValue(order.travelMode) : null;
    }

    /**
     * The map the app runs on. Nothing in the app picks Huawei's map (no Huawei map engine is in
     * the build), so it is Google's.
     */
    public MapType getMapType() {
        return MapType.google;
    }

    /** Whether the session turns off the new navigation path; nothing in the app turns it off. */
    public boolean isNavReplaceDisabled() {
        return false;
    }

    /** The vehicle state the map's setting events report: the current order's travel mode. */
    public TravelMode getVehicleState() {
        return getTravelMode();
    }

    /** The country id of where the driver is, as the last reverse geocode stored it. */
    public String getCountryId() {
        return CityIdUtil.getInstance().getCountyId();
    }

    /** The app's session tag, as the IM module holds it ("" until one is set). */
    public String getSessionTag() {
        return IMUtils.getSessionTag();
    }

    public String getBizId() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order != null ? String.valueOf(order.business_id) : "";
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
