/*
 * Exposes JavaScript-bridge methods that let the hosted web page drive the native title bar,
 * status bar and back handling of its hybrid container. Each method reads its JSON argument with
 * opt getters, so missing keys become defaults instead of errors, and forwards the values either
 * to the container's UI-update handler as an action string plus positional arguments or to a
 * container setter. Back-key control is state kept on the container: requestBackPressedControl
 * installs a listener that answers the JS callback on every back press, and
 * cancelBackPressedControl clears it. Only getStatusBarHeight and that listener ever respond to
 * JS.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.api.hybrid.HybridView;
import com.didiglobal.driver.core.support.util.SystemUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 导航栏控制模块
 * </p>
 */
public class NavModule extends AbstractHybridModule {

    public NavModule(HybridableContainer container) {
        super(container);
    }

    /**
     * 设置右侧角标
     */
    @JsMethod(value = "addCornerButton")
    public void addCornerButton(JSONObject data, final JsCallback callback) {
        if (data != null) {
            // optString yields "" and optBoolean yields false for absent keys, so a partial object
            // still sends all four values, in the order name, JS callback name, title color,
            // transparent flag.
            getHybridContainer().getUpdateUIHandler().updateUI(
                    "com.didiglobal.component.intent.action.SET_TITLE_BAR_RIGHT",
                    data.optString("btnName"),
                    data.optString("jsCallback"),
                    data.optString("btnTitleColor"),
                    data.optBoolean("btnBgTransparent"));
        }
    }

    /**
     * 取消拦截物理键
     */
    @JsMethod(value = "cancelBackPressedControl")
    public void cancelBackPressedControl(JSONObject jsonObject, final JsCallback callback) {
        // Clears the listener installed by requestBackPressedControl; neither the argument nor the
        // callback is read.
        getHybridContainer().setBackPressedListener(null);
    }

    @JsMethod(value = "getStatusBarHeight")
    public void getStatusBarHeight(JSONObject jsonObject, final JsCallback callback) {
        // A null argument returns without answering, although the height needs no input, so JS
        // must pass at least an empty object.
        if (jsonObject == null) {
            return;
        }

        try {
            JSONObject result = new JSONObject();
            // The reply is {"statusBarHeight": value}; if put throws, the exception is only
            // printed and the callback is never answered.
            result.put("statusBarHeight", SystemUtil2.getStatusBarHeight());
            callback.respond(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拦截关闭按钮，参数原样交给容器处理
     */
    @JsMethod(value = "interceptCloseButton")
    public void interceptCloseButton(final JSONObject data, final JsCallback callback) {
        if (data == null) {
            return;
        }

        // The whole object goes unchanged to the container's share-request handler, and nothing is
        // sent back to JS.
        getHybridContainer().handleJsShareRequest(data);
    }

    /**
     * 拦截物理键
     */
    @JsMethod(value = "requestBackPressedControl")
    public void requestBackPressedControl(JSONObject jsonObject, final JsCallback callback) {
        // Each call replaces any earlier listener, and every later back press answers the newest
        // callback with an empty object, so that callback must accept repeated responses.
        getHybridContainer().setBackPressedListener(new HybridView.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                JSONObject params = new JSONObject();
                callback.respond(params);
            }
        });
    }

    @JsMethod(value = "resetBack")
    public void resetBack(final JSONObject data, final JsCallback callback) {
        if (data == null) {
            return;
        }
        // The object goes unchanged to the container's close-request handler; nothing is returned
        // to JS.
        getHybridContainer().handleJsCloseRequest(data);
    }

    @JsMethod(value = "setImmerse")
    public void setImmerse(final JSONObject data, final JsCallback callback) {
        if (data == null) {
            return;
        }

        // Only the value 1 turns a flag on, but a missing key counts as 1, so {} enables both
        // immersion and light status-bar text while {"isImmerse":0} disables immersion only.
        boolean immerse = data.optInt("isImmerse", 1) == 1;
        //是否状态栏文字为亮色
        boolean statusBarLight = data.optInt("isStatusBarLight", 1) == 1;
        getHybridContainer().getUpdateUIHandler().updateUI("UI_SET_IMMERSE", immerse, statusBarLight);
    }

    /**
     * 控制透传导航栏相关样式，背景色，字体色等
     * <p>
     * ----bgColor : 导航栏背景色
     * ----titleColor : 导航栏标题字体颜色
     * ----navStyle : 标题显示效果字段，不传时为 -1
     * ----shadowHidden : 是否隐藏阴影（隐藏阴影 1，否则 0）
     * ----hideNavBar: 是否隐藏导航栏
     * ----hideBackBtn：是否隐藏导航栏上的返回按钮
     */
    @JsMethod(value = "setNavigationBarStyle")
    public void setNavigationBarStyle(final JSONObject data, final JsCallback callback) {
        if (data == null) {
            return;
        }

        String bgColor = data.optString("bgColor");
        String titleColor = data.optString("titleColor");
        int navStyle = data.optInt("navStyle", -1);
        // Unlike the other flags, the shadow defaults to hidden; for example {"bgColor":"#FFFFFF"}
        // sends "#FFFFFF", "", -1, 1, 0, 0.
        int shadowHidden = data.optInt("shadowHidden", 1);
        int hideNavBar = data.optInt("hideNavBar", 0);
        int hideBackBtn = data.optInt("hideBackBtn", 0);
        getHybridContainer().getUpdateUIHandler().updateUI("ACTION_SET_NAVIGATION_BAR_STYLE", bgColor, titleColor, navStyle, shadowHidden, hideNavBar, hideBackBtn);
    }

}
