/*
 * Continues initialization once BottomBarView reports that its configuration has loaded. It loads
 * the directory servers, records the device data, then starts device attribute collection with an
 * InitializerListener that completes the process. Its fields carry initializeSdk's arguments to
 * that later step.
 */
package com.brirara.threeds.android;

import android.content.Context;

import java.util.List;

import org.emvco.threeds.core.ConfigParameters;

class ConfigLoadCallback implements BottomBarView.BottomBarListener {
    final UsdkThreeDS2ServiceImpl service;
    final ConfigParameters parameters;
    final Context context;
    final List excludeList;
    final UsdkThreeDS2ServiceImpl.InitCallback callback;

    ConfigLoadCallback(UsdkThreeDS2ServiceImpl svc, ConfigParameters p, Context ctx, List exList, UsdkThreeDS2ServiceImpl.InitCallback cb) {
        service = svc;
        parameters = p;
        context=ctx;
        excludeList=exList;
        callback=cb;
    }

    @Override
    public void onConfigLoaded() {
        // The servers load before collection starts, so the map is in place by the time
        // InitializerListener sets INITIALIZED.
        service.loadDirectoryServers(parameters);

        SdkAppIdStore deviceDataCollector = new SdkAppIdStore(context);
        service.deviceData=deviceDataCollector.getAppId();

        // Create an initializer to gather all the required data.
        service.createInitializer(context, excludeList).collectAttributes(new InitializerListener(ConfigLoadCallback.this));
    }
}
