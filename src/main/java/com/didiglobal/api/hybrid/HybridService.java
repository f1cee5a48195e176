/*
 * Declares the hybrid component's two entry points: an Intent for the built-in browser page and a
 * direct open call. Its comp_hybrid alias names it in HybridServiceProxy's intercept checks.
 */
package com.didiglobal.api.hybrid;

import android.content.Context;
import android.content.Intent;

import component.ComponentAlias;

@ComponentAlias(alias = "comp_hybrid")
public interface HybridService {

    /**
     * 获取内置浏览器页面的Intent
     *
     * @param context 上下文
     * @param url     页面url
     * @return 内置浏览器页面的Intent
     */
    Intent getWebActivityIntent(Context context, String url);

    /**
     * 打开内置浏览器页面
     *
     * @param context 上下文
     * @param url     页面url
     * @param title   页面标题
     */
    void openWebView(Context context, String url, String title);
}
