/*
 * Contract for one zeus action: bind gives it the zeus id and tracking map, then doAction runs it
 * on a JSON payload.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.Map;

public interface ZeusAction {

    void bind(String zeusId, Map<String, Object> params);

    void doAction(Context context, JsonObject data);
}
