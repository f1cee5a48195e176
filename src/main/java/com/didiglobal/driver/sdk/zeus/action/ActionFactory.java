/*
 * Maps a ZeusModel's type to a new action object, reports the switch and the raw track data, binds
 * and runs the action, and returns the model's intercept flag to the caller. It also owns the
 * shared priority window queue that dialog and sheet actions put themselves on.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;

import app.tracking2.ZeusEventTracker;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.sdk.zeus.model.ZeusModel;
import com.didiglobal.sdk.priority.PriorityWindowManager;

public class ActionFactory {

    public static PriorityWindowManager actionQueue = new PriorityWindowManager(5);

    private static ZeusAction createAction(String type) {
        // Type matching ignores case, so "Dialog" and "DIALOG" both give a DialogAction; any other
        // type, including null, gives null.
        if ("toast".equalsIgnoreCase(type)) {
            return new ToastAction();
        } else if ("dialog".equalsIgnoreCase(type)) {
            return new DialogAction();
        } else if ("sheet".equalsIgnoreCase(type)) {
            return new SheetAction();
        } else if ("route".equalsIgnoreCase(type)) {
            return new RouteAction();
        } else if ("api".equalsIgnoreCase(type)) {
            return new ApiAction();
        }

        return null;
    }

    public static boolean execute(Context context, ZeusModel model) {
        if (model != null) {
            ZeusAction action = createAction(model.type);
            if (action != null) {
                ZeusEventTracker.trackZeusSwitch(model.id, model.type);
                ZeusEventTracker.trackRawEvent(model.track);
                action.bind(model.id, model.track);
                action.doAction(context, model.data);
                // The flag is returned even when doAction stopped early on a null model or
                // context; only a null ZeusModel or an unknown type yields false here.
                return model.intercept;
            }
            else {
                DriverLogger.getInstance().info4("ActionFactory doAction type=" + model.type + " action=null");
            }
        }

        return false;
    }
}
