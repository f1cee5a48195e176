/*
 * Initialises ApolloClient from the values held by the ApolloConfigManager singleton and then
 * starts it. The user-info delegate and the request interceptor both read the singleton on every
 * call, so later updateConfig calls change user, location and header values without
 * re-initialising. Polling, namespace and server host are read only once, here, so they keep the
 * values present when init runs.
 */
package com.didi.flutter.uni_apollo.config;

import android.content.Context;

import app.apollo.ApolloConfigModel;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.UserInfoDelegate;
import com.didichuxing.apollo.sdk.net.RequestBuilder;
import com.didichuxing.apollo.sdk.net.RequestInterceptor;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger;

import java.util.Map;

public final class ApolloInitHelper {
    private static final Logger logger = LoggerFactory.getLogger("UniApolloInitHelper");
    ApolloConfigManager configManager = ApolloConfigManager.getInstance();


    public ApolloInitHelper() {
    }

    public void init(Context context) {
        logger.info("initApollo");
        ApolloClient.init(context);
        // Each getter reads the current singleton config at call time rather than a copy taken at
        // init. Values go through string concatenation, so a numeric city id 12 is returned as
        // "12".
        ApolloClient.setUserInfoDelegate(new UserInfoDelegate() {

            @Override
            public String getCityId() {
                return configManager.getConfig().getCityId() + "";
            }

            @Override
            public String getLocationCityId() {
                // The location city reports the same getCityId value as the city.
                return configManager.getConfig().getCityId() + "";
            }

            @Override
            public String getLat() {
                return configManager.getConfig().getLat() + "";
            }


            @Override
            public String getLng() {
                return configManager.getConfig().getLng() + "";
            }

            @Override
            public String getLang() {
                return configManager.getConfig().getLocale();
            }

            @Override
            public String getPhone() {
                return configManager.getConfig().getPhone();
            }

            @Override
            public String getToken() {
                return configManager.getConfig().getToken();
            }

            @Override
            public String getUid() {
                return configManager.getConfig().getUserId();
            }

        });
        ApolloConfigModel apolloConfig = configManager.getApolloParams();

        // 同步间隔单位为秒，大于 0 时开启轮询
        long syncTime = apolloConfig.getSyncInterval();
        // Example: syncTime 30 turns polling on with an interval of 30000 ms; 0 or a negative
        // value turns polling off.
        ApolloClient.setPolling(syncTime > 0, syncTime * 1000);
        ApolloClient.setNamespace(apolloConfig.getNamespace());
        ApolloClient.setServerHost(apolloConfig.getServerHost());
        ApolloClient.setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestBuilder request) {
                // 自定义请求头
                ApolloConfigModel apolloConfig = configManager.getApolloParams();
                if (apolloConfig != null) {
                    // Headers are re-read on every request. Each entry of the current map is
                    // added, and a null map adds nothing.
                    Map<String, String> header = apolloConfig.getHeaders();
                    if (header != null) {
                        for (String key : header.keySet()) {
                            request.addHeader(key, header.get(key));
                        }
                    }
                }
            }
        });
        // start runs last, only after the delegate, polling, namespace, host and interceptor are
        // all set.
        ApolloClient.start();
    }
}
