/*
 * Runs one Adyen action for Adyen3DS or its page: whether it needs a page of its own (a redirect),
 * the action itself, and the redirect's return to this app.
 */
package global.didi.pay.threeds.method.adyen;

import android.net.Uri;

import com.adyen.checkout.components.model.payments.response.Action;

public interface IAdyenActionHandler {
    void setListener(IAdyen3DSListener listener);

    boolean openActivityHandle(Action action);

    void handleAction(Action action);

    void handleRedirectResponse(Uri data);
}
