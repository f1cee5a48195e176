/*
 * Lets JS open native destinations: a new WebView, the home screen on a chosen tab, the privacy
 * page or the settings route. openNewPage keeps its callback in mCallbackFunction only when it
 * opens a WebView. Native code later calls onHandleCallback with an Intent, and the "data" extra,
 * parsed as JSON, is sent back through that stored callback. Only the latest stored callback is
 * kept, so a result always goes to whichever page was opened most recently.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.api.hybrid.HybridModuleName;
import com.didiglobal.driver.core.support.util.WebUtils;
import com.didiglobal.privacysdk.PrivacySdk;
import router.UrlRouter;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@HybridModuleName("newPageModule")
public class NewPageModule extends AbstractHybridModule {

    /**
     * Set by openNewPage on its WebView path only; it stays null until then and is not cleared
     * after responding, so a second onHandleCallback answers the same callback again.
     */
    private JsCallback mCallbackFunction;

    public NewPageModule(HybridableContainer container) {
        super(container);
    }

    /**
     * 将 Intent 中 "data" 携带的 JSON 数据回传给 js
     * @param intent data
     */
    public void onHandleCallback(Intent intent) {
        // Nothing is sent until openNewPage has stored a callback; an empty or missing "data"
        // extra is also ignored.
        if (mCallbackFunction == null || intent == null) {
            return;
        }
        String extraData = intent.getStringExtra("data");
        if (!TextUtils.isEmpty(extraData)) {
            try {
                // A malformed string throws here and the outer catch only prints it, so JS gets no
                // reply; valid input such as {"a":1,"b":"x"} is copied key by key into an equal
                // object.
                JSONObject data = new JSONObject(extraData);
                JSONObject resultData = new JSONObject();
                Iterator keys = data.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    try {
                        resultData.put(key, data.opt(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mCallbackFunction.respond(resultData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在新的 WebView 中打开页面；back_to_fleethome 为 1 时改为回到首页对应的 tab
     */
    @JsMethod(value = "openNewPage")
    public void openNewPage(JSONObject data, final JsCallback callback) {
        if (data == null || data.length() <= 0) {
            return;
        }
        String url = data.optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The home-screen branch returns before storing the callback, so a later onHandleCallback
        // still answers the callback of an earlier openNewPage.
        if (data.optInt("back_to_fleethome", 0) == 1) {
            int index = data.optInt("tab_index", 0);
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_TAB_INDEX", index);
            UrlRouter.route("/main/homePageActivity").r(bundle).z();
            return;
        }
        mCallbackFunction = callback;
        // need_public_param equal to 1 picks the short overload; any other value, or a missing
        // key, picks the long overload with an empty string and null arguments.
        if (data.optInt("need_public_param", 0) == 1) {
            WebUtils.openWebView(getActivity(), url, true);
        } else {
            WebUtils.openWebView(getActivity(), "", url, null, null, null, true, false);
        }
    }

    /**
     * 打开应用内的隐私协议页
     */
    @JsMethod(value = "openPrivacyPage")
    public void openPrivacyPage(JSONObject data, final JsCallback callback) {
        PrivacySdk.openPrivacyPage(getActivity());
    }

    @JsMethod(value = "openSettingPage")
    public void openSettingPage(JSONObject data, final JsCallback callback){
        UrlRouter.route("unidriver://fleet/Setting").z();
    }
}
