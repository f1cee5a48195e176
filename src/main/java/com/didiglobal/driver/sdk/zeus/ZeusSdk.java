/*
 * Entry points that take a server payload, either as a parsed Gson tree or as raw JSON text, turn
 * it into a list of ZeusModel through Common, and hand it with the zeus id and gateway to
 * ZeusDispatcher, returning whether any model asked to intercept.
 */
package com.didiglobal.driver.sdk.zeus;

import android.content.Context;

import com.didiglobal.driver.sdk.zeus.model.ZeusModel;
import com.didiglobal.driver.sdk.zeus.util.Common;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ZeusSdk {

    public static boolean applyFromJson(Context context, String zeusId, String apiGateway, JsonElement data) {
        List<ZeusModel> models = Common.safeFromJsonType(data, new TypeToken<List<ZeusModel>>(){}.getType());
        return ZeusDispatcher.dispatch(context, zeusId, apiGateway, models);
    }

    public static boolean applyFromString(Context context, String zeusId, String apiGateway, String data) {
        List<ZeusModel> models = Common.safeFromJsonString(data, new TypeToken<List<ZeusModel>>(){}.getType());
        return ZeusDispatcher.dispatch(context, zeusId, apiGateway, models);
    }

}
