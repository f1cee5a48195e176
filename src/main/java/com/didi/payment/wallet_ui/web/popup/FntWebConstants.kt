/*
 * Holds the router query keys, the string flags they are compared against, and the integer
 * close-source codes handed back to the caller in the result extra. FntWebPopupHandler reads the
 * keys and flags. The close codes reach it through FntWebPopup's hide listener.
 */
package com.didi.payment.wallet_ui.web.popup

import com.didi.payment.wallet_ui.UiUtils

object FntWebConstants {
    const val MODULE_WEB_POPUP = "comp_web_popup"

    /********** 请求参数 **********/
    const val KEY_WEB_URL = "web_url"                  //H5地址
    const val KEY_WEB_HEIGHT = "web_height"            //弹层的高度
    const val KEY_CACHE_ENABLE = "cache_enable"        //是否走缓存，1表示走缓存，路由调用没传该参数默认不走缓存
    const val KEY_JS_PARAMS = "js_params"              //js params参数
    const val KEY_SHOW_STRATEGY = "show_strategy"      //WebPopup显示逻辑，当前case有1：pre_load表示预加载，缺省单纯弹层展现

    /********** 回传参数 **********/
    const val EXTRA_WEB_POPUP_CLOSE_SOURCE = "web_popup_close_source"


    /********** 类型判断 **********/
    const val WEB_POPUP_CACHE_DISABLE = "0"
    const val WEB_POPUP_CACHE_ENABLE = "1"
    const val WEB_POPUP_STRATEGY_SHOW = "0"
    const val WEB_POPUP_STRATEGY_PRE_LOAD = "1"


    /********** 关闭来源 **********/
    const val WEB_POPUP_CLOSE_SOURCE_SUCCESS = 1              //弹层点击关闭按钮或按物理返回键
    const val WEB_POPUP_CLOSE_SOURCE_ERROR = 0                //弹层内部异常，比如H5加载失败
    const val WEB_POPUP_CLOSE_SOURCE_PRELOAD = -1             //预加载场景回传
    const val WEB_POPUP_CLOSE_SOURCE_ERROR_INTERNAL = -10     //路由处理异常，比如缺少activity或web url

    /**
     * Computed once, when the object is first used, as 68% of the screen height truncated to an
     * int; a 2000 px screen gives 1360. The handler uses it when web_height is missing or not
     * positive.
     */
    val WEB_POPUP_HEIGHT = (UiUtils.getScreenHeight() * 0.68f).toInt()
}
