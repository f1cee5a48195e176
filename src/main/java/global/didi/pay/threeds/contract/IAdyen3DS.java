/*
 * The Adyen 3DS client (Adyen3DS): takes the action a sign answer carries, runs it, and reports
 * one outcome to the registered listener.
 */
package global.didi.pay.threeds.contract;

import com.adyen.checkout.components.model.payments.response.Action;

import global.didi.pay.threeds.config.Base3DSConfig;
import global.didi.pay.threeds.method.adyen.IAdyen3DSListener;

import org.json.JSONObject;

public interface IAdyen3DS {
    boolean checkActionJsonObject(JSONObject jsonObject);

    Base3DSConfig getAdyenConfig();

    void handleAction(Action action);

    void handleAction(JSONObject jsonObject);

    void registerListener(IAdyen3DSListener listener);

    void unregisterListener();

    void update3dsSessionId(String sessionId);

    void updateOrderId(String orderType, String orderId);
}
