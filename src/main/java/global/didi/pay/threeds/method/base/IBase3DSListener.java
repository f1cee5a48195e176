/*
 * What every 3DS method reports when its step does not succeed: a failure or a cancel, with the
 * method that ran.
 */
package global.didi.pay.threeds.method.base;

import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.network.model.ThreedsError;

public interface IBase3DSListener {
    void onFailure(ThreedsError error, ThreeDSFactory.ThreeDSModel model);

    void onCancel(ThreedsError error, ThreeDSFactory.ThreeDSModel model);
}
