/*
 * Exposes native app features to web pages hosted in the hybrid container, with each @JsMethod
 * binding one or more JavaScript call names to a Java handler. Most handlers pass the page's
 * params and callback unchanged to a feature module obtained through require, such as the page,
 * info, image, share, navigation or fleet module. A smaller set does its work inline: clipboard
 * copies, session details, toasts and confirm dialogs, analytics events, wallet screens and
 * trace-service calls. Results go back to the page through the JsCallback, often as a JSON object
 * whose errno is 0 on success and -1 on failure, or as a plain return value. callHandler lets a
 * page call any exported handler by name.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.facade.LoginLifecycleProxy;
import app.facade.SessionInfoProxy;
import app.analytics4.ActivityProxy;
import app.analytics4.JsBridgeProxy;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.ExportModule;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.api.hybrid.HybridModuleName;
import com.didiglobal.api.hybrid.HybridServiceProxy;
import com.didiglobal.driver.core.support.util.EventTracker;
import com.didiglobal.driver.core.support.webview.module.ArrearsImageModule;
import com.didiglobal.driver.core.ui.dialog.ActionListener;
import com.didiglobal.driver.core.ui.dialog.CommonDialog;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.garvidor.didi.util.ToastUtil;

import spi.facade.AnalyticsFacade;
import trace.TraceServiceProxy;
import wallet.WalletComponentSwitch;
import router.UrlRouter;
import util.StringUtils2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same literal appears in MODULE_DEFAULT and in the export-module lookup inside callHandler,
 * so changing one of them without the others changes which module callHandler searches first.
 */
@HybridModuleName("DidiBridgeAdapter")
public class JavaScriptBridgeModule extends AbstractHybridModule {

    /**
     * Package-private copy of the module name; callHandler below uses the literal string, not this
     * field.
     */
    static final String MODULE_DEFAULT = "DidiBridgeAdapter";

    /**
     * Hands the hosting container to AbstractHybridModule, and the handlers below reach the
     * activity, the container and sibling modules through the inherited getActivity,
     * getHybridContainer and require.
     */
    public JavaScriptBridgeModule(HybridableContainer parent) {
        super(parent);
    }

    @JsMethod("setOrVerifyPayPwd")
    public void setOrVerifyPayPwd(JSONObject param, JsCallback callback) {
        // Any failure, including a non-numeric source_id such as "abc" raising
        // NumberFormatException, ends in a silent return, so the page gets no callback in that
        // case.
        try {
            // source_id is read as a string and parsed, so both "12" and 12 give 12; a missing key
            // falls back to "0", which is 0.
            int sourceID = Integer.parseInt(param.optString("source_id", "0"));
            String scene = param.optString("scene", "");
            String handlerName = param.optString("pay_session_id", "");
            String data = param.optString("pay_amount", "");
            // Defaults to null rather than "", so the provider can tell an absent product id from
            // an empty one.
            String passwordSdkProductId = param.optString("password_sdk_product_id", null);
            // The implementation of app.bridge.JsCallback is looked up through the SPI
            // ServiceLoader on every call, not cached.
            ServiceLoader<app.bridge.JsCallback> serviceLoader = ServiceLoader.create(app.bridge.JsCallback.class);
            app.bridge.JsCallback jsCallback = serviceLoader.getProvider();

            // When the loader yields no provider, nothing happens and the page's callback never
            // fires.
            if (jsCallback != null) {
                // The page's callback is passed along so the provider answers the page itself;
                // pay_session_id and pay_amount are handed over in the handler-name and data
                // positions.
                jsCallback.onJsResult(sourceID, scene, handlerName, data, passwordSdkProductId, callback);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The JS name closeCarRequest maps to endOff and goes to RequestModule, which also handles the
     * matching driverOut call further down.
     */
    @JsMethod({"closeCarRequest"})
    public void endOff(JSONObject param, JsCallback callBack) {
       require(RequestModule.class).endOff(param,callBack);
    }


    //退出登录
    @JsMethod("exitLogin")
    public void signOut(JSONObject params, JsCallback callBack) {
        // Sign-out logic lives in LoginModule; params and callback are forwarded untouched.
        require(LoginModule.class).signOut(params, callBack);
    }

    //zc 插件
    @JsMethod(value = "zc_goToLogin")
    public void gotoLogin(JSONObject params, JsCallback callBack) {
        // Only stores a "kickOffbyWeb" reason in a bundle given to
        // LoginLifecycleProxy.onSaveInstanceState; the page's callback is not used.
        Bundle bundle = new Bundle();
        bundle.putString("login_out_reason", "kickOffbyWeb");
        LoginLifecycleProxy.getInstance().onSaveInstanceState(bundle);

    }

    @JsMethod(value = "zc_getUserInfo")
    public void getSpecialUserInfo(JSONObject params, JsCallback callBack) {
        // Keys phone, did, token and cityid are what the page reads; did carries the user id and
        // token carries the session ticket from SessionInfoProxy.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", SessionInfoProxy.getInstance().getPhone());
        map.put("did", SessionInfoProxy.getInstance().getUserId());
        map.put("token", SessionInfoProxy.getInstance().getTicket());
        map.put("cityid", SessionInfoProxy.getInstance().getCityId());
        // The reply is built and sent synchronously within the call.
        callBack.onResult(new JSONObject(map));
    }

    @JsMethod(value = "zc_openNewPage")
    public void openSpecialNewPage(JSONObject params, JsCallback callBack) {
        // Both non-null params and a url key are required; otherwise the call returns without any
        // reply.
        if (params != null && params.has("url")) {
            try {
                String url = params.getString("url");
                if (!StringUtils2.isEmpty(url)) {
                    Activity activity = getActivity();
                    // The web-activity intent comes from HybridServiceProxy; a null intent means
                    // no page is opened.
                    Intent intent = HybridServiceProxy.getInstance().getWebActivityIntent(activity, url);
                    if (intent != null) {
                        // Request code 1 sends any result to the host activity's onActivityResult,
                        // not to callBack.
                        activity.startActivityForResult(intent, 1);
                    }
                }
            } catch (Exception ex) {
                // Exceptions are logged with their stack trace and the page gets no reply.
                DriverLogger.getInstance().logMessage(Log.getStackTraceString(ex));
            }
        }
    }

    @JsMethod(value = "zc_showToast")
    public void showSpecialToast(JSONObject params, JsCallback callBack) {
        // Without params or a msg key nothing happens; an empty msg is logged instead of shown.
        if (params != null && params.has("msg")) {
            String msg = params.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(msg);
            } else {
                DriverLogger.getInstance().logLocation("zc_showToast msg NULL");
            }
        }
    }

    @JsMethod(value = "zc_confirm")
    public void showSpecialConfirmDialog(JSONObject params, final JsCallback callBack) {
        if (params != null && params.has("title")) {
            String title = params.optString("title");
            if (!TextUtils.isEmpty(title)) {
                // The builder is final so the anonymous listener below can dismiss the dialog
                // through it.
                final CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                // The dialog is cancelable, and the only text shown is the page's title value.
                builder.setMessage(title).setCancelable2(true)
                        .setListener(new ActionListener() {
                            @Override
                            public void cancel() {
                                // Cancelling only dismisses the dialog, so the page hears nothing
                                // and must treat silence as a decline.
                                builder.dismissDialog();
                            }

                            @Override
                            public void submit() {
                                // Confirmation answers the page with the name "zc_confirm" and an
                                // empty JSON object, then dismisses the dialog.
                                callBack.onResult("zc_confirm", new JSONObject());
                                builder.dismissDialog();
                            }
                        }).showDialog();
            } else {
                // Reached when title is present but empty; a missing title or null params skips
                // even this log.
                DriverLogger.getInstance().logLocation("zc_confirm msg NULL");
            }
        }
    }

    @JsMethod(value = "zc_copyToClipboard")
    public String zc_copyToClipboard(JSONObject params, JsCallback callBack) {
        if (params != null && params.has("content")) {
            String content = params.optString("content");
            if (!TextUtils.isEmpty(content)) {
                try {
                    // Uses the application context, so copying does not depend on a live activity.
                    ClipboardManager clipboard = (ClipboardManager) DriverApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", content);
                    clipboard.setPrimaryClip(clip);
                    // "true" only after setPrimaryClip completes without throwing.
                    return String.valueOf(true);
                } catch (Exception ignore) {

                }
            }
            // Reached when content is empty or the clipboard call threw.
            return String.valueOf(false);
        } else {
            // Reached when params is null or has no content key.
            return String.valueOf(false);
        }
    }

    @JsMethod(value = "zc_reloadPreAllPage")
    public void reloadPreviousAllPages(JSONObject params, JsCallback callBack) {
        // A plain action-only intent with no extras; receivers registered for
        // ACTION_WEB_VIEW_RELOAD decide which pages reload.
        Intent intent = new Intent("ACTION_WEB_VIEW_RELOAD");
        // LocalBroadcastManager delivers only to receivers registered with it inside this process.
        LocalBroadcastManager.getInstance(DriverApplication.getInstance()).sendBroadcast(intent);

    }

    @JsMethod(value = "zc_reloadPrePage")
    public void reloadPreviousPage(JSONObject params, JsCallback callBack) {
        // Unlike zc_reloadPreAllPage, this asks the current container directly rather than
        // broadcasting.
        getHybridContainer().reloadPreviousPage();
    }

    @JsMethod(value = "closeChat")
    public void closeChat(JSONObject params, final JsCallback callback) {
        // Chat open and close both go to IMModule, which also handles sendIM.
        require(IMModule.class).closeChat(params, callback);
    }

    @JsMethod(value = "openChat")
    public void openChat(JSONObject params, final JsCallback callback) {
        require(IMModule.class).openChat(params, callback);
    }

    @JsMethod(value = "onBack")
    public void onBack(JSONObject parma, JsCallback cb) {
        // The parma parameter is passed through as is.
        require(PageModule.class).onBack(parma, cb);
    }

    @JsMethod(value = "get")
    public void getHydraData(JSONObject parma, JsCallback cb) {
        // The JS name get maps to InfoModule.getHydraData.
        require(InfoModule.class).getHydraData(parma, cb);
    }

    @JsMethod(value = "openPage")
    public void openPage(JSONObject params, JsCallback callback) {
        // PageModule owns the page-opening handlers: openPage, openFlutterPage, openRouterUrl,
        // openCommonPage, openScheme and openDeeplinkURL.
        require(PageModule.class).openPage(params, callback);
    }

    @JsMethod(value = "openFlutterPage")
    public void openFlutterPage(JSONObject params, JsCallback callback) {
        require(PageModule.class).openFlutterPage(params, callback);
    }

    @JsMethod(value = "openRouterUrl")
    public void openRouterUrl(JSONObject params, JsCallback callback) {
        require(PageModule.class).openRouterUrl(params, callback);
    }

    @JsMethod(value = "checkOrderDetail")
    public void checkOrderDetail(JSONObject params, final JsCallback callback) {
        require(OrderModule.class).checkOrderDetail(params, callback);
    }

    @JsMethod({"closePage", "page_close"})
    public void closePage(JSONObject params, JsCallback callback) {
        // closePage and page_close are aliases for the same handler.
        require(PageModule.class).closePage(params, callback);
    }

    @JsMethod("chooseFile")
    public void chooseFile(JSONObject params, JsCallback callback) {
        // File picking and the large-file uploads below all go to FileModule.
        require(FileModule.class).chooseFile(params, callback);
    }

    @JsMethod(value = "getDeliveryParams")
    public void getDeliveryParams(JSONObject params, JsCallback callback) {
        require(InfoModule.class).getDeliveryParams(params, callback);
    }

    @JsMethod(value = "registSuccess")
    public void registSuccess(JSONObject params, JsCallback callback) {
        require(LoginModule.class).registSuccess(params, callback);
    }

    @JsMethod(value = "permissionCheck")
    public void permissionCheck(JSONObject params, JsCallback callback) {
        require(InfoModule.class).permissionCheck(params, callback);
    }

    @JsMethod(value = "getIMCChannelInfo")
    public void getIMCChannelInfo(JSONObject params, JsCallback callback) {
        require(PageModule.class).getIMCChannelInfo(params, callback);
    }

    @JsMethod(value = "launchScan")
    public void launchQrCodeScanner(JSONObject params, JsCallback callback) {
        // Scanning, photo, screenshot, resize, upload and image-choice calls are all served by
        // ImageModule.
        final ImageModule imageModule = require(ImageModule.class);
        imageModule.launchQrCodeScanner(params, callback);
    }

    @JsMethod(value = "pickImage")
    public void pickImage(JSONObject params, JsCallback callback) {
        // A null params is ignored and the page gets no reply.
        if (params != null) {
            final ImageModule imageModule = require(ImageModule.class);
            imageModule.pickImage(params, callback);
        }
    }

    @JsMethod(value = "selectImage")
    public void selectImage(JSONObject params, JsCallback callback) {
        // selectImage is an alias that makes exactly the same pickImage call, including the
        // null-params guard.
        if (params != null) {
            final ImageModule imageModule = require(ImageModule.class);
            imageModule.pickImage(params, callback);
        }
    }

    @JsMethod(value = "photograph")
    public void photograph(JSONObject params, JsCallback callback) {
        final ImageModule imageModule = require(ImageModule.class);
        imageModule.photograph(params, callback);
    }

    @JsMethod(value = "screenshot")
    public void screenshot(JSONObject params, JsCallback callback) {
        final ImageModule imageModule = require(ImageModule.class);
        imageModule.screenshot(params, callback);
    }

    @JsMethod(value = "resizeImage")
    public void resizeImage(JSONObject params, JsCallback callback) {
        final ImageModule imageModule = require(ImageModule.class);
        imageModule.resizeImage(params, callback);

    }

    @JsMethod(value = "bindUniCard")
    public void bindUniCard(JSONObject params, JsCallback callback) {
        // Passes the activity, raw params and callback to the wallet switch; gotoUniDetail and
        // jumpToBindCardPage call the same gotoCreditCardActivity.
        WalletComponentSwitch.getInstance().gotoCreditCardActivity(getActivity(), params, callback);

    }

    @JsMethod(value = "jumpToBindCardPage")
    public void jumpToBindCardPage(JSONObject params, JsCallback callback) {
        // A null params becomes an empty object, so the optInt and put below are safe and the
        // wallet always receives an object.
        if (params == null) {
            params = new JSONObject();
        }
        // Any non-zero status is rewritten to 0, so {"status":2} becomes {"status":0}; a missing
        // or zero status leaves params unchanged. The page's own JSONObject is modified in place.
        int status = params.optInt("status", 0);
        if (status != 0) {
            try {
                params.remove("status");
                params.put("status", 0);
            } catch (JSONException e) {
                //ignore
            }
        }
        // Reached in every case, whether or not status was rewritten.
        WalletComponentSwitch.getInstance().gotoCreditCardActivity(getActivity(), params, callback);
    }

    @JsMethod(value = "readDiskRecordInfo")
    public void readDiskRecordInfo(JSONObject params, JsCallback callback) {
        // Reading, uploading and removing disk records all go to RecordModule.
        require(RecordModule.class).readDiskRecordInfo(params, callback);
    }

    @JsMethod(value = "uploadRecordAudioFile")
    public void uploadRecordAudioFile(JSONObject params, JsCallback callback) {
        require(RecordModule.class).uploadRecordAudioFile(params, callback);
    }

    @JsMethod(value = "audio_status")
    public void getAudioStatus(JSONObject params, JsCallback callback) {

    }

    //恢复背后台监听
    @JsMethod(value = "viewIsBackground")
    public void isRunningInBackground(JSONObject params, JsCallback callback) {
        // Despite the JS name, this registers the callback with RunningStateModule through
        // setRunningStateChangeListener rather than returning a state here.
        require(RunningStateModule.class).setRunningStateChangeListener(params, callback);
    }

    @JsMethod(value = "registerOmegaEvent")
    public void registerOmegaEvent(JSONObject params, JsCallback callback) {
        // BusinessModule also serves navigation launch, customer reports, menu-key pages and
        // addFee.
        require(BusinessModule.class).registerOmegaEvent(params, callback);
    }

    @JsMethod(value = "closePageToOrderNextState")
    public void closePageToOrderNextState(JSONObject params, JsCallback callback) {
        require(PageModule.class).closePageToOrderNextState(params, callback);
    }

    @JsMethod(value = "getAllContacts")
    public void getAllContacts(JSONObject params, JsCallback callback) {
        require(InfoModule.class).getAllContacts(params, callback);
    }

    @JsMethod(value = "requestPermission")
    public void requestPermission(JSONObject params, JsCallback callback) {
        // InfoModule serves the contact, permission, location, fuel-type and device-info calls in
        // this file.
        require(InfoModule.class).requestPermission(params, callback);
    }

    @JsMethod(value = "openCommonPage")
    public void openCommonPage(JSONObject params, JsCallback callback) {
        require(PageModule.class).openCommonPage(params, callback);
    }

    @JsMethod(value = "openFilteredContacts")
    public void openFilteredContacts(JSONObject params, JsCallback callback) {
        require(InfoModule.class).openFilteredContacts(params, callback);
    }

    @JsMethod(value = "openAddContactPage")
    public void openAddContactPage(JSONObject params, JsCallback callback) {
        require(InfoModule.class).openAddContactPage(params, callback);
    }

    @JsMethod(value = "sendIM")
    public void sendIM(JSONObject params, JsCallback callback) {
        require(IMModule.class).sendIM(params, callback);
    }

    @JsMethod(value = "launchNav")
    public void launchNav(JSONObject params, JsCallback callback) {
        require(BusinessModule.class).launchNav(params, callback);
    }

    @JsMethod(value = "launchNavWithStartOff")
    public void launchNavWithStartOff(JSONObject params, JsCallback callback) {
        require(BusinessModule.class).launchNavWithStartOff(params, callback);
    }

    @JsMethod(value = "bigImageNativeUpload")
    public void bigImageNativeUpload(JSONObject params, JsCallback callback) {
        require(ImageModule.class).bigImageNativeUpload(params, callback);
    }

    @JsMethod(value = "bigFileNativeUpload")
    public void bigFileNativeUpload(JSONObject params, JsCallback callback) {
        require(FileModule.class).bigFileNativeUpload(params, callback);
    }

    @JsMethod(value = "getLocationInfo")
    public void getLocationInfo(JSONObject params, JsCallback callback) {
        require(InfoModule.class).getLocationInfo(params, callback);
    }

    @JsMethod(value = "singFormatBigFileNativeUpload")
    public void singFormatBigFileNativeUpload(JSONObject params, JsCallback callback) {
        require(FileModule.class).singFormatBigFileNativeUpload(params, callback);
    }

    @JsMethod(value = "videoNativeUpload")
    public void videoNativeUpload(JSONObject params, JsCallback callback) {
        require(ImageModule.class).videoNativeUpload(params, callback);
    }

    @JsMethod({"driverOut", "driver_out"})
    public void startOff(JSONObject params, JsCallback callback) {
        // driverOut and driver_out both map to RequestModule.startOff, the counterpart of
        // closeCarRequest.
        require(RequestModule.class).startOff(params, callback);
    }

    @JsMethod(value = "chooseImage")
    public void chooseImage(JSONObject params, JsCallback callback) {
        require(ImageModule.class).chooseImage(params, callback);
    }

    @JsMethod(value = "chooseImageV2")
    public void chooseImageV2(JSONObject params, JsCallback callback) {
        require(ImageModule.class).chooseImageV2(params, callback);
    }

    @JsMethod(value = "compressImage")
    public void compressImage(JSONObject params, JsCallback callback) {
        require(ImageModule.class).compressImage(params, callback);
    }

    @JsMethod(value = "launchOtherApp")
    public void launchOtherApp(JSONObject params, JsCallback callback) {
        require(PageModule.class).launchOtherApp(params, callback);
    }

    @JsMethod({"hide_entrance", "hideEntrance"})
    public void hideEntrance(JSONObject params, JsCallback callback) {
        // Entrance handlers accept both snake_case and camelCase names and all go to
        // EntranceModule.
        require(EntranceModule.class).hideEntrance(params, callback);
    }

    @JsMethod({"init_entrance", "initEntrance"})
    public void initEntrance(JSONObject params, JsCallback callback) {
        require(EntranceModule.class).initEntrance(params, callback);
    }

    @JsMethod({"share_slide_up", "shareSlideUp", "invokeEntrance", "invoke_entrance"})
    public void shareSlideUp(JSONObject params, JsCallback callback) {
        // Four names, including the invokeEntrance forms, all reach the same shareSlideUp.
        require(EntranceModule.class).shareSlideUp(params, callback);
    }

    @JsMethod({"share_sms", "shareSMS", "shareMessage"})
    public void shareToSms(JSONObject params, JsCallback callback) {
        // Each share target has its own ShareModule method; several JS names may map to one of
        // them.
        require(ShareModule.class).shareToSms(params, callback);
    }

    @JsMethod({"callWXShare", "weixin_appmsg", "share_weixin_appmsg", "shareWeixinAppmsg"})
    public void shareToWeChat(JSONObject params, JsCallback callback) {
        require(ShareModule.class).shareToWechat(params, callback);
    }

    @JsMethod(value = "shareWhatsApp")
    public void shareToWhatsApp(JSONObject params, JsCallback callback) {
        require(ShareModule.class).shareToWhatsapp(params, callback);
    }

    @JsMethod(value = "shareEmail")
    public void shareToEmail(JSONObject params, JsCallback callback) {
        require(ShareModule.class).shareToEmail(params, callback);
    }

    @JsMethod(value = "shareLine")
    public void shareToLine(JSONObject params, JsCallback callback) {
        require(ShareModule.class).shareToLine(params, callback);
    }

    @JsMethod(value = "shareFacebook")
    public void shareToFacebook(JSONObject params, JsCallback callback) {
        require(ShareModule.class).shareToFacebook(params, callback);
    }

    @JsMethod(value = "shareTwitter")
    public void shareToTwitter(JSONObject params, JsCallback callback) {
        require(ShareModule.class).shareToTwitter(params, callback);

    }

    @JsMethod(value = "shareVK")
    public void shareToVK(JSONObject params, JsCallback callback) {
        require(ShareModule.class).shareToVK(params, callback);
    }

    @JsMethod("toMainPage")
    public void gotoMainActivity(JSONObject params, JsCallback callback) {
        require(PageModule.class).gotoMainPage(params, callback);
    }

    @JsMethod("customerReportSuccess")
    public void customerReportSuccess(JSONObject params, JsCallback callback) {
        require(BusinessModule.class).customerReportSuccess(params, callback);
    }

    @JsMethod("codeVerifySuccess")
    public void codeVerifySuccess(JSONObject params, JsCallback callback) {
        require(LoginModule.class).codeVerifySuccess(params, callback);
    }

    @JsMethod(value = "interceptCloseButton")
    public void interceptCloseButton(JSONObject params, JsCallback callback) {
        // NavModule owns close-button interception, back-press control, immersive mode, bar style,
        // corner buttons and status-bar height.
        require(NavModule.class).interceptCloseButton(params, callback);
    }

    @JsMethod(value = "resetBack")
    public void resetBack(JSONObject params, JsCallback callback) {
        require(NavModule.class).resetBack(params, callback);
    }

    @JsMethod(value = "requestBackPressedControl")
    public void requestBackPressedControl(JSONObject params, JsCallback callback) {
        require(NavModule.class).requestBackPressedControl(params, callback);
    }

    @JsMethod(value = "cancelBackPressedControl")
    public void cancelBackPressedControl(JSONObject params, JsCallback callback) {
        require(NavModule.class).cancelBackPressedControl(params, callback);
    }

    @JsMethod(value = "setCurrentFuelType")
    public void setCurrentFuelType(JSONObject params, JsCallback callback) {
        require(InfoModule.class).setCurrentFuelType(params, callback);
    }

    @JsMethod(value = "getCurrentFuelType")
    public void getCurrentFuelType(JSONObject params, JsCallback callback) {
        require(InfoModule.class).getCurrentFuelType(params, callback);
    }

    @JsMethod({"readPhoneContact", "getContact"})
    public void getContact(JSONObject params, JsCallback callback) {
        require(InfoModule.class).getContact(params, callback);
    }

    @JsMethod("downloadPdf")
    public void downloadPdf(JSONObject params, JsCallback callback) {
        require(DownloadModule.class).downloadPdf(params, callback);
    }

    @JsMethod(value = "openScheme")
    public void openScheme(JSONObject params, JsCallback callback) {
        require(PageModule.class).openScheme(params, callback);
    }

    @JsMethod(value = "setImmerse")
    public void setImmerse(JSONObject params, JsCallback callback) {
        require(NavModule.class).setImmerse(params, callback);
    }

    @JsMethod(value = "checkNotificationPermission")
    public void checkNotificationPermission(JSONObject params, JsCallback callback) {
        require(InfoModule.class).checkNotificationPermission(params, callback);
    }

    @JsMethod(value = "requestNotificationPermission")
    public void requestNotificationPermission(JSONObject params, JsCallback callback) {
        require(InfoModule.class).requestNotificationPermission(params, callback);
    }

    @JsMethod(value = "getUnreadMsgCount")
    public void getUnreadMsgCount(JSONObject params, JsCallback callback) {
        // Fleet message count, native pages, tips and tab display go to FleetModule.
        require(FleetModule.class).getUnreadMsgCount(params, callback);
    }


    @JsMethod(value = "openFleetNativePage")
    public void openFleetNativePage(JSONObject params, JsCallback callback) {
        require(FleetModule.class).openFleetNativePage(params, callback);
    }

    @JsMethod("changeUserCar")
    public void changeUserCar(JSONObject params, JsCallback callback) {
        // The JS name changeUserCar maps to SwapCarModule.swapDefaultCar.
        require(SwapCarModule.class).swapDefaultCar(params, callback);

    }

    @JsMethod(value = "adjustFleetMsgCenterView")
    public void adjustFleetMsgCenterView(JSONObject params, JsCallback callback) {
        require(FleetModule.class).adjustFleetMsgCenterView(params, callback);
    }

    @JsMethod(value = "getSwitchServerParams")
    public void getSwitchServerParams(JSONObject params, JsCallback callback) {
        require(InfoModule.class).getSwitchServerParams(params, callback);
    }

    @JsMethod({"show_entrance", "showEntrance"})
    public void showEntrance(JSONObject params, JsCallback callback) {
        require(EntranceModule.class).showEntrance(params, callback);
    }

    @JsMethod(value = "setNavigationBarStyle")
    public void setNavigationBarStyle(JSONObject params, JsCallback callback) {
        require(NavModule.class).setNavigationBarStyle(params, callback);
    }

    @JsMethod(value = "updateMeterInfo")
    public void updateMeterInfo(JSONObject params, JsCallback callback) {
        // params is read with optString, so missing keys become "" rather than failing.
        String meterID = params.optString("car_meter_id");
        String carMeterType = params.optString("car_meter_type");
        String plateNumber = params.optString("plate_no");
        // The switch_car event is logged every time, before the entry-page check.
        AnalyticsFacade.getInstance().logEvent(meterID, carMeterType, plateNumber, "switch_car");
        // Only entry_page "login" stops here; any other value, including a missing key that reads
        // as "", goes on to log from_switch_car as well.
        if (TextUtils.equals("login", params.optString("entry_page"))) {
            return;
        }
        AnalyticsFacade.getInstance().logError(meterID, carMeterType, "from_switch_car");
    }

    @JsMethod(value = "openDeeplinkURL")
    public void openDeeplinkURL(JSONObject params, JsCallback callback) {
        require(PageModule.class).openDeeplinkURL(params, callback);
    }

    @JsMethod(value = "showNativeTips")
    public void showNativeTips(JSONObject params, JsCallback callback) {
        require(FleetModule.class).showNativeTips(params, callback);
    }

    @JsMethod(value = "showFleetHomePageTab")
    public void showFleetHomePageTab(JSONObject params, JsCallback callback) {
        require(FleetModule.class).showFleetHomePageTab(params, callback);
    }

    @JsMethod(value = "openStickerPage")
    public void openStickerPage(JSONObject params, JsCallback callback) {
        // Navigates to a fixed router URL; params and callback are ignored and the page gets no
        // reply.
        UrlRouter.build("unidriver://gdflutter/freight_sticker_page").navigate();
    }

    @JsMethod(value = "isNfcSupported")
    public void isNfcSupported(JSONObject params, JsCallback callback) {
        // Replies with TraceServiceProxy.isStarted directly, not wrapped in JSON; the next two
        // handlers do the same with isEnabled and isActive.
        callback.onResult(TraceServiceProxy.getInstance().isStarted());
    }

    @JsMethod(value = "isNfcEnable")
    public void isNfcEnable(JSONObject params, JsCallback callback) {
        callback.onResult(TraceServiceProxy.getInstance().isEnabled());
    }

    @JsMethod(value = "checkNfcEnable")
    public void checkNfcEnable(JSONObject params, JsCallback callback) {
        callback.onResult(TraceServiceProxy.getInstance().isActive());
    }

    @JsMethod(value = "setupNfc")
    public void setupNfc(JSONObject params, JsCallback callback) {
        // Opens a driver_onboarding span and then starts tracing under the same name; disposeNfc
        // reverses this by disposing the service before finishing a span.
        TraceFactory.newSpan("driver_onboarding").start("驾照NFC准入初始化");
        TraceServiceProxy.getInstance().trace("driver_onboarding");
    }

    @JsMethod(value = "disposeNfc")
    public void disposeNfc() {
        TraceServiceProxy.getInstance().dispose();
        TraceFactory.newSpan("driver_onboarding").finish("驾照准入销毁");
    }

    @JsMethod(value = "readForRegisterDriver")
    public void readForRegisterDriver(JSONObject params, JsCallback callback) {
        try {
            // get throws JSONException when a key is absent, which leads to the errno -1 reply
            // below; String.valueOf turns a numeric 1234 into "1234".
            String pin1 = String.valueOf(params.get("pin1"));
            String pin2 = String.valueOf(params.get("pin2"));
            String mockStatus = String.valueOf(params.get("mock_status"));
            // The trace service reports asynchronously through the lambda, and its result map is
            // sent back to the page as JSON.
            TraceServiceProxy.getInstance().start(pin1, pin2, mockStatus, map -> callback.onResult(new JSONObject(map)));
        } catch (Exception e) {
            e.printStackTrace();
            // The null check lets a call without a callback fail quietly.
            if (callback != null) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("errno", -1);
                callback.onResult(new JSONObject(map));
            }
        }
    }


    @JsMethod("faceRecognition")
    public void faceRecognition(JSONObject param, JsCallback cb) {
        try {
            String sessionId = param.optString("session_id");
            // bizcode must parse as an int; a missing key reads as "" and throws
            // NumberFormatException, as does a null param, and both end in errno -1.
            int bizCode = Integer.parseInt(param.optString("bizcode"));
            String token = param.optString("token");
            String bizSource = param.optString("bizSource");
            // Hands the page's callback to JsBridgeProxy so the recognition flow answers the page
            // itself.
            JsBridgeProxy.getInstance().onJsCall(sessionId, bizCode, token, bizSource, cb);
        } catch (Exception e) {
            if (cb != null) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("errno", -1);
                cb.onResult(new JSONObject(map));
            }
        }
    }

    @JsMethod(value = "startUtilitiesEntrance")
    public void startUtilitiesEntrance(JSONObject params, JsCallback callback) {
        // Only reports the current activity to ActivityProxy; params and callback are unused.
        ActivityProxy.getInstance().onActivityEvent(getActivity());
    }

    @JsMethod("openPageByMenukey")
    public void openPageByMenukey(JSONObject params, JsCallback callback) {
        require(BusinessModule.class).openPageByMenukey(params, callback);
    }

    @JsMethod("gotoWallet")
    public void gotoWallet(JSONObject params, JsCallback callback) {
        // errno 0 is sent right after the wallet activity is started, so it means "launched", not
        // any outcome inside the wallet.
        WalletComponentSwitch.getInstance().startWalletActivity(getActivity());
        if (callback != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("errno", 0);
            callback.onResult(new JSONObject(map));
        }
    }

    @JsMethod("gotoUniPay")
    public void gotoUniPay(JSONObject params, JsCallback callback) {
        // Params and callback go to the wallet switch, which owns the reply.
        WalletComponentSwitch.getInstance().startUniPayActivity(getActivity(), params, callback);
    }

    @JsMethod("gotoUniDetail")
    public void gotoUniDetail(JSONObject params, JsCallback callback) {
        WalletComponentSwitch.getInstance().gotoCreditCardActivity(getActivity(), params, callback);
    }

    @JsMethod("editUserEmail")
    public void editUserEmail(JSONObject params, JsCallback callback) {
        require(PageModule.class).editUserEmail(params, callback);
    }

    @JsMethod({"getDeviceMarkInfo", "getSystemInfo"})
    public void getA3Token(JSONObject param, JsCallback jsCallback) {
        // Both JS names map to InfoModule.getA3Token.
        require(InfoModule.class).getA3Token(param,jsCallback);
    }

    @JsMethod("addCornerButton")
    public void addCornerButton(JSONObject param, final JsCallback cb) {
        require(NavModule.class).addCornerButton(param, cb);
    }

    @JsMethod("addFee")
    public void addFee(JSONObject params, JsCallback callback) {
        require(BusinessModule.class).addFee(params, callback);
    }

    // Looks the method up on the bridge's default module first, then falls back to this module
    @JsMethod("callHandler")
    public Object callHandler(String name, JSONObject params, JsCallback callback) {
        // The bridge's registered export module for "DidiBridgeAdapter" is consulted first, by the
        // method name the page supplies.
        ExportModule exportModule = getHybridContainer().getWebView().getJavascriptBridge()
                .getExportModule("DidiBridgeAdapter");
        if (exportModule != null) {
            Method method = exportModule.getMethod(name);
            if (method != null) {
                // The method is invoked against the class of the export module's target, and
                // whatever it returns is passed back to the page.
                return invoke(exportModule.getTarget().getClass(), method, params, callback);
            }
        }
        // Fallback through the base class's name-based invoke; for example, a call naming
        // zc_copyToClipboard returns its "true" or "false" string either way.
        return invoke(name, params, callback);
    }

    @JsMethod("closeWithResult")
    public void closeWithResult(JSONObject params, JsCallback callback) {
        require(PageModule.class).closeWithResult(params, callback);
    }

    @JsMethod("copyToClipboard")
    public void copyToClipboard(JSONObject params, JsCallback callback) {
        // errno ends as 0 only when content is non-empty and setPrimaryClip succeeds; every other
        // path sets -1.
        int errno;
        if (params != null && params.has("content")) {
            String content = params.optString("content");
            if (!TextUtils.isEmpty(content)) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) DriverApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
                    errno = 0;
                } catch (Exception e) {
                    errno = -1;
                }
            } else {
                errno = -1;
            }
        } else {
            errno = -1;
        }
        // Every path replies with {"errno":0} or {"errno":-1}; callback is used without a null
        // check.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("errno", errno);
        callback.onResult(new JSONObject(map));
    }

    @JsMethod("getStatusBarHeight")
    public void getStatusBarHeight(JSONObject params, JsCallback callback) {
        require(NavModule.class).getStatusBarHeight(params, callback);
    }

    @JsMethod("getUserInfo")
    public void getUserInfo(JSONObject params, JsCallback callback) {
        require(InfoModule.class).getUserInfo(params, callback);
    }

    @JsMethod("boletoBarCodeScan")
    public void launchBarCodeScanner(JSONObject params, JsCallback callback) {
        require(ImageModule.class).launchBarCodeScanner(params, callback);
    }

    @JsMethod("registerAppBehaviorListener")
    public void registerAppBehaviorListener(JSONObject params, JsCallback callback) {
        require(InfoModule.class).registerAppBehaviorListener(params, callback);
    }

    @JsMethod("removeDiskRecordInfo")
    public void removeDiskRecordInfo(JSONObject params, JsCallback callback) {
        require(RecordModule.class).removeDiskRecordInfo(params, callback);
    }

    @JsMethod("saveImageToPhotoAlbum")
    public void saveImageToPhotoAlbum(JSONObject params, JsCallback callback) {
        // Saving to the photo album is served by ArrearsImageModule from the support package, not
        // ImageModule.
        require(ArrearsImageModule.class).saveImageToPhotoAlbum(params, callback);
    }

    @JsMethod("track_event")
    public void trackEvent(JSONObject params, JsCallback callback) {
        // A null or empty params object sends nothing.
        if (params != null && params.length() != 0) {
            // optInt defaults to 0, so only an is_upload_firebase value of 1 also sends the event
            // through EventTracker.
            int uploadFirebase = params.optInt("is_upload_firebase");
            String trackKey = params.optString("track_key");
            Map<String, Object> map = new HashMap<String, Object>();
            JSONArray attrs = params.optJSONArray("attrs");
            if (attrs != null) {
                // Each attrs element is merged into one flat map, and later keys overwrite earlier
                // ones, so [{"a":1},{"a":2}] gives a=2.
                for (int i = 0; i < attrs.length(); i++) {
                    JSONObject attr = attrs.optJSONObject(i);
                    Iterator<String> keys = attr.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, attr.opt(key));
                    }
                }
            }
            // Without a track_key the attributes are collected but no event is sent.
            if (!TextUtils.isEmpty(trackKey)) {
                // The event always goes through OmegaSDKAdapter once a key is present;
                // EventTracker is added only on the flag above.
                OmegaSDKAdapter.trackEvent(trackKey, map);
                if (uploadFirebase == 1) {
                    EventTracker.INSTANCE.trackEvent(trackKey, map);
                }
            }
        }
    }
}
