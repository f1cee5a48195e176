/*
 * JS bridge for closing the hosting activity, returning a result to the previous page, and opening
 * other pages, apps, deep links and the system app-settings screen. Most methods act directly on
 * getActivity(). closeWithResult returns data only when the host is a HybridActivity, and onBack
 * casts to that type. closeWithResult and openCommonPage turn JSON into a Map through Gson, and a
 * parse failure just leaves the map null. openPage resolves a relative URL against the WebView's
 * current URL before choosing an external browser, a new WebView or an in-place load.
 * getIMCChannelInfo is the only method here that sends data back to JS.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.bridge.LoggerProxy;
import deeplink.DeeplinkDispatcher;
import app.facade.ActivityNavigatorProxy;
import app.analytics4.ActivityProxy;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didi.sdk.util.ThreadUtils;
import com.didi.unifylogin.api.LoginApiConfig2;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.driver.core.MmkvHelper;
import com.didiglobal.driver.core.sdk.hybrid.HybridActivity;
import com.didiglobal.driver.core.support.util.WebUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.net.URI;
import java.util.Map;

import org.json.JSONObject;

import util.StringUtils2;

public class PageModule extends AbstractHybridModule {

    public PageModule(HybridableContainer container) {
        super(container);
    }

    /**
     * The Runnable calls getActivity() when it runs, not when it is posted, so the activity
     * finished is the one held after the delay.
     */
    private void finishDelayed(long delayInMills) {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        }, delayInMills);
    }

    /**
     * 延迟关闭页面，"immediately" 为延迟毫秒数，默认 1000
     */
    @JsMethod(value = "closePage")
    public void closePage(JSONObject data, final JsCallback callback) {
        // A null argument and {} both fall back to a 1000 ms delay.
        if (data == null || data.length() <= 0) {
            finishDelayed(1000);
            return;
        }
        // The "immediately" key holds a delay in milliseconds: {"immediately":0} posts with no
        // delay, while a missing or non-numeric value falls back to 1000.
        int delayInMs = data.optInt("immediately", 1000);
        finishDelayed(delayInMs);
    }

    @JsMethod(value = "closePageToOrderNextState")
    public void closePageToOrderNextState(JSONObject data, final JsCallback callback) {
        // The activity is finished at once, with no delay, and only then is the event key logged.
        getActivity().finish();
        LoggerProxy.getInstance().logInfo("compensateInputNextEventKey");
    }

    /**
     * 关闭页面，返回给上个页面数据
     * 如果使用此方法关闭页面，上个页面需要重写Activity的onActivityResult方法
     */
    @JsMethod(value = "closeWithResult")
    public void closeWithResult(final JSONObject data, final JsCallback callback) {
        final Intent backIntent = new Intent();
        // A null or empty object skips the copy, but the activity still closes with an empty
        // result Intent.
        if (data != null && data.keys() != null && data.keys().hasNext()) {
            String json = String.valueOf(data);
            Map<String, Object> resultMap = null;
            try {
                // Gson parses an untyped Map with numbers as Double; if parsing fails, the
                // exception is swallowed and resultMap stays null, giving an empty result.
                resultMap = new Gson().fromJson(json, Map.class);
            } catch (Exception e) {
            }

            if (resultMap != null && !resultMap.isEmpty()) {
                for (Map.Entry<String, Object> entry : resultMap.entrySet()) {
                    String entryKey = entry.getKey();
                    Object entryValue = entry.getValue();

                    if (entryValue instanceof String) {
                        backIntent.putExtra(entryKey, (String) entryValue);
                    } else if (entryValue instanceof Number && ((Number) entryValue).doubleValue() % 1 == 0) {
                        backIntent.putExtra(entryKey, ((Number) entryValue).longValue());
                    } else if (entryValue instanceof Serializable) {
                        backIntent.putExtra(entryKey, (Serializable) entryValue);
                    }
                }
            }
        }

        Activity activity = getActivity();
        // Only a HybridActivity host receives the result and is finished; with any other host this
        // method does nothing.
        if (null != activity &&
                activity instanceof HybridActivity) {
            HybridActivity hybridActivity = (HybridActivity) activity;
            hybridActivity.setResultOk(false);
            hybridActivity.setResult(Activity.RESULT_OK, backIntent);
            hybridActivity.finish();
        }
    }

    /**
     * 穿透修改邮箱页面
     *
     * @param data {}
     */
    @JsMethod(value = "editUserEmail")
    public void editUserEmail(final JSONObject data, final JsCallback callback) {
        // Opens the login SDK's email-editing flow for the current activity, passing null as the
        // second argument.
        LoginApiConfig2.getInstance().editEmail(getActivity(), null);
    }

    /**
     * 读取并清除缓存的渠道信息，以 {"channel_info": int} 回传给 js
     */
    @JsMethod(value = "getIMCChannelInfo")
    public void getIMCChannelInfo(JSONObject data, final JsCallback callback) {
        try {
            // The stored value is read and then removed, so a second call answers
            // {"channel_info":0} unless the value is written again; any exception is rethrown
            // unchecked.
            int cacheMarketing = MmkvHelper.getInt("app_visit_info", "cache_marketing", 0);
            MmkvHelper.remove("app_visit_info", "cache_marketing");
            JSONObject answerData = new JSONObject();
            answerData.put("channel_info", cacheMarketing);
            if (callback != null) {
                callback.respond(answerData);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @JsMethod(value = "toMainPage")
    public void gotoMainPage(JSONObject data,
                             final JsCallback callback) {
        // The intent comes from ActivityNavigatorProxy, and the current page is finished after
        // starting it, so it leaves the back stack.
        Intent intent = ActivityNavigatorProxy.getInstance().createIntent(getActivity());
        getActivity().startActivity(intent);
        getActivity().finish();
    }


    /**
     * 启动外部包名的APP；已安装时通过 scheme 打开，否则调用 openMarketPage
     *
     * @param data {"packageName": "...", "scheme": "..."}
     */
    @JsMethod(value = "launchOtherApp")
    public void launchOtherApp(final JSONObject data,
                               final JsCallback callback) {
        // data must be non-null; a missing packageName gives "" and returns.
        final String appPackageName = data.optString("packageName");
        if (TextUtils.isEmpty(appPackageName)) {
            return;
        }
        // If the package is installed but no scheme is given, nothing happens; if it is not
        // installed, any scheme is ignored and the store page opens instead.
        if (AppUtils.isAnyPackageInstalled(appPackageName)) {
            String scheme = data.optString("scheme");
            if (!TextUtils.isEmpty(scheme)) {
                Uri uri = Uri.parse(scheme);
                if (uri == null) {
                    return;
                }
                // A failure to start the view intent is caught and nothing is reported.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getActivity().startActivity(intent);
                } catch (Exception e) {

                }
            }
        } else {
            AppUtils.openMarketPage(appPackageName);
        }
    }

    /**
     * The host must be a HybridActivity, because the cast throws ClassCastException otherwise;
     * back handling is delegated to it.
     */
    @JsMethod(value = "onBack")
    public void onBack(final JSONObject data, final JsCallback callback) {
        ((HybridActivity) getActivity()).handleBack();
    }

    /**
     * 打开appWebView页
     *
     * @param data {"router":"/home/robOrder", "h5_url":"https://pages.example/...", "param":{"key1":"value1", "key2":"value2" ...}}
     */
    @JsMethod(value = "openCommonPage")
    public void openCommonPage(JSONObject data,
                               final JsCallback callback) {
        if (data == null || data.length() <= 0) {
            return;
        }

        // The router key is required, but h5_url is optional and arrives as "" when missing.
        String routerKey = data.optString("router");
        if (TextUtils.isEmpty(routerKey)) {
            return;
        }

        Map<String, Object> resultMap = null;
        try {
            // Only a non-empty "param" object is converted; if it is absent, empty or fails to
            // parse, WebUtils.openPage receives a null map.
            JSONObject param = data.optJSONObject("param");
            if (param != null && param.keys() != null && param.keys().hasNext()) {
                Gson gson = new Gson();
                String json = String.valueOf(param);
                resultMap = gson.fromJson(json, Map.class);
            }
        } catch (Exception e) {
        }
        WebUtils.openPage(getActivity(), routerKey, data.optString("h5_url"), resultMap);
    }

    /**
     * 交给 deeplink 分发处理 "url"
     */
    @JsMethod(value = "openDeeplinkURL")
    public void openDeeplinkURL(JSONObject data, final JsCallback callback) {
        if (data == null) {
            return;
        }
        String url = data.optString("url");
        // A missing url is dispatched as ""; openRouterUrl below does the same thing.
        DeeplinkDispatcher.getInstance().dispatch(url);
    }

    /**
     * 接收message
     * {
     * "select_date"："2021-03-04",
     * "page":"Analysis"//页面参数
     * }
     */
    @JsMethod(value = "openFlutterPage")
    public void openFlutterPage(JSONObject data, final JsCallback callback) {
        if (data == null) {
            return;
        }
        String selectDate = data.optString("select_date");
        String page = data.optString("page");
        // Both values are passed as strings, so a missing select_date or page arrives as "".
        ActivityProxy.getInstance().onContextEvent(getActivity(), selectDate, page);
    }

    /**
     * 打开页面：url 相对当前页面解析；browser 为 true 时用外部浏览器，newWindow 为 true 时新开 WebView，否则当前 WebView 加载
     */
    @JsMethod(value = "openPage")
    public void openPage(JSONObject data,
                         final JsCallback callback) {
        if (data == null || data.length() <= 0) {
            return;
        }
        String url = data.optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            URI baseUrl = new URI(getHybridContainer().getWebView().getUrl());
            URI absUrl = baseUrl.resolve(url);
            url = absUrl.toString();

            // 外链跳出
            if (data.optBoolean("browser", false)) {
                // If no app handles the URL, the exception is logged, and the method returns
                // either way without touching the WebView.
                try {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    DriverLogger.getInstance().logMessage(Log.getStackTraceString(e));
                }
                return;
            }
            if (data.optBoolean("newWindow", false)) {
                // These are the same two overloads that NewPageModule uses, but here the boolean
                // passed in the same position is false instead of true.
                if (data.optInt("need_public_param", 0) == 1) {
                    WebUtils.openWebView(getActivity(), url, false);
                } else {
                    WebUtils.openWebView(getActivity(), "", url, null, null, null, false, false);
                }
                return;
            }

            // With neither browser nor newWindow set, the resolved URL replaces the content of the
            // current WebView.
            getHybridContainer().getWebView().loadUrl(url);
        } catch (Exception e) {
            DriverLogger.getInstance().logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * 交给 deeplink 分发处理 "url"
     */
    @JsMethod(value = "openRouterUrl")
    public void openRouterUrl(JSONObject data, final JsCallback callback) {
        if (data == null) {
            return;
        }
        String url = data.optString("url");
        DeeplinkDispatcher.getInstance().dispatch(url);
    }

    /**
     * 打开scheme，目前只处理 system/appsettings
     * {
     * "URL": "..."
     * }
     */
    @JsMethod(value = "openScheme")
    public void openScheme(JSONObject data,
                           final JsCallback callback) {
        String scheme = null;
        if (data != null) {
            scheme = data.optString("URL");
        }

        // A null argument or a missing "URL" key leaves scheme empty and returns.
        if (StringUtils2.isEmpty(scheme)) {
            return;
        }
        Uri uri = Uri.parse(scheme);

        // 打开系统 APP 设置页面
        if ("system/appsettings".equals(uri.getHost() + uri.getPath())) {
            try {
                // The application context is not an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context; failures are
                // swallowed.
                Context ctx = DriverApplication.getInstance().getApplication();
                Uri packageURI = Uri.parse("package:" + ctx.getPackageName());
                Intent settingIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(settingIntent);
            } catch (Exception e) {
            }

        }
    }
}
