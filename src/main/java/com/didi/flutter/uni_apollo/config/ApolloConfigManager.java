/*
 * Holds the process-wide CommonModel and ApolloConfigModel shared by the init listener, the update
 * listener and ApolloInitHelper. The getters never return null: while a field is unset, each call
 * builds a new empty object that is not stored, so changes made to it are lost.
 */
package com.didi.flutter.uni_apollo.config;

import app.config.CommonModel;
import app.apollo.ApolloConfigModel;

public class ApolloConfigManager {
    private ApolloConfigModel apolloParams;
    private CommonModel config;

    public static ApolloConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public ApolloConfigModel getApolloParams() {
        if (apolloParams == null) {
            return new ApolloConfigModel();
        }
        return apolloParams;
    }

    public CommonModel getConfig() {
        if (config == null) {
            return new CommonModel();
        }
        return config;
    }

    public void setApolloParams(ApolloConfigModel apolloParams) {
        this.apolloParams = apolloParams;
    }

    public void setConfig(CommonModel commonModel) {
        this.config = commonModel;
    }

    /**
     * Unlike the separate setters' callers, this stores both values in one call, nulls included.
     */
    public void updateConfig(CommonModel commonModel, ApolloConfigModel apolloConfig) {
        this.config = commonModel;
        this.apolloParams = apolloConfig;
    }

    private ApolloConfigManager() {
    }

    /**
     * The instance is built once, when InstanceHolder is first loaded on the first getInstance
     * call; class loading keeps it to one instance.
     */
    private static class InstanceHolder {
        private final static ApolloConfigManager instance = new ApolloConfigManager();

        static ApolloConfigManager getInstance() {
            return instance;
        }
    }
}
