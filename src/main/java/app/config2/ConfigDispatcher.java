/*
 * Forwards each non-null config to SdkManager, the network model under SDKType.NetWork and the
 * server config under SDKType.LongLink. Each is checked independently, so one can be sent without
 * the other.
 */
package app.config2;

import flutter.SdkManager;

import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import model.server.ServerConfig;

public class ConfigDispatcher implements ConfigCallback {

    @Override
    public void onConfig(NetworkConfigModel model, ServerConfig config) {
        if (model != null) {
            SdkManager.getInstance().dispatch(SDKType.NetWork, model);
        }
        if (config != null) {
            SdkManager.getInstance().dispatch(SDKType.LongLink, config);
        }
    }

}
