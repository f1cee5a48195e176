/*
 * When check is asked about the Apollo SDK type with an ApolloConfigModel, it stores the shared
 * CommonModel and that config in the ApolloConfigManager singleton, then starts the client. Any
 * other type or config returns false and does nothing else. Both values must be stored before
 * initHelper.init, because init reads them back from the singleton.
 */
package com.didi.flutter.uni_apollo.config;

import app.config.CommonModel;
import apollo.bridge.ApolloFlutterPlugin;
import callbacks.Checker;
import app.apollo.ApolloConfigModel;
import flutter.SdkManager;
import config.ConfigBase;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

public class ApolloInitListener implements Checker {
    ApolloInitHelper initHelper = new ApolloInitHelper();
    private final Logger logger = LoggerFactory.getLogger("ApolloOnInitEventListener");

    @Override
    public boolean check(SDKType sdkType, ConfigBase configBase) {
        logger.info("Apollo initSDK");
        if (SDKType.Apollo.equals(sdkType) && configBase instanceof ApolloConfigModel) {
            CommonModel model = SdkManager.getInstance().getInfo();
            // A null model leaves whatever config the singleton already held. If none was ever
            // set, getConfig falls back to an empty CommonModel.
            if (model != null) {
                ApolloConfigManager.getInstance().setConfig(model);
            }
            ApolloConfigManager.getInstance().setApolloParams((ApolloConfigModel) configBase);
            initHelper.init(ApolloFlutterPlugin.appContext);
            return true;
        }
        return false;
    }
}
