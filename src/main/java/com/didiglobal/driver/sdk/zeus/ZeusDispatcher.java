/*
 * Runs every model of one payload in list order: each is reported to ZeusEventTracker with the
 * zeus id and gateway, then executed through ActionFactory, and the result says whether any of
 * them intercepted.
 */
package com.didiglobal.driver.sdk.zeus;

import android.content.Context;

import app.tracking2.ZeusEventTracker;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.sdk.zeus.action.ActionFactory;
import com.didiglobal.driver.sdk.zeus.model.ZeusModel;

import java.util.List;

class ZeusDispatcher {

    public static boolean dispatch(Context context, String zeusId, String apiGateway, List<ZeusModel> models) {
        boolean handled = false;
        // A null context or model list is logged and counts as not handled.
        if (context == null || models == null) {
            DriverLogger.getInstance().logMessage("api hook context = " + context + " models = " + models);
            return false;
        }
        try {
            for (ZeusModel model : models) {
                ZeusEventTracker.trackZeusData(zeusId, apiGateway, model);
                boolean intercept = ActionFactory.execute(context, model);
                // handled is sticky: for intercept flags false, true, false the result is true,
                // and models after an intercept still run.
                if (intercept || handled) {
                    handled = true;
                }
            }
            return handled;
        }
        catch (Exception e) {
            DriverLogger.getInstance().logAndReport("api hook exception " + e.toString());
        }
        return false;
    }

}
