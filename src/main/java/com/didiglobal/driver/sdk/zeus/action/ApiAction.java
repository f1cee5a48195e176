/*
 * Calls a backend ability named by the model's abilityId through BffAbilityCaller, sending the
 * current route key and the model's own params as a list of ability parameters. Nothing is sent
 * when abilityId is empty.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;
import android.text.TextUtils;

import app.facade.ActivityRouterProxy;

import com.didiglobal.driver.sdk.zeus.model.ApiModel;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.ResponseCallback;
import com.garvidor.didi.tnet.bff.BffAbilityCaller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ApiAction extends BaseZeusAction<ApiModel> {

    @Override
    protected Class<ApiModel> getModelClass() {
        return ApiModel.class;
    }

    @Override
    protected void performAction(Context context, @NotNull ApiModel model) {
        if (!TextUtils.isEmpty(model.abilityId)) {
            List<BffAbilityCaller.AbilityParam> params = new ArrayList<>();

            // A non-empty route key is sent twice, as order_id and as oid, ahead of the model's
            // params; a model param with the same name becomes a separate list entry rather than
            // replacing it.
            String key = ActivityRouterProxy.getInstance().getRouteKey();
            if (!TextUtils.isEmpty(key)) {
                params.add(new BffAbilityCaller.AbilityParam("order_id", key));
                params.add(new BffAbilityCaller.AbilityParam("oid", key));
            }

            if (model.params != null) {
                for (Map.Entry<String, Object> entry : model.params.entrySet()) {
                    params.add(new BffAbilityCaller.AbilityParam(entry.getKey(), entry.getValue()));
                }
            }

            // Both callbacks are empty, so neither success nor failure of the call has any further
            // effect here.
            BffAbilityCaller.getInstance().callWithList(model.abilityId, new ResponseCallback<NBaseResponse>() {
                @Override
                public void onSuccess(String key, NBaseResponse response) {

                }

                @Override
                public void onFailure(String key, NBaseResponse response) {

                }
            }, params);
        }
    }
}
