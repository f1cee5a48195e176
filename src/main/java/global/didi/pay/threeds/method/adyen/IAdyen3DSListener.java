/*
 * The one outcome of an Adyen 3DS action: its result data, a failure or a cancel.
 */
package global.didi.pay.threeds.method.adyen;

import com.adyen.checkout.components.ActionComponentData;

import global.didi.pay.threeds.method.base.IBase3DSListener;

public interface IAdyen3DSListener extends IBase3DSListener {
    void onSuccess(ActionComponentData actionComponentData);
}
