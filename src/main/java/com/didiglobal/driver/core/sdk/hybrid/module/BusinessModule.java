/*
 * Exposes native trip actions to H5 pages through the JS bridge: recording a fee, signalling that
 * a customer report finished, starting navigation, opening account pages by menu key, and
 * registering a close-tracking event. Each method reads the page's JSON with opt getters, so
 * missing fields become defaults rather than errors. addFee replies directly, registerOmegaEvent
 * hands the callback to the container, and the other methods never reply.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.facade.LoginLifecycleProxy;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.driver.core.TripEndConstants;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.lambo.TraceFactory;

import filter.EventReporter;
import filter.LocationRecorder;
import filter.nav.NavParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BusinessModule extends AbstractHybridModule {

    public BusinessModule(HybridableContainer container) {
        super(container);
    }

    /**
     * 记录费用
     */
    @JsMethod("addFee")
    public void addFee(JSONObject data, JsCallback callback) {
        // With null data nothing is recorded and the callback is never called. A missing fee_name
        // becomes an empty string and a missing fee becomes NaN, and both are passed on as they
        // are; the page then always gets result 1.
        if (data != null) {
            String feeName = data.optString("fee_name");
            double fee = data.optDouble("fee");
            LocationRecorder.getInstance().recordFee(feeName, fee);
            Map<String, Object> result = new HashMap<>();
            result.put("result", 1);
            callback.onCallback(new JSONObject(result));
        }
    }

    /**
     * 客户上报完成
     */
    @Keep
    @JsMethod("customerReportSuccess")
    public void customerReportSuccess(JSONObject data, JsCallback callback) {
        // Sends a local broadcast through the application context with the action
        // TripEndConstants.continueProcessKey, so only receivers registered with
        // LocalBroadcastManager in this process see it; the page gets no reply.
        LocalBroadcastManager.getInstance(DriverApplication.getInstance())
                .sendBroadcast(new Intent(TripEndConstants.continueProcessKey));
    }

    /**
     * 启动导航
     */
    @JsMethod("launchNav")
    public void launchNav(JSONObject data, JsCallback callback) {
        if (data != null) {
            // Navigation needs a FragmentActivity host; with any other host, or with null data,
            // the call is silently ignored.
            if (getActivity() instanceof FragmentActivity) {
                String name = data.optString("toName");
                double lat = data.optDouble("toLat");
                double lng = data.optDouble("toLng");
                String address = data.optString("type");
                // mayUseNonOrderNav defaults to -1 and nav_scene to h5_js_v1_default when the page
                // omits them; the page's type field fills the address argument of NavParams.
                int earlyStartNav = data.optInt("mayUseNonOrderNav", -1);
                String navScene = data.optString("nav_scene", "h5_js_v1_default");
                NavParams navParams = new NavParams(lat, lng, name, 2, address, earlyStartNav, navScene);
                EventReporter.getInstance().launchNavigation((FragmentActivity) getActivity(), navParams);
            }
        }
    }

    @JsMethod("launchNavWithStartOff")
    public void launchNavWithStartOff(JSONObject data, JsCallback callback) {
        if (data != null && getActivity() instanceof FragmentActivity) {
            String name = data.optString("toName");
            double lat = data.optDouble("toLat");
            double lng = data.optDouble("toLng");
            String address = data.optString("type");
            // The start-off flag goes on the host activity's own intent, which is created first if
            // absent so putExtra is never called on null.
            if (getActivity().getIntent() == null) {
                getActivity().setIntent(new Intent());
            }
            getActivity().getIntent().putExtra("nav_check_start_off", true);
            // Unlike launchNav, the early-start value is fixed at -1 and the scene at
            // h5_js_v2_default.
            NavParams navParams = new NavParams(lat, lng, name, 2, address, -1, "h5_js_v2_default");
            EventReporter.getInstance().launchNavigation((FragmentActivity) getActivity(), navParams);
        }
    }

    /**
     * 跳转native页面
     */
    @JsMethod("openPageByMenukey")
    public void openPageByMenukey(JSONObject data, JsCallback callback) {
        String menuKey = data == null ? "" : data.optString("menu_key");
        BaseRawActivity activity = BaseRawActivity.getTopActivity();
        // No top activity or an empty menu_key ends the call; keys other than the three below are
        // ignored as well.
        if (activity == null || TextUtils.isEmpty(menuKey)) {
            return;
        }
        //修改密码
        if ("account_menu_edit_info_change_pwd".equals(menuKey)) {
            LoginLifecycleProxy.getInstance().attachContext(activity);
            //修改手机号码
        } else if ("account_menu_edit_info_change_phone".equals(menuKey)) {
            LoginLifecycleProxy.getInstance().detachContext(activity);
            //修改邮箱
        } else if ("account_menu_edit_info_change_email".equals(menuKey)) {
            DriverLoginHelper.getInstance().openChangeEmailPage(activity);
        }
    }

    /**
     * H5关闭埋点
     */
    @JsMethod("registerOmegaEvent")
    public void registerOmegaEvent(JSONObject data, JsCallback callback) {
        try {
            getHybridContainer().handleJsNativeRequest(data, callback);
        } catch (Exception e) {
            // Any exception from the container is swallowed and recorded as a HybridActivity trace
            // event holding the exception text and the whole stack as one string.
            HashMap<String, Object> log = new HashMap<>();
            log.put("异常", e.toString());
            log.put("堆栈", Arrays.toString(e.getStackTrace()));
            TraceFactory.newSpan("HybridActivity").addEvent("H5关闭埋点JsBridge调用异常", log);
        }
    }
}
