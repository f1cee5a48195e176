/*
 * Drives the login and logout flow as a lazily created singleton on top of GlobalLoginSdkService.
 * Both the public performLogin override and handleLoginFromJs go through the private performLogin.
 * It stores credentials in the shared session and sends the login request. On errno 0,
 * saveLoginInfo persists the driver profile into DriverPreferences and ConfigManager, reapplies
 * language, fonts, push and locale, broadcasts success and trims the activity stack. A redirect
 * URL instead opens a web page with login parameters appended. handleLogout tears services down,
 * broadcasts the logout, then calls login() again; the initialized flag gates the country getters.
 */
package com.didiglobal.driver.core.sdk.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import account.AccountTracker;

import app.bridge.AnalyticsApi;
import app.bridge.KeyValueStoreProxy;
import app.bridge.LoggerProxy;
import app.bridge.RefreshListenerProxy;

import business.BusinessIdHolder;
import business.TravelModeManager;

import app.login.callback.LoginResultCallback;

import elvish.AppConfig;

import app.facade.LocaleInfoProxy;
import app.facade.LoginLifecycleProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;

import language.LanguageInfo;

import loginapi.LoginRequestSender;
import loginapi.LoginService;

import router.UrlRouter;

import app.evleto.EvleTo;

import store.LoginStore;

import util.StringUtils2;

import app.logging.ToastHelper2;

import spi.facade.AnalyticsFacade;

import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.ThreadUtils;
import com.didi.unifylogin.api.LoginApiConfig2;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.RegionUtils;
import com.didichuxing.driver.sdk.im.IMUtils;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.storage.BasePreferenceStorage;
import com.didichuxing.driver.sdk.tts.Tts;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didichuxing.driver.sdk.util.LoadingHelper;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.api.hybrid.BasePixPresenter;
import com.didiglobal.driver.core.MmkvHelper;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.app.base.RawActivity;
import com.didiglobal.driver.core.sdk.push.PushNotifications;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.driver.core.support.config.ConfigUpdater;
import com.didiglobal.driver.core.support.config.DriverPreferences;
import com.didiglobal.driver.core.support.locale.CountryCodeLogger;
import com.didiglobal.driver.core.support.locale.LocaleManager;
import com.didiglobal.driver.core.support.manager.FcmManager;
import com.didiglobal.driver.core.support.util.BenefitsUtil;
import com.didiglobal.driver.core.support.util.CommonUtil2;
import com.didiglobal.driver.core.support.util.LocaleUtils;
import com.didiglobal.driver.core.support.util.SafeNumberParser;
import com.didiglobal.driver.core.support.util.WebUtils;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.didiglobal.privacy.disclosure.PrivacyDisclosureManager;
import com.didiglobal.service_api.model.NLoginResponse;
import com.zaldanix.font.FontManager;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.ResponseCallback;
import com.garvidor.didi.util.ToastUtil;

import java.net.URLDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关逻辑总入口
 */
public class DriverLoginHelper extends GlobalLoginSdkService {


    /**
     * Analytics provider resolved once through ServiceLoader in the constructor; it is used by
     * trackSignIn and trackSignUpAsDriver and supplies the aid channel value in redirect URLs.
     */
    private final AnalyticsApi eventTracker;

    /**
     * Created on the first call to the synchronized getInstance, so concurrent first calls still
     * produce a single helper.
     */
    private static DriverLoginHelper instance;
    /**
     * False until initLoginSdk has run; while it is false getLoginCountry and getCountryCode3
     * return an empty string.
     */
    private boolean initialized;
    private DriverLoginHelper() {
        eventTracker = ServiceLoader.create(AnalyticsApi.class)
                .getProvider();
        initialized = false;
    }

    public static synchronized DriverLoginHelper getInstance() {

        if (instance == null) {
            instance = new DriverLoginHelper();
        }
        return instance;
    }

    private boolean isInitialized() {
        return initialized;
    }

    /** Opens the login SDK's page that changes the account's e-mail. */
    public void openChangeEmailPage(BaseRawActivity activity) {
        LoginApiConfig2.getInstance().editEmail(activity, null);
    }

    /**
     * 返回登录国家码
     */
    public String getLoginCountry() {
        // Stays empty unless the SDK is initialized; both branches log through CountryCodeLogger
        // so the init state at lookup time can be traced.
        String countryCode = "";
        if (isInitialized()) {
            countryCode = LoginApiConfig2.getInstance().getCountry();
            CountryCodeLogger.log(
                    "DriverLoginHelper isLogin:" + LoginApiConfig2.getInstance().isLoggedIn() + "  countryCode=" + countryCode);
        } else {
            CountryCodeLogger.log("DriverLoginHelper not init");
        }

        return countryCode;
    }

    /**
     * 返回登录SDK的国家码，未初始化时返回空串
     */
    public String getCountryCode3() {
        String countryCode = "";
        if (isInitialized()) {
            countryCode = LoginApiConfig2.getInstance().getCountryCode();
        }

        return countryCode;
    }

    /**
     * 是否已登录
     */
    public boolean hasValidSession() {
        ConfigManager config = ConfigManager.getInstance();
        // Logged in means a non-zero uid and a non-empty token in ConfigManager; the login SDK is
        // not consulted, so uid 0 with any token gives false.
        return config.getUid() != 0 && !StringUtils2.isEmpty(config.getToken());
    }

    /**
     * 处理从JS返回的Login2Api的bundle数据
     *
     * @param bundle 数据
     */
    void handleLoginFromJs(Bundle bundle) {
        // A null bundle starts no login and triggers neither callback.
        if (bundle == null) {
            return;
        }
        DriverLogger.getInstance().logLocation("login2Api js return:" + bundle.toString());
        String globalPhone = bundle.getString("extra_global_phone", "");
        // Only the token is URL-decoded; if decoding fails urlDecode returns the raw value.
        String token = urlDecode(bundle.getString("extra_token", ""));
        String uid = bundle.getString("extra_uid", "");
        // -1 marks an absent role: a supplied role overwrites driver_role, a missing one keeps the
        // stored value.
        int role = bundle.getInt("extra_role", -1);
        if (role != -1) {
            DriverPreferences.getInstance().putInt2("driver_role", role);
        }
        // The global phone is passed as the phone argument, so it is what gets stored in the
        // session and ConfigManager.
        performLogin(uid, token, globalPhone, new LoginCallback() {
            @Override
            public void onSuccess() {
                // Refreshes the login SDK's state before routing to the home page activity.
                LoginApiConfig2.getLoginManager().refreshLogin();
                //登录成功跳转到主页面
                UrlRouter.route("/main/homePageActivity").navigate();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // On failure the lifecycle proxy's onDestroy is invoked.
                LoginLifecycleProxy.getInstance().onDestroy();
            }

            // A redirect response ends here with no page opened and no other callback, unlike the
            // public performLogin override.
            @Override
            public void onErrorWithResponse(int errno, String errmsg, NLoginResponse response) {

            }
        });
    }

    /**
     * 退出登录
     *
     * @param bundle
     */
    void handleLogout(Bundle bundle) {
        // The optional login_out_text entry is shown as a toast; a null bundle or empty text shows
        // nothing.
        if (bundle != null) {
            String tip = bundle.getString("login_out_text");
            if (!TextUtils.isEmpty(tip)) {
                ToastUtil.showToast(tip);
            }
        }
        // LoginStore is cleared only when EvleTo reports enabled for the application.
        if (EvleTo.getInstance().isEnabled(DriverApplication.getInstance())) {
            LoginStore.getInstance().clear();
        }
        // Each LoginService found by ServiceLoader gets onLogout before local state is torn down.
        for (LoginService service : ServiceLoader.create(LoginService.class)) {
            service.onLogout();
        }
        DriverLogger.getInstance().logLogin("driver login out and send braodcast!");
        DriverApplication.getInstance().getApplicationContext();
        // Stops speech, flushes analytics and destroys the IM engine before the session state is
        // cleared.
        Tts.cancelAll();
        AnalyticsFacade analytics = AnalyticsFacade.getInstance();
        analytics.flush();
        IMUtils.destroyEngine();

        // Marks ConfigManager logged out and clears the same session object that
        // saveLoginCredentials fills.
        ConfigManager.getInstance().setLoggedIn(false);
        ApolloToggleReader.session.getSession().clear();

        TravelModeManager.getInstance().setTravelMode(-1);

        // The base-class logout receives the same bundle, after local state is reset and before
        // the logout broadcast goes out.
        super.logout(bundle);

        sendLogoutBroadcast();

        PushNotifications.cancelNotification();

        RawActivity.finishAllActivities();

        // If the app is not active, the launcher is started after all activities are finished.
        if (!AppUtils.isAppActive(DriverApplication.getInstance())) {
            AppUtils.startLauncher(DriverApplication.getInstance());
        }
        // Removes the not_access_driver_uid entry that the public performLogin writes at the start
        // of each attempt.
        MmkvHelper.putString("app_visit_info", "not_access_driver_uid", null);
        RefreshListenerProxy.getInstance().onRefresh();
        //先发送登出广播，再重新登录，顺序不能反
        getInstance().login();
    }

    /**
     * URL解码
     *
     * @param encoded
     * @return 解码结果，失败时返回原串
     */
    private String urlDecode(String encoded) {
        // Decodes as UTF-8; any exception is printed and the input is returned unchanged, e.g. a
        // lone trailing % leaves the string as it was.
        try {
            encoded = URLDecoder.decode(encoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encoded;
    }

    /**
     * 保存登录信息
     *
     * @param uid      uid
     * @param token    ticket
     * @param phone    手机号
     * @param response 返回信息
     */
    void saveLoginInfo(String uid, String token, String phone, NLoginResponse response) {
        // Returns without saving anything or sending the success broadcast when there is no
        // response or no driver token; the caller in performLogin still calls onSuccess
        // afterwards.
        if (response == null) {
            return;
        }
        if (response.mDriveInfo == null || TextUtils.isEmpty(response.mDriveInfo.mToken)) {
            return;
        }

        Omega.putGlobalAttr("driver_id", uid);
        Omega.putGlobalAttr("ticket", token);

        BasePreferenceStorage preferences = DriverPreferences.getInstance();
        ConfigManager configManager = ConfigManager.getInstance();
        // A phone that differs from the stored one first wipes preferences, the key-value store
        // and service data; phone must be non-null here.
        if (!phone.equals(configManager.getPhone())) {
            clearLoginState();
        }
        // Each LoginService gets onLogin with the phone, after any wipe above.
        for (LoginService service : ServiceLoader.create(LoginService.class)) {
            service.onLogin(phone);
        }

        // Language comes from the response when present and is saved as default_language; an empty
        // value falls back to TerminalInfoProxy.getSerialNumber().
        LanguageInfo languageInfo = response.mLanguageInfo;
        String language = null;
        if (languageInfo != null) {
            language = languageInfo.mAvailableLanguage;
            preferences.putStringNoApply("default_language", language);
        }

        if (TextUtils.isEmpty(language)) {
            language = TerminalInfoProxy.getInstance().getSerialNumber();
        }
        LanguageManager.getInstance().changeLanguage(language);
        String lang = DriverApplication.getInstance().getApplicationContext()
                .getResources().getConfiguration().locale.getLanguage();
        // When the resource locale's language differs from the applied one, e.g. system en with
        // app es, a mismatch event is tracked with both values.
        if (!lang.equals(language)) {
            Map<String, Object> params = new HashMap<>(2);
            params.put("system_language", lang);
            params.put("app_language", language);
            OmegaSDKAdapter.trackEvent("tech_global_driver_language_not_support", params);
        }

        // Profile fields are staged without apply and written together by the commit below.
        preferences.putStringNoApply("driver_name", response.mDriveInfo.mName);
        preferences.putStringNoApply("driver_city_name", response.mDriveInfo.mCityName);
        preferences.putStringNoApply("company", response.mDriveInfo.mCompany);
        preferences.putStringNoApply("license", response.mDriveInfo.mLicenseNumber);
        preferences.putStringNoApply("car_type", response.mDriveInfo.mCarType);
        preferences.putStringNoApply("receive_level_from_login", response.mDriveInfo.mReceiveLevel);
        preferences.putStringNoApply("coop_mode", response.mDriveInfo.mCoopMode);
        preferences.putIntNoApply("driver_business_id", response.mDriveInfo.mBusinessId);
        preferences.putStringNoApply("driver_switch_car_url", response.mSwitchCarUrl);
        preferences.putStringNoApply("driver_photo_url", response.mDriveInfo.mHeadUrl);
        // Same -1 rule as in handleLoginFromJs: getLoginStatus overrides driver_role only when it
        // is not -1.
        if (getLoginStatus() != -1) {
            preferences.putInt2("driver_role", getLoginStatus());
        }
        preferences.commit();

        //记录司机登录信息
        AnalyticsFacade analytics = AnalyticsFacade.getInstance();
        // Records meter id, meter type and license number under page_login, after which
        // AnalyticsFacade is disabled.
        analytics.logEvent(response.mDriveInfo.mMeterID,
                response.mDriveInfo.mMeterType,
                response.mDriveInfo.mLicenseNumber,
                "page_login");
        AnalyticsFacade.getInstance().setEnabled(false);

        LoggerProxy.getInstance().logWithTag("MultiWindowChange", "create");

        // checkUid only reports and logs an empty or zero uid; the uid is stored regardless.
        checkUid(uid);
        // hasValidSession reads the uid and token written here, so it turns true only after this
        // save.
        configManager.setDriverToken(response.mDriveInfo.mToken);
        configManager.setPhone(phone);
        AccountTracker.setPhone(phone);
        configManager.setToken(token);
        configManager.setUid(uid);
        configManager.save();
        BusinessIdHolder.getInstance().setBusinessId(response.mDriveInfo.mBusinessId);
        new ConfigUpdater().update();
        //刷新字体文件
        FontManager fontManager = FontManager.Companion.getOrCreate(DriverApplication.getInstance().getApplicationContext());
        fontManager.updateFonts();

        FcmManager.getInstance().init();
        FcmManager.getInstance().refreshToken();
        // The locale is set first because the distance formatter reads LocaleManager's locale in
        // the next statement.
        LocaleManager.getInstance().setLocale(LocaleUtils.getElvishLocale());
        AppConfig.DistanceFormatterHolder.init(DriverApplication.getInstance(), LocaleManager.getInstance().getLocale(), LocaleInfoProxy.getInstance().getCountryCode(), SessionInfoProxy.getInstance().getCityId());
        PrivacyDisclosureManager.getInstance().init(DriverApplication.getInstance());
        BenefitsUtil.saveDriveInfo(response.mDriveInfo);
        trackSignIn();
        // The top activity is captured before the success broadcast; a login screen on top
        // finishes every activity, any other top activity is kept and only the others are
        // finished.
        BaseRawActivity baseRawActivity = BaseRawActivity.getTopActivity();
        sendLoginSuccessBroadcast();
        if (baseRawActivity != null) {

            if (baseRawActivity instanceof BrLoginActivity) {
                RawActivity.finishAllActivities();
            } else {
                //结束其它页面
                RawActivity.finishOtherActivities(baseRawActivity);
            }
        }

    }

    /**
     * Shows loading, writes the credentials to the shared session, then sends the login request;
     * the response picks exactly one of onSuccess, onError or onErrorWithResponse, or none on a
     * body-less failure.
     */
    private void performLogin(String prevUid, String prevTicket, String prevPhone,
                             LoginCallback callback) {
        LoadingHelper.getInstance().show(DriverApplication.getInstance().getCurrentActivity(), false, 0);
        saveLoginCredentials(prevPhone, prevTicket, prevUid);
        // 发送登录信息
        LoginRequestSender.getInstance().sendLogin(prevTicket, prevPhone, 1, null,
                1,
                new ResponseCallback<NLoginResponse>() {
                    @Override
                    public void onSuccess(String s, NLoginResponse response) {
                        // Loading is dismissed first, on every path through the response.
                        LoadingHelper.getInstance().dismiss();
                        if (response != null) {
                            FcmManager.getInstance().refreshToken();
                            //返回了跳转地址时交给回调打开H5
                            if (!StringUtils2.isEmpty(response.mRedirectUrl)) {
                                if (callback != null) {
                                    callback.onErrorWithResponse(response.getErrno(), response.getErrmsg(),response);
                                }
                                return;
                            }
                            switch (response.getErrno()) {
                                case 0:
                                    // errno 0 saves the login info and then reports success to the
                                    // callback.
                                    getInstance().saveLoginInfo(prevUid, prevTicket, prevPhone, response);
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                    break;
                                default:
                                    // For this one errno, a JP locale country additionally shows
                                    // the bare server message as a centered toast before the
                                    // common error toast below.
                                    if (response.getErrno() == 5003016) {
                                        if ("JP".equalsIgnoreCase(LocaleInfoProxy.getInstance().getCountryCode())) {
                                            ToastHelper2.showCenterToast(
                                                    response.getErrmsg());
                                        }
                                    }
                                    // Appends the errno in brackets, e.g. errmsg "bad ticket" with
                                    // errno 12 becomes "bad ticket [12]".
                                    final String errMsg = response.getErrmsg()
                                            + " ["
                                            + response.getErrno()
                                            + "]";
                                    // After 1000 * AppUtils.randomInt(6, 3) milliseconds,
                                    // multiplied as long, the pending uid is cleared and the
                                    // status is set to "0".
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ConfigManager.getInstance().setPendingUid(null);
                                            ConfigManager.getInstance().setStatus("0");
                                        }
                                    }, 1000 * (long) AppUtils.randomInt(6, 3));
                                    if (callback != null) {
                                        // The callback gets code 0, not the server errno; the
                                        // errno survives only inside errMsg.
                                        callback.onError(0, errMsg);
                                    }
                                    ToastHelper2.showCenterToast(errMsg);
                                    break;
                            }
                        } else {
                            // A null response reports the top activity's login_failed string, so a
                            // top activity must exist when a callback is set.
                            Context ctx = BaseRawActivity.getTopActivity();
                            if (callback != null) {
                                callback.onError(0, ctx.getString(R.string.login_failed));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String s, NBaseResponse nBaseResponse) {
                        LoadingHelper.getInstance().dismiss();
                        // A failure without a response body only dismisses loading and notifies no
                        // one.
                        if (nBaseResponse == null) {
                            return;
                        }
                        String errMsg;
                        // Without a server message, the text is login_failed plus the errno in
                        // brackets; a server message is used as is, without the errno.
                        if (StringUtils2.isEmpty(nBaseResponse.getErrmsg())) {
                            errMsg =
                                    StringUtils2.getString(R.string.login_failed)
                                            + " ["
                                            + nBaseResponse.getErrno()
                                            + "]";
                        } else {
                            errMsg = nBaseResponse.getErrmsg();
                        }
                        final String errMsg2 = errMsg;
                        // With a callback the error goes only to it; without one a delayed toast
                        // is shown using the same random delay as above.
                        if (callback != null) {
                            callback.onError(0, errMsg2);
                        } else {
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(errMsg2);
                                }
                            }, 1000 * (long) AppUtils.randomInt(6, 3));
                        }
                    }
                });
    }

    /**
     * Wipes driver preferences, the key-value store and each LoginService's data; its only caller
     * is saveLoginInfo on a phone change, and it sets the logged-in flag to true.
     */
    private void clearLoginState() {
        DriverPreferences.getInstance().clear2();
        ConfigManager.getInstance().setLoggedIn(true);
        KeyValueStoreProxy.getInstance().clear();
        for (LoginService service : ServiceLoader.create(LoginService.class)) {
            service.clear();
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process see the logout action.
     */
    private void sendLogoutBroadcast() {
        Intent i = new Intent("didi.intent.action.loginOut_success");
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext())
                .sendBroadcast(i);
    }

    /**
     * saveLoginInfo sends this only after all login state has been stored and committed.
     */
    void sendLoginSuccessBroadcast() {
        Intent i = new Intent("didi.intent.action.login_success");
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext())
                .sendBroadcast(i);
    }

    /**
     * Reports and logs a null, empty or zero-parsing uid such as "0"; the login continues either
     * way.
     */
    private void checkUid(String uid) {
        if (uid == null || uid.equals("") || SafeNumberParser.parseLong(uid) == 0) {
            BenefitsUtil.reportInvalidUid(uid);
            DriverLogger.getInstance()
                    .logMessage("login uid IllegalStateException, uid is:" + uid);
        }
    }

    /**
     * Sign-in events fire only for the latin or australia region; other regions track nothing.
     */
    private void trackSignIn() {
        if (RegionUtils.isRegion("latin")) {
            eventTracker.trackEvent(DriverApplication.getInstance().getApplicationContext(), "Global_dri_sign_in_ck", null);
        } else if (RegionUtils.isRegion("australia")) {
            eventTracker.trackEvent(DriverApplication.getInstance().getApplicationContext(), "Australia_dri_sign_in_ck", null);
        }
    }

    /**
     * Called only from the redirect branch of the public performLogin, with the same region split
     * as trackSignIn.
     */
    private void trackSignUpAsDriver() {
        if (RegionUtils.isRegion("latin")) {
            eventTracker.trackEvent(DriverApplication.getInstance().getApplicationContext(), "Global_dri_sign_up_as_a_driver_ck", null);
        } else if (RegionUtils.isRegion("australia")) {
            eventTracker.trackEvent(DriverApplication.getInstance().getApplicationContext(), "Australia_dri_sign_up_as_a_driver_ck", null);
        }
    }

    @Override
    public void initLoginSdk(Context context) {
        super.initLoginSdk(context);
        // Set after the base init returns, so the country getters stay empty if super throws.
        initialized = true;
        CountryCodeLogger.log("DriverLoginHelper init");
    }

    /**
     * Writes phone, token and uid into the session held by ApolloToggleReader.session and saves
     * it; handleLogout clears that same session.
     */
    public void saveLoginCredentials(String phone, String token, String uid) {
        ApolloToggleReader.SessionHolder sessionHolder = ApolloToggleReader.session;
        sessionHolder.getSession().setPhone(phone);
        sessionHolder.getSession().setToken(token);
        sessionHolder.getSession().setUid(uid);
        sessionHolder.getSession().save();
    }

    /**
     * 登录
     */
    @Override
    public void performLogin(String s, String s1, String s2, String s3, LoginResultCallback loginResultCallback) {
        // s, s1, s2 and s3 are taken as uid, ticket, phone and global phone; the global phone, not
        // s2, is sent and saved as the phone.
        final String uid = s;
        final String ticket = s1;
        final String phone = s2;
        final String globalPhone = s3;
        final LoginResultCallback callback = loginResultCallback;
        // Same -1 rule for the role as in saveLoginInfo, applied before the request is sent.
        if (getLoginStatus() != -1) {
            DriverPreferences.getInstance().putInt2("driver_role", getLoginStatus());
        }
        // Records the uid of the current attempt; handleLogout clears it.
        MmkvHelper.putString("app_visit_info", "not_access_driver_uid", uid);
        performLogin(uid, ticket, globalPhone, new LoginCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int  errno,String errmsg) {
                // A high-priority trace span records errno, errmsg and all four inputs, ticket
                // included, before the caller's onFailure runs.
                Map<String, Object> map = new HashMap<>();
                map.put("errno", errno);
                map.put("errmsg", errmsg);
                map.put("uid", uid);
                map.put("ticket", ticket);
                map.put("phone", phone);
                map.put("global_phone", globalPhone);
                TraceFactory.newSpan("flutter_login").logHighPriorityDetail("dLogin 接口失败", "DriverLoginHelper dLogin接口失败", map);
                if (callback != null) {
                    callback.onFailure(errno, errmsg);
                }
            }

            @Override
            public void onErrorWithResponse(int errno, String errmsg, NLoginResponse response) {
                // response is used without a null check; the private performLogin reaches this
                // only with a non-null response and a non-empty redirect URL.
                if (!TextUtils.isEmpty(response.mRedirectUrl)) {
                    // The encoded ticket is appended only for non-hybrid URLs.
                    String ticketEncodeForLaRussa = CommonUtil2.encodeToken(ticket);
                    //返回了跳转地址时打开H5
                    ConfigManager.getInstance().setLoginTicket(ticket);
                    DriverLogger.getInstance().logLocation("login onFailed open h5");
                    String mLocationCountry = LocaleInfoProxy.getInstance().getCountryCode();
                    String mDeviceId = SystemUtil.getIMEI();
                    // A missing IMEI becomes an empty deviceid rather than the text null.
                    mDeviceId = StringUtils2.isEmpty(mDeviceId) ? "" : mDeviceId;
                    StringBuffer stringBuffer = new StringBuffer();
                    // Hybrid URLs get user, locale, device and channel parameters without any
                    // ticket; other URLs also lead with token and ticket, both set to the encoded
                    // ticket.
                    if (BasePixPresenter.isHybridUrl(response.mRedirectUrl)) {
                        stringBuffer.append("uid").append("=").append(uid)
                                .append("&").append("phone").append("=").append(phone)
                                .append("&").append("cell").append("=").append(phone)
                                .append("&").append("global_phone").append("=").append(globalPhone)
                                .append("&").append("location_country").append("=").append(mLocationCountry)

                                .append("&").append("lang").append("=").append(!TextUtils.isEmpty(response.lang) ? response.lang : LanguageManager.getInstance().getLanguageTag())
                                .append("&").append("deviceid").append("=").append(mDeviceId)
                                .append("&enterFrom=dlogin")
                                .append("&aid=").append(eventTracker.getChannel(DriverApplication.getInstance()))
                                .append("&frid=").append(ConfigManager.getInstance().getFrid());
                    } else {
                    // lang prefers the response's value and falls back to LanguageManager's
                    // language tag, as in the hybrid branch.
                    stringBuffer.append("token").append("=").append(ticketEncodeForLaRussa)
                            .append("&").append("ticket").append("=").append(ticketEncodeForLaRussa)
                            .append("&").append("uid").append("=").append(uid)
                            .append("&").append("phone").append("=").append(phone)
                            .append("&").append("cell").append("=").append(phone)
                            .append("&").append("global_phone").append("=").append(globalPhone)
                            .append("&").append("location_country").append("=").append(mLocationCountry)
                            .append("&").append("lang").append("=").append(!TextUtils.isEmpty(response.lang) ? response.lang : LanguageManager.getInstance().getLanguageTag())
                            .append("&").append("deviceid").append("=").append(mDeviceId)
                            .append("&enterFrom=dlogin")
                            .append("&aid=").append(eventTracker.getChannel(DriverApplication.getInstance()))
                            .append("&frid=").append(ConfigManager.getInstance().getFrid());
                }
                // The parameters are joined with ? when the redirect URL has no query and with &
                // otherwise, e.g. a URL ending in ?x=1 gets &token=... appended.
                String query = Uri.parse(response.mRedirectUrl).getEncodedQuery();
                StringBuilder sbJumpUrl = new StringBuilder(response.mRedirectUrl);
                if (TextUtils.isEmpty(query)) {
                    sbJumpUrl.append("?").append(stringBuffer.toString());
                } else {
                    sbJumpUrl.append("&").append(stringBuffer.toString());
                }
                // Tracks the sign-up event, then opens the built URL in a web view from the
                // application context.
                trackSignUpAsDriver();
                WebUtils.openWebView(DriverApplication.getInstance().getApplicationContext(), "", sbJumpUrl.toString(), false);
                }
                // The caller's onFailure fires whether or not a page was opened.
                if (callback != null) {
                    callback.onFailure(errno, errmsg);
                }
            }
        });
    }
}
