/*
 * Exposes the stored "pii" domain model to hybrid web pages through the JS bridge method
 * getPiiInfo, answering with a JSON object.
 */
package com.didiglobal.domainprocessor.module;

import android.content.Context;

import com.didi.onehybrid.JsBaseModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.domainservice.DomainServiceManager;
import com.didiglobal.domainservice.model.PiiSuffixModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainModule extends JsBaseModule {

    private Context mContext;

    public DomainModule(HybridableContainer fragment) {
        super(fragment);
        mContext = fragment.getActivity();
    }


    @JsMethod("getPiiInfo")
    public void getPiiInfo(JSONObject jsonObject, JsCallback jsCallback){

        JSONObject response = new JSONObject();
        PiiSuffixModel model = (PiiSuffixModel) DomainServiceManager.getInstance().getDomainModel(mContext, "pii");

        // A missing or invalid model still answers the page, with an empty object.
        if (model == null || model.isInvalid()) {
            jsCallback.onCallback(response);
            return;
        }

        // putOpt skips null values, so absent fields are simply left out; the finally block calls
        // back exactly once, even if a put throws midway and only some fields were set.
        try {
            response.putOpt("uri", model.getUris());
            response.putOpt("idc_suffix", model.getFullSuffix());
            response.putOpt("timeout", model.getTimeout());
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            jsCallback.onCallback(response);
        }

    }

}
