/*
 * Lets a web page open another web view and later receive data from it. openNewPage stores the
 * page's callback and opens the url, either with or without host parameters. onHandleCallback
 * takes a result Intent, parses its data extra as JSON and forwards the fields to that stored
 * callback.
 */
package com.didiglobal.driver.core.support.webview.module;

import android.content.Intent;
import android.text.TextUtils;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.api.hybrid.HybridModuleName;
import com.didiglobal.driver.core.support.util.WebUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@HybridModuleName("newPageModule")
public class NewPageModule extends AbstractHybridModule {
    /**
     * Shared by both methods. Each openNewPage call replaces it, and onHandleCallback reuses it
     * without clearing it.
     */
    private JsCallback mCallbackFunction;

    public NewPageModule(HybridableContainer container) {
        super(container);
    }


    //这里处理回调
    public void onHandleCallback(Intent data) {
        // Nothing is sent unless the callback exists and the data extra is non-empty, valid JSON;
        // a parse failure is only printed. Top-level keys are copied one by one into a new object,
        // so a key that fails to copy is skipped and the rest are still sent.
        if (mCallbackFunction != null && data != null) {
            final String payload = data.getStringExtra("data");
            if (!TextUtils.isEmpty(payload)) {
                try {
                    JSONObject jsonObject = new JSONObject(payload);
                    JSONObject retObj = new JSONObject();
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        try {
                            retObj.put(key, jsonObject.opt(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    mCallbackFunction.onCallback(retObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @JsMethod("openNewPage")
    public void openNewPage(JSONObject param, JsCallback jsCallback) {
        if (param != null && param.length() > 0) {

            String url = param.optString("url");


            if (TextUtils.isEmpty(url)) {
                return;
            }

            mCallbackFunction = jsCallback;

            // need_public_param 1 uses the three-argument openWebView. Any other value, or a
            // missing one, uses the long form with an empty first argument.
            int addHostParam = param.optInt("need_public_param", 0);
            if (addHostParam == 1) {
                WebUtils.openWebView(getActivity(), url, true);
            } else {
                WebUtils.openWebView(getActivity(), "", url, null, null, null, true, false);
            }

        }
    }

}
