/*
 * Forwards config-update events to the ApolloConfigManager singleton, replacing its common config
 * and its ApolloConfigModel together. A null event is only logged.
 */
package com.didi.flutter.uni_apollo.config;

import app.config.ConfigModel2;
import callbacks.Listener;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger;

public class ApolloUpdateConfigListener implements Listener {
    private final Logger logger = LoggerFactory.getLogger("ApolloOnUpdateConfigListener");

    @Override
    public void onEvent(ConfigModel2 configModel) {
        logger.info("Apollo updateConfig");
        if (configModel != null) {
            // Both fields are overwritten even when a getter returns null. The manager's getters
            // then hand out empty defaults.
            ApolloConfigManager.getInstance()
                    .updateConfig(configModel.getCommonConfig(), configModel.getApolloConfig());
        }
    }
}
