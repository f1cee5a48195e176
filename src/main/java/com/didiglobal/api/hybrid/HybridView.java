/*
 * Describes the container a hybrid web page runs in, on top of HybridableContainer. It covers
 * loading URLs, title bar and right-menu control, back-press forwarding, sharing with or without a
 * JsCallback, and dispatching JSON requests from the page to native handlers.
 */
package com.didiglobal.api.hybrid;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.api.share.ShareModel;

import org.json.JSONObject;

public interface HybridView extends HybridableContainer {

    /**
     * 获取jsBridge
     */
    JsBridge getJsBridge();

    void finishPage();

    /**
     * 网页返回Android事件监听
     */
    interface OnBackPressedListener {
        void onBackPressed();
    }

    /**
     * 设置网页返回Android事件监听
     *
     * @param listener OnBackPressedListener
     */
    void setBackPressedListener(OnBackPressedListener listener);

    void shareWithCallback(ShareModel model, JsCallback jsCallback);

    void updateShareState(String result, int code, String message);

    void share(ShareModel model);

    /**
     * 加载指定url
     *
     * @param url 加载的web url
     */
    void loadUrl2(String url);

    /**
     * 设置标题内容
     *
     * @param title 标题内容
     */
    void setTitle(String title);

    /**
     * 设置右侧菜单的文本
     */
    void setRightMenuText(String rightMenu);

    /**
     * 隐藏标题栏
     */
    void hideTitleBar();

    void showShareEntrance();

    /** Takes the share entrance off the title bar; a container without a title bar has none to hide. */
    default void hideShareEntrance() {
    }

    /** Reloads the page that opened this one; a container that keeps no such page does nothing. */
    default void reloadPreviousPage() {
    }

    /**
     * 拦截网页
     *
     * @param url url
     */
    boolean interceptUrl(String url);

    /**
     * 处理前端请求
     *
     * @param request  {@link JSONObject}
     * @param callback {@link JsCallback}
     */
    void handleJsRequest(JSONObject request, JsCallback callback);

    /**
     * Close and share requests take only the JSONObject; no JsCallback is passed to answer them.
     */
    void handleJsCloseRequest(JSONObject request);

    void handleJsShareRequest(JSONObject request);

    /**
     * 处理前端请求
     *
     * @param request  {@link JSONObject}
     * @param callback {@link JsCallback}
     */
    void handleJsNativeRequest(JSONObject request, JsCallback callback);

    void notifyPageResult(String type, int result);
}
