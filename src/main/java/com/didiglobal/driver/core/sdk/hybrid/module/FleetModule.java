/*
 * Relays fleet page requests from H5 to native UI through the container's update handler, each
 * tagged with an action string, and opens native pages through UrlRouter. Only getUnreadMsgCount
 * replies to the page.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import router.UrlRouter;

public class FleetModule extends AbstractHybridModule {
    private static final String ACTION_FLEET_TAB_TIPS = "ACTION_FLEET_TAB_TIPS";

    public FleetModule(HybridableContainer container) {
        super(container);
    }

    /**
     * 通知native页面调整消息中心ICON显示策略
     */
    @JsMethod("adjustFleetMsgCenterView")
    public void adjustFleetMsgCenterView(JSONObject data, JsCallback callback) {
        if (data == null) {
            return;
        }
        // Missing alphas default to 0xFF and the duration to 0.3, so even an empty object triggers
        // the update with these values.
        final int topMsgIconAlpha = data.optInt("topMsgIconAlpha", 0xFF);
        final int mainMsgIconAlpha = data.optInt("mainMsgIconAlpha", 0xFF);
        final double animateDuration = data.optDouble("animateDuration", 0.3);
        getHybridContainer().getUpdateUIHandler().updateUI("ACTION_ADJUST_FLEET_MSGCENTER_VIEW"
                , topMsgIconAlpha, mainMsgIconAlpha, animateDuration);
    }

    /**
     * 通过native获取未读消息数并立即回调
     */
    @JsMethod("getUnreadMsgCount")
    public void getUnreadMsgCount(JSONObject data, JsCallback callback) {
        // One-element array used as an out parameter: it is read right after updateUI returns, so
        // only a count written by the handler during that call is reported; otherwise the page
        // gets 0.
        Integer[] unReadMsgCount = {0};
        // Wrapped in an Object array so the Integer array itself, not its element, reaches the
        // handler.
        getHybridContainer().getUpdateUIHandler().updateUI("ACTION_FLEET_UNREAD_MSG_COUNT", new Object[]{unReadMsgCount});
        Map<String, Integer> result = new HashMap<>();
        result.put("unreadMsgCount", unReadMsgCount[0]);
        callback.onCallback(new JSONObject(result));
    }

    @JsMethod("openFleetNativePage")
    public void openFleetNativePage(JSONObject data, JsCallback callback) {
        if (data == null) {
            return;
        }
        // A missing url becomes an empty string and is still routed.
        String url = data.optString("url", "");
        UrlRouter.route(url).open();
    }

    @JsMethod("showFleetHomePageTab")
    public void showFleetHomePageTab(JSONObject data, JsCallback callback) {
        if (data == null) {
            return;
        }
        // isShow is true only for 1 or an absent field; 0 or 2 both hide the tab.
        boolean isShow = 1 == data.optInt("isShow", 1);
        getHybridContainer().getUpdateUIHandler().updateUI("ACTION_SHOW_FLEET_HOMEPAGE_TAB", isShow);
    }

    @JsMethod("showNativeTips")
    public void showNativeTips(JSONObject data, JsCallback callback) {
        if (data == null) {
            return;
        }
        getHybridContainer().getUpdateUIHandler().updateUI(ACTION_FLEET_TAB_TIPS, data);
    }
}
