/*
 * Forwards each config received from Flutter to the SdkManager singleton, dispatched under
 * SDKType.OmegaMas.
 */
package app.omega.config;

import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import flutter.SdkManager;

public class OmegaConfigCallbackImpl implements OmegaConfigCallback {
    @Override
    public void apply(OmegaConfig2 m) {
        SdkManager.getInstance().dispatch(SDKType.OmegaMas, m);
    }
}
