/*
 * Sets up and drives the login SDK for the driver app. initLoginSdk fills a k parameter object
 * with location, locale, web-page, logging and tracking callbacks and hands it to p_2.f. It then
 * configures the login UI, the web view bridge and the privacy SDK. loginWithBundle registers the
 * shared LoginResultHandler, installs an interceptor that routes every login through the
 * subclass's performLogin, and opens either BrLoginActivity or the SDK's own flow. The
 * account-change methods put a login_out_reason into a Bundle for LoginLifecycleProxy, the same
 * key logout reads, while LoginResultHandler holds the one mutable flag shared across these calls.
 */
package com.didiglobal.driver.core.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.bridge.AnalyticsApi;
import app.bridge.KeyValueStoreProxy;
import app.bridge.PageOpenerProxy;
import app.bridge.PageRouter;

import config.BasePresenter;
import app.config3.ConfigBundle;
import config.ConfigOptions;
import app.config3.ContextHelper;

import app.facade.AppInfoProxy;
import app.facade.LocaleInfoProxy;
import app.facade.LocationServiceProxy;
import app.facade.LoginLifecycleProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;

import app.login.callback.ActivityLoginCallback;
import app.login.callback.ActivityLoginListener;
import app.login.callback.EventTracker;
import app.login.callback.FaceVerifyListener;
import app.login.callback.LocaleProvider;
import app.login.callback.LocationProvider;
import app.login.callback.LoginFlowCallback;
import app.login.callback.LoginFlowListener;
import app.login.callback.LoginHooks;
import app.login.callback.LoginResultCallback;
import app.login.callback.LoginResultListener;
import app.login.callback.LoginStarter;
import app.login.callback.ResultDispatcher;
import app.login.callback.ToggleCheck;

import app.privacy.PrivacyDefaults;
import app.privacy.PrivacyStringResources;
import app.evleto.EvleTo;

import com.android.didi.theme99.R;
import com.didi.sdk.util.SystemUtil;
import com.didi.unifylogin.api.h_2;
import com.didi.unifylogin.api.k;
import com.didi.unifylogin.api.p_2;
import com.didi.unifylogin.base.net.LoginEnvironment;
import com.didi.unifylogin.listener.LoginListeners$LoginInterceptor;
import com.didichuxing.driver.sdk.AnrServiceSwitch;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.RegionUtils;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.DeviceIdUtil;
import com.didiglobal.driver.core.MmkvHelper;
import com.didiglobal.driver.core.app.base.RawActivity;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.driver.core.support.config.DriverInfoConfig;
import com.didiglobal.driver.core.support.locale.LocaleManager;
import com.didiglobal.driver.core.support.util.CityIdUtil;
import com.didiglobal.driver.core.support.util.CommonUtil2;
import com.didiglobal.driver.core.support.util.WebUtils;
import com.didiglobal.privacysdk.g_2;
import com.didiglobal.privacysdk.j;
import com.didiglobal.privacysdk.l;
import com.didiglobal.privacysdk.o_2;
import com.didiglobal.privacysdk.q_2;
import com.garvidor.didi.util.DensityUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import util.StringUtils2;
import param.FaceVerifyParam;
import param.WebPageParam;
import app.switches.PrivacySwitchStore;
import router.UrlRouter;

import app.analytics4.JsBridgeProxy;

/**
 * Subclasses supply only performLogin and inherit the rest. Instance fields are set at
 * construction, so the SPI lookups for AnalyticsApi and PageRouter run once per instance.
 */
abstract class GlobalLoginSdkService {

    /**
     * Resolved through com.didichuxing.foundation.spi.ServiceLoader when the service is built; only
     * buildLoginParams reads it, for the aid channel value.
     */
    private final AnalyticsApi aidProvider = com.didichuxing.foundation.spi.ServiceLoader.create(AnalyticsApi.class).getProvider();

    /**
     * initLoginSdk calls requestValue on this PageRouter and hands each delivered value to
     * saveConfigValue.
     */
    private final PageRouter deviceTokenService = com.didichuxing.foundation.spi.ServiceLoader.create(PageRouter.class).getProvider();

    /**
     * One handler per service instance, registered again on every loginWithBundle call; its
     * pending-OAuth flag links the login start, the interceptor's failure path and the final
     * result.
     */
    private final LoginResultHandler loginResultHandler = new LoginResultHandler();

    /**
     * Wrapped with Arrays.asList in configureLoginUi, which gives a fixed-size list backed by this
     * array, and passed to p_2.c().d.
     */
    private final String[] mAllowCountries = {"PE"};

    /**
     * Builds a ConfigBundle for ContextHelper.init; session and options are empty anonymous
     * subclasses, so only the page dispatcher and the token carry data.
     */
    private void initWebViewHandler(Context appContext) {
        ConfigBundle bundle = new ConfigBundle();
        bundle.session = new BasePresenter() {
        };

        bundle.config = new ResultDispatcher() {
            @Override
            public void dispatch(WebPageParam page) {
                if (page != null) {
                    String language = "location_country=" + CityIdUtil.getInstance().getLocationCountry() + "&lang=" + LanguageManager.getInstance().getLanguageTag();
                    Uri uri = Uri.parse(page.getUrl());
                    String query = uri.getEncodedQuery();
                    StringBuilder strBuilder = new StringBuilder(page.getUrl());
                    // getEncodedQuery is null or empty when the URL has no query part, and that is
                    // what selects the question mark as separator.
                    if (TextUtils.isEmpty(query)) {
                        strBuilder.append("?").append(language);
                    } else {
                        strBuilder.append("&").append(language);
                    }
                    WebUtils.openWebView(page.getContext(), page.getTitle(), strBuilder.toString(), null, null, null, false, false);
                }
            }
        };

        // The token is read once, when this bundle is built.
        bundle.token = CommonUtil2.getToken();

        bundle.options = new ConfigOptions() {

        };

        ContextHelper.init(appContext, bundle);
    }

    /**
     * Same URL decoration as the dispatcher in initWebViewHandler, but it always opens with the
     * application context instead of the page's context; wired into customParam.m.
     */
    private static void openWebPage(WebPageParam page) {
        if (page != null) {
            String language = "location_country=" + CityIdUtil.getInstance().getLocationCountry() + "&lang=" + LanguageManager.getInstance().getLanguageTag();
            Uri uri = Uri.parse(page.getUrl());
            String query = uri.getEncodedQuery();
            StringBuilder strBuilder = new StringBuilder(page.getUrl());
            if (TextUtils.isEmpty(query)) {
                strBuilder.append("?").append(language);
            } else {
                strBuilder.append("&").append(language);
            }
            WebUtils.openWebView(DriverApplication.getInstance().getApplicationContext(), page.getTitle(), strBuilder.toString(), null, null, null, false, false);

        }
    }

    /**
     * Sends login-SDK log text to DriverLogger's login log; wired into customParam.n.
     */
    private static void logMessage(String msg) {
        DriverLogger.getInstance().logLogin(msg);
    }

    /**
     * Always returns the release environment; wired into customParam.o, so this class never offers
     * the SDK any other environment.
     */
    private static LoginEnvironment getReleaseEnvironment() {
        return LoginEnvironment.RELEASE;
    }

    /**
     * Forwards a face-verification request by name, code and payload to JsBridgeProxy with the
     * caller's listener; wired into customParam.p. A null params throws NullPointerException here.
     */
    private static void reportLoginEvent(FaceVerifyParam params, FaceVerifyListener listener) {
        JsBridgeProxy.getInstance().onJsRequest(params.getName(), params.getCode(), params.getPayload(), listener);
    }

    /**
     * Supplies the extra parameters behind customParam.q. Each call builds a new map, so IP,
     * locale and the other values are read fresh every time. gaid falls back to an empty string
     * when MmkvHelper has no adjust_gaid under app_visit_info. user_agent ends with release,
     * locale and board, e.g. release 13, locale en_US and board b give (Android 13; en_US; b).
     */
    private Map buildLoginParams(Context appContext) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", com.didichuxing.omega.sdk.OmegaSDK.getOmegaId());
        map.put("aid", aidProvider.getChannel(DriverApplication.getInstance()));
        map.put("frid", ConfigManager.getInstance().getFrid());
        map.put("af_source_app_id", DriverApplication.getInstance().getPackageName());
        String idfa = DeviceIdUtil.getIdfa(appContext);
        map.put("idfa", idfa);

        String ip = SystemUtil.getIPAddress(appContext);
        map.put("ip", ip);

        map.put("gaid", MmkvHelper.getString("app_visit_info", "adjust_gaid", ""));

        String locale = LocaleInfoProxy.getInstance().getLocale();
        map.put("user_agent", String.format("AdMob/7.10.1 (Android %s; %s; %s)", Build.VERSION.RELEASE, locale, Build.BOARD));
        return map;
    }

    /**
     * Used as the one posted task when the loginConfig feature is on; it keeps the UI
     * configuration ahead of the web view handler, the same order as the inline path.
     */
    private void initLoginModules(Context appContext) {
        configureLoginUi(appContext);
        initWebViewHandler(appContext);
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the body of the callback given to
     * deviceTokenService.requestValue.
     */
    private static Unit saveConfigValue(String value) {
        ConfigManager.getInstance().saveValue(value);
        return Unit.INSTANCE;
    }

    /**
     * Called by the interceptor from loginWithBundle with the SDK's uid, the sign-in's ticket (what
     * the interceptor is given) as login_type,
     * the phone and p_2.e().c() as signature. The callback it receives forwards to the SDK, and on
     * failure it also clears the pending-OAuth flag.
     */
    public abstract void performLogin(String uid, String login_type, String mobile, String signature, LoginResultCallback callback);

    /**
     * Pushes fixed settings into p_2.c(): a flag true for the latin or australia region, a
     * service-rule string, the stored name, two false switches, the DIYLoginStyle theme, a flag
     * for australia only, context hooks, a subtitle provider, the allowed-country list and a
     * policy string.
     */
    private void configureLoginUi(Context appContext) {
        p_2.c().i(RegionUtils.anyRegionMatches("latin", "australia"));
        p_2.c().c(appContext.getString(com.didiglobal.driver.core.R.string.login_serve_rule_common_login));

        String name = KeyValueStoreProxy.getInstance().getName();
        p_2.c().k(name);

        p_2.c().e(false);
        p_2.c().j(false);

        p_2.c().a(com.didiglobal.resource.R.style.DIYLoginStyle);

        p_2.c().h(RegionUtils.isRegion("australia"));

        p_2.c().b(new LoginHooks() {

            // Uses the localized context when LanguageManager can build one and falls back to the
            // base context, so SDK screens follow the app language.
            @Override
            public Context wrapContext(Context base, FragmentActivity activity) {
                Context localizedContext = LanguageManager.getInstance().createLocalizedContext(base);
                return localizedContext != null ? localizedContext : base;
            }

            // Left empty, so saved arguments passed here are ignored.
            @Override
            public void onRestore(@Nullable Bundle args, FragmentActivity activity) {

            }
        });

        // The subtitle is read from the context given on each call, so it follows that context's
        // language.
        h_2.l(new com.didi.unifylogin.api.n_2() {

            @Override
            public String g(Context context) {
                return context.getString(com.didiglobal.driver.core.R.string.login_pwd_sub_title);

            }

        });

        p_2.c().d(Arrays.asList(mAllowCountries));

        // The policy text is formatted once, with the token current when the UI is configured.
        p_2.c().g(StringUtils2.getString(com.didiglobal.driver.core.R.string.GRider_policy_Loss_EydH, CommonUtil2.getToken()));
    }

    private void initPrivacySdk(Context appContext) {
        com.didiglobal.privacysdk.c_2 privacyConfig = new com.didiglobal.privacysdk.c_2();
        // URLs from the privacy SDK open in a web view using the context the SDK passes in.
        privacyConfig.a = new o_2() {
            @Override
            public void a(Context context, String url) {
                WebUtils.openWebView(context, url, false);
            }
        };

        // Mixes string ids from the app's R.string with ids from the privacy SDK's own R.string.
        privacyConfig.c = new com.didiglobal.privacysdk.i() {

            @Override
            public j a() {
                return new PrivacyStringResources() {

                    @Override
                    public int b() {
                        return com.didiglobal.driver.core.R.string.GDriver_notifications_Discount_and_IYre;
                    }

                    @Override
                    public int c() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Face_recognition_ZHbO;
                    }

                    @Override
                    public int d() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Leave_a_voZh;
                    }

                    @Override
                    public int e() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__No_way_Wlhj;
                    }

                    @Override
                    public int f() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__permission_off_cUsz;
                    }

                    @Override
                    public int i() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Electricity_use_pqmO;
                    }

                    @Override
                    public int j() {
                        return com.didiglobal.driver.core.R.string.GDriver_notifications_In_order_Lerf;
                    }

                    @Override
                    public int l() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Face_recognition_vvQE;
                    }

                    @Override
                    public int n() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__permission_off_kPSn;
                    }

                    @Override
                    public int o() {
                        return com.didiglobal.driver.core.R.string.GDriver_notifications_You_won_btpf;
                    }

                    @Override
                    public int p() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Leave_a_OthW;
                    }

                    @Override
                    public int r() {
                        return com.didiglobal.driver.core.R.string.GDriver_notifications_Confirm_the_YuRo;
                    }

                    @Override
                    public int s() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Upload_avatar_XxiV;
                    }

                    @Override
                    public int u() {
                        return com.didiglobal.privacysdk.R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Upload_avatar_dTMb;
                    }
                };
            }

            @Override
            public l b() {
                // Each flag reads PrivacySwitchStore with a fallback. All fall back to false except k,
                // which falls back to true; p is always false and never reads PrivacySwitchStore.
                return new PrivacyDefaults() {

                    @Override
                    public boolean c() {
                        return PrivacySwitchStore.isPrivacyAgreed(false);
                    }

                    @Override
                    public boolean d() {
                        return PrivacySwitchStore.isPrivacyPromptShown(false);
                    }

                    @Override
                    public boolean h() {
                        return PrivacySwitchStore.isConsentRequired(false);
                    }

                    @Override
                    public boolean i() {
                        return PrivacySwitchStore.isRejected(false);
                    }

                    @Override
                    public boolean k() {
                        return PrivacySwitchStore.isGranted(true);
                    }

                    @Override
                    public boolean o() {
                        return PrivacySwitchStore.isPendingCheck(false);
                    }

                    @Override
                    public boolean p() {
                        return false;
                    }

                    @Override
                    public boolean r() {
                        return PrivacySwitchStore.isSuppressed(false);
                    }
                };
            }
        };

        // Supplies the brand, the fixed role driver, the screen height as a decimal string, and
        // the token and user id from ConfigManager, with the id turned into text by
        // String.valueOf.
        privacyConfig.b = new g_2() {
            @Override
            public String a(Context ctx) {
                return TerminalInfoProxy.getInstance().getBrand();
            }

            @Override
            public String b() {
                return "driver";
            }

            @Override
            public String c(Context ctx) {
                return String.valueOf(TerminalInfoProxy.getInstance().getScreenHeight());
            }

            @Override
            public String getToken() {
                return ConfigManager.getInstance().getToken();
            }

            @Override
            public String getUserId() {
                return String.valueOf(ConfigManager.getInstance().getUserId());
            }
        };

        // Starts the p_2.a().i flow with the captured appContext rather than the activity
        // argument. On success it records deleteAccount under login_out_reason, the key logout
        // reads; cancel does nothing.
        privacyConfig.d = new com.didiglobal.privacysdk.n_2() {
            @Override
            public void a(Activity activity) {
                p_2.a().i(appContext, new ActivityLoginListener() {
                    @Override
                    public void onSuccess(Activity activity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("login_out_reason", "deleteAccount");
                        LoginLifecycleProxy.getInstance().onSaveInstanceState(bundle);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        };

        privacyConfig.e = new com.didiglobal.privacysdk.e_2() {
            @Override
            public Context a(Context context, FragmentActivity activity) {
                Context localizedContext = LanguageManager.getInstance().createLocalizedContext(context);
                return localizedContext != null ? localizedContext : context;
            }
        };

        privacyConfig.i = true;
        privacyConfig.f = true;
        // Brazil gets the 99 activity theme; every other region gets the global theme.
        if (RegionUtils.isRegion("brazil")) {
            privacyConfig.g = R.style.Theme_AppCompat_Light_NoActionBar_Didi_Activity_99;
        } else {
            privacyConfig.g = com.android.didi.themeglobal.R.style.Theme_AppCompat_Light_NoActionBar_Didi_Activity_Global;
        }
        com.didiglobal.privacysdk.p_2.v(privacyConfig);

        // Style values are set through chained calls; the 8 is converted from dp to pixels for
        // this device's density.
        q_2 style = new q_2();
        style.o(0xFFFFFFFF)
                .q(0xFF0C0C0D)
                .p(com.didiglobal.driver.core.R.drawable.driver_privacy_page_back)
                .s(DensityUtils.dp2px(appContext, 8f))
                .r(false);
        com.didiglobal.privacysdk.p_2.z(style);
    }

    /**
     * A null context falls back to the application context; updateEmail and updatePassword have no
     * such fallback. On success the changePhone reason goes to LoginLifecycleProxy; cancel is a
     * no-op.
     */
    public void updatePhoneNumber(Context context) {
        if (context == null) {
            context = DriverApplication.getInstance().getApplicationContext();
        }

        DriverLogger.getInstance().logLogin("start update phone number!");
        p_2.a().m(context, new ActivityLoginCallback() {
            @Override
            public void onSuccess(Activity activity) {
                DriverLogger.getInstance().logLogin("driver login sdk update phone number success!");
                Bundle outState = new Bundle();
                outState.putString("login_out_reason", "changePhone");
                LoginLifecycleProxy.getInstance().onSaveInstanceState(outState);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Returns p_2.e().b() unchanged.
     */
    public int getLoginStatus() {
        return p_2.e().b();
    }

    /**
     * Logs through logPush, where updatePhoneNumber uses logLogin. Success records changeEmail
     * under login_out_reason; the context is passed on as given.
     */
    public void updateEmail(Context context) {
        DriverLogger.getInstance().logPush("start update email!");
        p_2.a().l(context, new LoginFlowCallback() {
            @Override
            public void onStart(Activity activity) {
                DriverLogger.getInstance().logPush("driver login sdk update email success!");
                Bundle outState = new Bundle();
                outState.putString("login_out_reason", "changeEmail");
                LoginLifecycleProxy.getInstance().onSaveInstanceState(outState);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * appContext is captured by several callbacks built here: buildLoginParams, the com.whatsapp
     * check and the privacy account flow.
     */
    public void initLoginSdk(Context appContext) {
        // Built from the screen width, then filled field by field; p_2.f receives it only after
        // all these fields are set.
        k customParam = new k(TerminalInfoProxy.getInstance().getScreenWidth());
        customParam.d = true;
        customParam.g = true;
        customParam.h = AppInfoProxy.getInstance().getLogTag();
        customParam.f = TerminalInfoProxy.getInstance().getTerminalId();
        customParam.k = new LocationProvider() {
            @Override
            public int getCityId() {
                // Any parse failure yields 0; for example '12' gives 12, while '' or null gives 0.
                try {
                    return Integer.parseInt(SessionInfoProxy.getInstance().getCityId());
                } catch (Exception e) {
                }
                return 0;
            }

            @Override
            public double getLat() {
                return LocationServiceProxy.getInstance().getLatitude();
            }

            @Override
            public double getLng() {
                return LocationServiceProxy.getInstance().getLongitude();
            }

            @Override
            public String getMapType() {
                return "wgs84";
            }

            @Override
            public int getUtcOffset() {
                // Same rule for the UTC offset: '-180' gives -180, and text that cannot be parsed
                // gives 0. Integer.valueOf also rejects null with NumberFormatException.
                int offset = 0;
                try {
                    offset = Integer.valueOf(CityIdUtil.getInstance().getLocationUtcOffset());
                } catch (NumberFormatException e) {
                }
                return offset;
            }
        };

        // On first launch no LocaleProvider is set, so field l keeps whatever value k starts with.
        if (!LanguageManager.getInstance().isFirstLaunch()) {
            customParam.l = new LocaleProvider() {

                @Override
                public Locale getLocale() {
                    return LanguageManager.getInstance().getLocale();
                }

                @Override
                public String getLanguage() {
                    return LanguageManager.getInstance().getLanguageTag();
                }

            };
        }

        customParam.m = (page) -> openWebPage(page);
        customParam.n = (msg) -> logMessage(msg);
        customParam.o = () -> getReleaseEnvironment();

        // A rooted terminal sets the locale code and field i; otherwise i and j are set and c is
        // left alone.
        if (TerminalInfoProxy.getInstance().isRooted()) {
            customParam.c = LocaleManager.getInstance().getLocale();
            customParam.i = "APP_ID_PLACEHOLDER_1";
        } else {
            customParam.i = "APP_ID_PLACEHOLDER_2";
            customParam.j = "APP_KEY_PLACEHOLDER";
        }

        customParam.p = (params, listener) -> reportLoginEvent(params, listener);
        customParam.q = () -> buildLoginParams(appContext);
        // Both methods forward their arguments unchanged to com.didiglobal.lambo.MonitorChannel.get
        // with the name flutter_login: events through typedEvent and errors through error.
        customParam.r = new EventTracker() {

            @Override
            public void trackEvent(String eventName, String eventType, Map<String, Object> event) {
                com.didiglobal.lambo.MonitorChannel.get("flutter_login").typedEvent(eventName, eventType, event);
            }

            @Override
            public void trackError(String errorCode, String errorMessage, Map<String, Object> error) {
                com.didiglobal.lambo.MonitorChannel.get("flutter_login").error(errorCode, errorMessage, error);
            }
        };

        p_2.f(appContext, customParam);
        // Forwards a face request the same way reportLoginEvent does, but with an empty
        // FaceVerifyListener, and ignores activity and scene.
        p_2.d().g(new LoginStarter() {

            @Override
            public void start(Activity activity, String scene, FaceVerifyParam params) {
                JsBridgeProxy.getInstance().onJsRequest(params.getName(), params.getCode(), params.getPayload(), new FaceVerifyListener() {
                });
            }

        });

        // With loginConfig on, UI and web view setup go through postTask and may finish after
        // initPrivacySdk and the rest of this method; otherwise they run inline in the same order.
        if (AnrServiceSwitch.getInstance().isFeatureEnabled("loginConfig")) {
            AnrServiceSwitch.getInstance().postTask(() -> initLoginModules(appContext));
        } else {
            configureLoginUi(appContext);
            initWebViewHandler(appContext);
        }

        initPrivacySdk(appContext);
        // Each value delivered to the callback is stored through ConfigManager.saveValue.
        deviceTokenService.requestValue(DriverApplication.getInstance(), value -> saveConfigValue(value));
        // isAvailable comes from onekeyshare AppUtils.isAppInstalled for the com.whatsapp package; isEnabled is
        // always true.
        p_2.d().e(new ToggleCheck() {
            @Override
            public boolean isAvailable() {
                return com.didi.onekeyshare.util.AppUtils.isAppInstalled(appContext, "com.whatsapp");
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });

    }

    /**
     * Same as passing no extras, so the OAuth flag is cleared and the Brazil region goes to
     * BrLoginActivity.
     */
    public void login() {
        loginWithBundle(null);
    }

    /**
     * Each call registers the same loginResultHandler again through b and a and installs a new
     * interceptor. Repeated calls therefore reuse one handler object but reset its OAuth flag from
     * the new extras.
     */
    public void loginWithBundle(Bundle extras) {
        com.didiglobal.lambo.FlowStepMarker.getInstance().mark(6001, "login_1");

        p_2.d().b(loginResultHandler);
        p_2.d().a(loginResultHandler);

        boolean isBrazilLoginFromOauth = false;

        // Missing extras and a missing login_from_oauth key both mean false.
        if (extras != null) {
            isBrazilLoginFromOauth = extras.getBoolean("login_from_oauth", false);
        }

        loginResultHandler.setPendingLogin(isBrazilLoginFromOauth);

        com.didiglobal.lambo.FlowStepMarker.getInstance().mark(6001, "login_2");

        // Every SDK login passes through performLogin, and the subclass reports the outcome
        // through the wrapper callback below.
        p_2.d().f(new LoginListeners$LoginInterceptor() {
            @Override
            public void c(String scene, Activity activity, LoginResultCallback callback) {
                performLogin(p_2.e().getUid(), scene, p_2.e().getPhone(), p_2.e().c(), new LoginResultCallback() {

                    @Override
                    public void onFailure(int code, String msg) {
                        // Forwards first, then clears the pending-OAuth flag, which also disables
                        // ContextHelper if the flag was set.
                        callback.onFailure(code, msg);
                        loginResultHandler.resetPendingLogin();
                    }

                    @Override
                    public void onSuccess() {
                        // Success only forwards; the flag stays set for
                        // LoginResultHandler.onSuccess to act on.
                        callback.onSuccess();
                    }
                });
            }
        });

        // Example: Brazil without OAuth extras starts BrLoginActivity. Brazil with
        // login_from_oauth true, or any other region, opens the SDK flow through p_2.a().c.
        if (RegionUtils.isRegion("brazil") && (!isBrazilLoginFromOauth)) {
            com.didiglobal.lambo.FlowStepMarker.getInstance().mark(6001, "login_3");
            Intent intent = new Intent(DriverApplication.getInstance().getApplicationContext(), BrLoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DriverApplication.getInstance().getApplicationContext().startActivity(intent);
            // Runs after startActivity, so the new login screen has already been requested when
            // the existing activities close.
            RawActivity.finishAllActivities();
        } else {
            com.didiglobal.lambo.FlowStepMarker.getInstance().mark(6001, "login_22");
            p_2.a().c(DriverApplication.getInstance().getApplicationContext());
        }
        com.didiglobal.lambo.FlowStepMarker.getInstance().mark(6001, "login_3");
    }

    /**
     * Example: a bundle with login_out_reason changePwd calls p_2.a().o with that reason. A null
     * bundle, a missing key or an empty value calls p_2.a().a instead; both use the application
     * context.
     */
    public void logout(Bundle buddle) {
        String reason = null;
        if (buddle != null) {
            reason = buddle.getString("login_out_reason");
        }

        if (!StringUtils2.isEmpty(reason)) {
            p_2.a().o(DriverApplication.getInstance().getApplicationContext(), reason);
        } else {
            p_2.a().a(DriverApplication.getInstance().getApplicationContext());
        }
    }

    /**
     * Success stores the localized password_modify text under login_out_text next to changePwd; no
     * other flow in this class sets login_out_text.
     */
    public void updatePassword(Context context) {
        DriverLogger.getInstance().logPush("start update password!");
        p_2.a().g(context, new LoginFlowListener() {
            @Override
            public void onStart(Activity activity) {
                DriverLogger.getInstance().logPush("driver login sdk update password success!");
                Bundle outState = new Bundle();
                outState.putString("login_out_text", DriverApplication.getInstance().getApplicationContext().getResources().getString(com.didiglobal.driver.core.R.string.password_modify));
                outState.putString("login_out_reason", "changePwd");
                LoginLifecycleProxy.getInstance().onSaveInstanceState(outState);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Receives SDK login outcomes once loginWithBundle registers it. Clearing is guarded by the
     * flag, so a second resetPendingLogin or onCancel does nothing.
     */
    private static class LoginResultHandler implements LoginResultListener {
        // Set when the login was started from OAuth; decides where a finished login goes.
        private boolean pendingLogin = false;

        /**
         * Called from the interceptor's failure path. It disables ContextHelper on the application
         * context and clears the flag, only when an OAuth login was pending.
         */
        public void resetPendingLogin() {
            if (pendingLogin) {
                ContextHelper.setEnabled(DriverApplication.getInstance().getApplicationContext(), false);
                pendingLogin = false;
            }
        }

        public void setPendingLogin(boolean pendingLogin) {
            this.pendingLogin = pendingLogin;
        }

        /**
         * Has the same effect as resetPendingLogin, for a cancelled login.
         */
        @Override
        public void onCancel() {
            if (pendingLogin) {
                ContextHelper.setEnabled(DriverApplication.getInstance().getApplicationContext(), false);
                pendingLogin = false;
            }
        }

        /**
         * Checks three outcomes in order. A configured driver_switch_car_url with EvleTo
         * available opens that page and leaves the flag untouched. Otherwise a pending OAuth login
         * re-enables ContextHelper on this activity and clears the flag. Otherwise the home page
         * is routed with launch_from_login set to true.
         */
        @Override
        public void onSuccess(Activity activity, String msg) {
            String newCarUrl = DriverInfoConfig.getInstance().getString("driver_switch_car_url", "");
            if (EvleTo.getInstance().isAvailable(activity) && !TextUtils.isEmpty(newCarUrl)) {
                // Gives the query text entry_page=login.
                String query = String.format("%s=%s", "entry_page", "login");
                PageOpenerProxy.getInstance().launch(activity, "", newCarUrl, query, false);
            } else if (pendingLogin) {
                ContextHelper.setEnabled(activity, true);
                pendingLogin = false;
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("launch_from_login", true);
                com.didi.drouter.router.i request = UrlRouter.route("/main/homePageActivity").r(bundle);
                request.A(activity);
            }
        }
    }
}
