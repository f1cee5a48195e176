/*
 * Builds, once during class initialization, a fixed table that maps each service type to the
 * ordered set of classes implementing it, plus a second table from each implementation class to a
 * Callable that constructs it. The static block fills both maps through the private register
 * method, so the contents and their order come entirely from the sequence of calls written below.
 * Callers first ask getImplementations for the classes bound to a type, then pass one of those
 * classes to createInstance, which runs the stored factory and returns a new object on every call.
 * All three methods lock on the class object, and no shown code changes either map after the
 * static block ends.
 */
package com.didichuxing.foundation.spi;

import app.bridge.ActivityLauncher2;
import app.bridge.AnalyticsApi;
import app.bridge.BaseService;
import app.bridge.DataService;
import app.bridge.DriverModule;
import app.bridge.GeoReverseCallback;
import app.bridge.IntentLauncher;
import app.bridge.KeyValueStore;
import app.bridge.PageRouter;
import app.bridge.StringCallback;
import app.bridge.TrackerApi;
import app.cashier.navigation.CashierLauncher;
import app.cashier.navigation.CashierNavigator;
import app.cashier.navigation.PayLauncher;
import app.cashier.route.CashierRouter;
import app.component.ComponentConfig;
import app.component.ComponentLogger;
import app.component.ComponentRouter;
import app.component.impl.ComponentConfigImpl;
import app.component.impl.ComponentLoggerImpl;
import app.component.impl.ComponentRouterImpl;
import app.context2.ContextProvider;
import app.download.DownloadEnvironment;
import app.facade.ActivityNavigator;
import app.facade.AnalyticsTracker;
import app.facade.AppInfo;
import app.facade.LocaleInfo;
import app.facade.LocationService;
import app.facade.LoginLifecycle;
import app.facade.ResultListener;
import app.facade.SessionInfo;
import app.facade.SpiExtension;
import app.facade.TerminalInfo;
import app.filter.AnalysisHandler;
import app.filter.AnalysisHook;
import app.logging.ToastLogger;
import app.misc.CashierPlugin;
import app.monitor.intercept.NetworkParamsListener;
import app.monitor.intercept.NetworkParamsLogger;
import app.monitor.intercept.ReportInterceptor;
import app.monitor.intercept.UrlReportFilter;
import app.push.PushEntityProvider;
import app.report2.ReportSender;
import app.startup.FusionInit;
import app.startup.WebViewDataSuffixInit;
import app.track.TrackListener;
import app.ui.pin.PinEntryListener;
import app.ui2.MessageService;

import callbacks2.ImHostServiceImpl;

import cashier.handler.CashierPixOpenBankConfirmHandler;
import cashier.handler.CashierPixOpenBankHandler;
import cashier.handler.CashierPixVersionHandler;
import cashier.handlers.ActivityActionHandler;
import cashier.handlers.AddCardHandler;
import cashier.handlers.AppRedirectHandler;
import cashier.handlers.CashierActionHandler;
import cashier.handlers.CloseCashierHandler;
import cashier.handlers.ConfirmInstallmentHandler;
import cashier.handlers.ConfirmPayHandler;
import cashier.handlers.ExpireResignHandler;
import cashier.handlers.GooglePayHandler;
import cashier.handlers.InstallmentChoiceHandler;
import cashier.handlers.PasswordHandler;
import cashier.handlers.PixCodeHandler;
import cashier.handlers.PixOpenBankingConfirmHandler;
import cashier.handlers.PixOpenBankingHandler;
import cashier.handlers.RandomVerifyHandler;
import cashier.handlers.SignUpHandler;
import cashier.handlers.SofiOpenAccountHandler;
import cashier.handlers.SofiPayHandler;
import cashier.handlers.ThreeDsHandler;
import cashier.handlers.ThreeDsV2Handler;
import cashier.handlers.UpdateCardInfoHandler;
import cashier.handlers.UrlRedirectHandler;
import cashier.handlers.VerifyHandler;
import cashier.view.ThreeDsLauncher;

import com.android.didi.bfflib.business.BffParamsSecurityService;
import com.android.didi.bfflib.net.BffIntercepter;
import com.android.didi.bfflib.task.IBffParamsService;
import com.didi.beatles.im.access.IMNetAddHeaderTokenInterceptor;
import com.didi.beatles.im.access.IMNetAddHeaderTokenInterceptorRabbit;
import com.didi.beatles.im.api.url.IMBaseUrlAdmin;
import com.didi.beatles.im.glide4.IMGlide4ImageLoader;
import com.didi.beatles.im.plugin.robot.IMRobotPluginService;
import com.didi.beatles.im.plugin.street.IMGetStreetPluginService;
import com.didi.beatles.im.protocol.host.IMHostService;
import com.didi.beatles.im.protocol.plugin.IMPluginService;
import com.didi.beatles.im.utils.IMViewHelperImpl;
import com.didi.beatles.im.utils.imageloader.IMImageLoader;
import com.didi.beatles.im.utils.view.IMViewHelper;
import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;
import com.didi.flp.v3.VDRLocationPlugin;
import com.didi.global.fintech.cashier.core.action.verify.MultiVerifyActionHandler;
import com.didi.global.fintech.cashier.core.spi.AddCardActionHandler;
import com.didi.global.fintech.cashier.core.spi.AppToAppRedirectActionHandler;
import com.didi.global.fintech.cashier.core.spi.ChooseInstallmentActionHandler;
import com.didi.global.fintech.cashier.core.spi.CloseCashierActionHandler;
import com.didi.global.fintech.cashier.core.spi.ConfirmInstallmentActionHandler;
import com.didi.global.fintech.cashier.core.spi.ConfirmPayActionHandler;
import com.didi.global.fintech.cashier.core.spi.ExpireResignActionHandler;
import com.didi.global.fintech.cashier.core.spi.GlobalCashierProcessorImpl;
import com.didi.global.fintech.cashier.core.spi.GooglePayActionHandler;
import com.didi.global.fintech.cashier.core.spi.OpenUrlHandler;
import com.didi.global.fintech.cashier.core.spi.PasswordActionHandler;
import com.didi.global.fintech.cashier.core.spi.PixCreditJsBridge;
import com.didi.global.fintech.cashier.core.spi.RandomVerifyActionHandler;
import com.didi.global.fintech.cashier.core.spi.SignUpActionHandler;
import com.didi.global.fintech.cashier.core.spi.SofiOpenAccountActionHandler;
import com.didi.global.fintech.cashier.core.spi.SofiPayActionHandler;
import com.didi.global.fintech.cashier.core.spi.TopUpActionHandler;
import com.didi.global.fintech.cashier.core.spi.UpdateCardInfoActionHandler;
import com.didi.global.fintech.cashier.mealvoucher.spi.UpdateCpfAction;
import com.didi.global.fintech.cashier.soda.spi.SodaCashierService;
import com.didi.global.fintech.cashier.threeds.spi.CashierThreeDSActionHandler;
import com.didi.global.fintech.cashier.threeds.spi.CashierThreeDSHandler;
import com.didi.global.fintech.cashier.user.bridge.CashierUserBridge;
import com.didi.global.fintech.membership.device.MembershipDeviceService;
import com.didi.global.fintech.membership.spi.LiveEventHolder;
import com.didi.global.fintech.membership.spi.MembershipInitImpl;
import com.didi.global.fintech.membership.spi.MembershipJSProcessorImpl;
import com.didi.global.fintech.membership.spi.MembershipProcessorImpl;
import com.didi.global.fintech.membership.spi.MembershipTokenProvider;
import com.didi.global.fintech.membership.spi.ResetPasswordImpl;
import com.didi.onekeyshare.wrapper.CopyLinkShare;
import com.didi.onekeyshare.wrapper.EmailShare;
import com.didi.onekeyshare.wrapper.FacebookShare;
import com.didi.onekeyshare.wrapper.LineShare;
import com.didi.onekeyshare.wrapper.MessengerShare;
import com.didi.onekeyshare.wrapper.ShareHandler;
import com.didi.onekeyshare.wrapper.SmsShare;
import com.didi.onekeyshare.wrapper.WhatsAppShare;
import com.didi.payment.base.core.WalletInitAction;
import com.didi.payment.base.impl.MembershipServiceImpl;
import com.didi.payment.base.net.WalletRpcCommonParamInterceptor;
import com.didi.payment.base.router.IWalletDRouterCallBack;
import com.didi.payment.base.service.IWalletService;
import com.didi.payment.camera.CustomCameraInitAction;
import com.didi.payment.commonsdk.push.WCommonPushListener;
import com.didi.payment.commonsdk.push.WPushMsgListener;
import com.didi.payment.diff_driver.WalletApplicationDelegate;
import com.didi.payment.utilities.entrance.CsUtilitiesServiceProvider;
import com.didi.payment.wallet.global.exts.WalletDRouterCallBack;
import com.didi.payment.wallet.global.spi.WalletServiceProvider;
import com.didi.payment.wallet.global.wallet.delegate.PixReceiveScanClickDelegateImpl;
import com.didi.payment.wallet.global.wallet.delegate.ScanClickDelegateImpl;
import com.didi.payment.wallet.global.wallet.delegate.ScanSchemeDelegateImpl;
import com.didi.payment.wallet.password.OpenCertificationManager;
import com.didi.payment.wallet_ui.IWalletUIInitService;
import com.didi.payment.wallet_ui.WalletUIInitServiceImpl;
import com.didi.sdk.apollo.ApolloPlugin;
import com.didi.sdk.ms.ad.IAdOperation;
import com.didi.sdk.ms.common.IAnalytics;
import com.didi.sdk.ms.common.ICollector;
import com.didi.sdk.ms.common.account.IAccountChooser;
import com.didi.sdk.ms.common.type.IMSType;
import com.didi.sdk.ms.common.update.IAppUpdateManager;
import com.didi.sdk.ms.gms.ad.GMSAdOperation;
import com.didi.sdk.ms.gms.common.GMSAnalytics;
import com.didi.sdk.ms.gms.common.GMSCollector;
import com.didi.sdk.ms.gms.common.GMSType;
import com.didi.sdk.ms.gms.common.account.GMSAccountChooser;
import com.didi.sdk.ms.gms.common.update.GMSAppUpdateManager;
import com.didi.sdk.ms.gms.push.GMSTokenOperation;
import com.didi.sdk.ms.push.ITokenOperation;
import com.didi.sdk.push.Consumer2;
import com.didi.sdk.push.DriverAdapter;
import com.didi.sdk.push.NamedItem;
import com.didi.sdk.push.PushBaseEntity;
import com.didi.sdk.push.PushBaseService;
import com.didi.sdk.push.PushEventHandler;
import com.didi.sdk.push.PushEventListener;
import com.didi.sdk.push.PushOmegaTracker;
import com.didi.sdk.push.PushReadyListener;
import com.didi.sdk.push.PushService;
import com.didi.sdk.push.PushServiceDefault;
import com.didi.sdk.push.PushStateObserver;
import com.didi.sdk.push.ReconnectMonitor;
import com.didi.sdk.push.ui.PushUiTracker;
import com.didi.security.wireless.adapter.AuthInterceptor;
import com.didi.security.wireless.adapter.AuthOkHttpInterceptor;
import com.didi.security.wireless.adapter.SignInterceptor;
import com.didi.security.wireless.adapter.SignOkHttpInterceptor;
import com.didi.unifiedPay.GlobalUniPayActivityProxy;
import com.didi.unifiedPay.UnifiedPayConstantProvider;
import com.didi.unifiedPay.component.activity.CouponsListWebActivityIntent;
import com.didi.unifiedPay.component.activity.RearEnterprisePayIntent;
import com.didi.unifiedPay.component.activity.WebActivityIntent;
import com.didi.unifiedPay.proxy.IGlobalUniPayActivityProxy;
import com.didi.unifiedPay.proxy.IUnifiedPayConstant;
import com.didi.unifiedPay.sdk.bankPay.BankPayIntent;
import com.didi.unifylogin.api.LoginActionApi;
import com.didi.unifylogin.api.LoginActionApiImpl;
import com.didi.unifylogin.api.LoginConfigApi;
import com.didi.unifylogin.api.LoginConfigApiImpl;
import com.didi.unifylogin.api.LoginFunctionApi;
import com.didi.unifylogin.api.LoginFunctionApiImpl;
import com.didi.unifylogin.api.LoginInfoApi;
import com.didi.unifylogin.api.LoginInfoApiImpl;
import com.didi.unifylogin.api.LoginListenerApi;
import com.didi.unifylogin.api.LoginListenerApiImpl;
import com.didi.unifylogin.base.net.LoginNetInterceptor;
import com.didi.unifylogin.base.net.LoginOkHttpInterceptor;
import com.didichuxing.bigdata.dp.locsdk.LocationConfig;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;
import com.didichuxing.bigdata.dp.locsdk.common.DefaultDLocationPlugin;
import com.didichuxing.bigdata.dp.locsdk.google.googleflp.GoogleFusedLocationProvider;
import com.didichuxing.comp.telecom.voip.VoipComponentImpl;
import com.didichuxing.driver.sdk.DriverLifecycleListener;
import com.didichuxing.driver.sdk.im.IMApiUrlGlobal;
import com.didichuxing.driver.sdk.location.LocationProvider;
import com.didichuxing.driver.sdk.push.PushMessageHandler;
import com.didichuxing.driver.sdk.push.PushModule;
import com.didichuxing.foundation.net.rpc.http.DefaultNetworkModule;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory;
import com.didichuxing.foundation.net.rpc.http.HttpRpcNetworkModule;
import com.didichuxing.foundation.rpc.RpcClientFactory;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.util.NetworkModule;
import com.didichuxing.gms.appflyer.DDGmsAppFlyer;
import com.didichuxing.mas.sdk.quality.report.utils.MasDomainService;
import com.didichuxing.ms.appflyer.IAppFlyer;
import com.didichuxing.omega.sdk.common.OmegaDomainService;
import com.didichuxing.security.challenge.ChallengeOkHttpInterceptor;
import com.didichuxing.security.challenge.DiChallengeInterceptor;
import com.didiglobal.api.hybrid.HybridService;
import com.didiglobal.base.FirebaseProviderImpl;
import com.didiglobal.domainprocessor.inteceptor.GlobalDomainInteceptor;
import com.didiglobal.domainservice.ApiDomainService;
import com.didiglobal.domainservice.IDomainService;
import com.didiglobal.driver.AppExitWatcher;
import com.didiglobal.driver.AppsFlyerAnalyticsTracker;
import com.didiglobal.driver.DriverAppConfig;
import com.didiglobal.driver.DriverBaseServiceAdapter;
import com.didiglobal.driver.DriverDataServiceAdapter;
import com.didiglobal.driver.DriverNetworkConfig;
import com.didiglobal.driver.DriverNoOpModule;
import com.didiglobal.driver.analysis.AnalysisNoOpHandler;
import com.didiglobal.driver.analysis.AnalysisNoOpHook;
import com.didiglobal.driver.core.app.init.ApmInitializer;
import com.didiglobal.driver.core.app.init.ApolloCheckInitializer;
import com.didiglobal.driver.core.app.init.ApolloConfigInitializer;
import com.didiglobal.driver.core.app.init.AppsFlyerConfigInitializer;
import com.didiglobal.driver.core.app.init.AppsFlyerInitializer;
import com.didiglobal.driver.core.app.init.BatteryMonitorInitializer;
import com.didiglobal.driver.core.app.init.CollectInitializer;
import com.didiglobal.driver.core.app.init.CommonStyleInitializer;
import com.didiglobal.driver.core.app.init.ComponentLoaderInitializer;
import com.didiglobal.driver.core.app.init.DAdjustInitializer;
import com.didiglobal.driver.core.app.init.DomainMonitorInitializer;
import com.didiglobal.driver.core.app.init.ElvishInitializer;
import com.didiglobal.driver.core.app.init.EventBusInitializer;
import com.didiglobal.driver.core.app.init.FcmInitializer;
import com.didiglobal.driver.core.app.init.KotlinExtInitializer;
import com.didiglobal.driver.core.app.init.LandscapeInitializer;
import com.didiglobal.driver.core.app.init.LanguageInitializer;
import com.didiglobal.driver.core.app.init.LifecycleInitializer;
import com.didiglobal.driver.core.app.init.LocaleManagerInitializer;
import com.didiglobal.driver.core.app.init.LocationCheckInitializer;
import com.didiglobal.driver.core.app.init.LocationInitializer;
import com.didiglobal.driver.core.app.init.LoginInitializer;
import com.didiglobal.driver.core.app.init.MeterInitializer;
import com.didiglobal.driver.core.app.init.PermissionDescriptionInitializer;
import com.didiglobal.driver.core.app.init.PrivacyDisclosureInitializer;
import com.didiglobal.driver.core.app.init.ProviderCoreInitializer;
import com.didiglobal.driver.core.app.init.PushRegisterInitializer;
import com.didiglobal.driver.core.app.init.SafeModeInitializer;
import com.didiglobal.driver.core.app.init.SafeModeStartInitializer;
import com.didiglobal.driver.core.app.init.WalletInitializer;
import com.didiglobal.driver.core.app.init.base.CommonInit;
import com.didiglobal.driver.core.app.init.base.CrashHandlerInit;
import com.didiglobal.driver.core.app.init.base.GlideInit;
import com.didiglobal.driver.core.app.init.base.LoggerInit;
import com.didiglobal.driver.core.app.init.base.MasInit;
import com.didiglobal.driver.core.app.init.base.MasMultiProcessInit;
import com.didiglobal.driver.core.app.init.base.MmkvInit;
import com.didiglobal.driver.core.app.init.base.NetworkInit;
import com.didiglobal.driver.core.app.init.base.OmegaInit;
import com.didiglobal.driver.core.app.init.base.OmegaMultiProcessInit;
import com.didiglobal.driver.core.app.init.base.SecurityInit;
import com.didiglobal.driver.core.app.init.base.SystemUtilInit;
import com.didiglobal.driver.core.app.init.base.TtsInit;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.sdk.hybrid.HybridLauncher;
import com.didiglobal.driver.core.sdk.login.DriverLoginFacade;
import com.didiglobal.driver.core.sdk.push.PushDnsRefresher;
import com.didiglobal.driver.core.sdk.tts.PushTtsHandler;
import com.didiglobal.driver.core.spi.impl.FontConfigProvider;
import com.didiglobal.driver.core.spi.impl.LocaleInfoProviderImpl;
import com.didiglobal.driver.core.spi.impl.NoOpSpiImpl;
import com.didiglobal.driver.core.spi.impl.OfflinePkgConfig;
import com.didiglobal.driver.core.spi.impl.UserInfoProviderImpl;
import com.didiglobal.driver.core.spi.impl.WebViewOpener;
import com.didiglobal.driver.core.support.config.ServerConfigProvider;
import com.didiglobal.driver.core.support.manager.ContextTaskRunner;
import com.didiglobal.driver.init.HotPatchInit;
import com.didiglobal.driver.init.SharedPreferencesHookInit;
import com.didiglobal.driver.init.SwarmLauncherInit;
import com.didiglobal.fleet.FleetAppLifecycle;
import com.didiglobal.fleet.init.FleetInit;
import com.didiglobal.fleet.push.CommonMsgPusher;
import com.didiglobal.fleet.spi.AppNavigator;
import com.didiglobal.fleet.spi.ConfigLoader;
import com.didiglobal.fleet.spi.FleetLoginRouter;
import com.didiglobal.fleet.spi.FleetLoginService;
import com.didiglobal.fleet.spi.GeoReverseLoader;
import com.didiglobal.pay.valmerex.ValmeRexCertifier;
import com.didiglobal.scan.delegate.ScanSchemeDispatcherDelegate;
import com.didiglobal.share.ShareRouter;
import com.didiglobal.teemo.intercepter.TeemoInterceptor;
import com.didiglobal.teemo.track.TeemoWatcherServiceProvider;
import com.didiglobal.tool.domainmonitor.RPC.DomainMonitorInterceptor;
import com.didiglobal.unipay.UniPayComponent;
import com.garvidor.didi.tnet.HttpHeaderReqInterceptor;

import compass.CompassService;
import compass.bridge.CompassBridge;

import flp.FusedLocationProvider;

import font.FontSupport;

import global.didi.pay.merchant.processor.MerchantRequestHandler;

import inflater.ViewInflater;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import velrebex.AbsoluteVelreBex;
import velrebex.AbsoluteLayoutParamsAlias;
import velrebex.AliasTarget;
import velrebex.AppCompatEditTextAlias;
import velrebex.AppCompatTextViewAlias;
import velrebex.ConstraintVelreBex;
import velrebex.ConstraintLayoutParamsAlias;
import velrebex.CoordinatorVelreBex;
import velrebex.CoordinatorLayoutParamsAlias;
import velrebex.EditTextAlias;
import velrebex.FrameVelreBex;
import velrebex.FrameLayoutParamsAlias;
import velrebex.GridVelreBex;
import velrebex.GridLayoutParamsAlias;
import velrebex.LinearVelreBex;
import velrebex.LinearLayoutParamsAlias;
import velrebex.MarginLayoutParamsAlias;
import velrebex.RecyclerViewAlias;
import velrebex.RelativeVelreBex;
import velrebex.RelativeLayoutParamsAlias;
import velrebex.TextViewAlias;
import velrebex.ViewAlias;

import location.impl.LocationConfigImpl;
import location.impl.LocationLoggerImpl;
import location.impl.LocationNetClientImpl;
import location.log.LocationLogger;
import location.net.LocationNetClient;

import login.LoginService;

import mas.quality.MasSdkInitializer;

import membership2.ChannelProvider;
import membership2.EventSource;
import membership2.JsBridgeHandler;
import membership2.KycCenterLauncher;
import membership2.MembershipDevice;
import membership2.MembershipInitializer;
import membership2.MembershipService;

import merchant.GlobalMerchantRequestStarter;
import merchant.GlobalMerchantResponseHandler;

import okhttp3.Interceptor;

import omega.OmegaPlugin;

import pay.bridge.PayActivityHandler;
import pay.bridge.PayPalHandler;
import pay.bridge.PayPayHandler;

import payment.bridge.EnterprisePaymentGate;
import payment.bridge.PayPalGate;
import payment.bridge.PayPayGate;

import sdk.plugin.SdkPlugin;

import service.DefaultCommonService;
import service.api.CommonService;
import service.plugin.ServicePlugin;

import share.ShareComponent;

import speech.PaySuccessSpeaker;
import speech.Speaker;

import teemo.TeemoWatcherService;

import utilities.UtilitiesService;

import viewinflate.AppContextProvider;
import viewinflate.FontViewInflater;
import viewinflate.ThemeViewInflater;

import wallet.WalletComponent2;

import zeus.ZeusService;
import zeus.bridge.ZeusInterceptor;
import zeus.bridge.ZeusPushHandler;

/**
 * Static registry mapping each service interface to its implementation classes and their factories.
 */
public abstract class ServiceRegistry {
    /**
     * Keys are service types and values are LinkedHashSets of implementation classes. A
     * LinkedHashMap keeps keys in the order of each key's first registration, and a later put for
     * an existing key does not move it. IBffParamsService therefore stays first in key order,
     * because it is the first key registered below. Only register writes to this map.
     */
    private static final Map<Class<?>, Set<Class<?>>> implementations =
            new LinkedHashMap<Class<?>, Set<Class<?>>>();
    /**
     * Keyed by implementation class, not by service type, and paired with the Callable that builds
     * that class. Because of this key choice, a class registered under two service types has one
     * entry, and the later registration's Callable replaces the earlier one. register writes here
     * and createInstance reads here.
     */
    private static final Map<Class<?>, Callable<?>> factories = new LinkedHashMap<Class<?>, Callable<?>>();

    static {
        // Every registration follows this pattern. The explicit type arguments <S, P> bind P
        // extends S, so the compiler rejects any pair whose implementation does not extend or
        // implement the key type. A wrong pairing therefore fails to build instead of failing at
        // lookup. This first call also creates the first key in the implementations map.
        ServiceRegistry.<IBffParamsService,  BffParamsSecurityService>register(IBffParamsService.class, BffParamsSecurityService.class, new Callable<BffParamsSecurityService>() {
            @Override
            public BffParamsSecurityService call() throws Exception {
                // Each call constructs a new object and the registry stores no instance. Two
                // createInstance calls for BffParamsSecurityService therefore return two distinct
                // objects. Every factory in this block behaves the same way and uses a no-argument
                // constructor.
                return new BffParamsSecurityService();
            }
        });
        // This is a one-to-one binding. getImplementations(IMBaseUrlAdmin.class) returns the
        // one-element set {IMApiUrlGlobal}, and createInstance(IMApiUrlGlobal.class) runs the
        // Callable declared on these lines.
        ServiceRegistry.<IMBaseUrlAdmin,  IMApiUrlGlobal>register(IMBaseUrlAdmin.class, IMApiUrlGlobal.class, new Callable<IMApiUrlGlobal>() {
            @Override
            public IMApiUrlGlobal call() throws Exception {
                return new IMApiUrlGlobal();
            }
        });
        // Lookup compares Class objects exactly. A query for a supertype or a subtype of
        // IMHostService finds nothing through this entry, even though ImHostServiceImpl implements
        // it.
        ServiceRegistry.<IMHostService,  ImHostServiceImpl>register(IMHostService.class, ImHostServiceImpl.class, new Callable<ImHostServiceImpl>() {
            @Override
            public ImHostServiceImpl call() throws Exception {
                return new ImHostServiceImpl();
            }
        });
        // This is the first of two classes bound to IMPluginService. register finds no set for
        // this key, creates a LinkedHashSet, and places IMRobotPluginService at index 0.
        ServiceRegistry.<IMPluginService,  IMRobotPluginService>register(IMPluginService.class, IMRobotPluginService.class, new Callable<IMRobotPluginService>() {
            @Override
            public IMRobotPluginService call() throws Exception {
                return new IMRobotPluginService();
            }
        });
        // This is the second IMPluginService binding. register reuses the existing set and appends
        // to it, so getImplementations(IMPluginService.class) iterates IMRobotPluginService and
        // then IMGetStreetPluginService. Swapping the two calls swaps that order for every caller
        // that iterates the set.
        ServiceRegistry.<IMPluginService,  IMGetStreetPluginService>register(IMPluginService.class, IMGetStreetPluginService.class, new Callable<IMGetStreetPluginService>() {
            @Override
            public IMGetStreetPluginService call() throws Exception {
                return new IMGetStreetPluginService();
            }
        });
        // Only one class is bound to IMImageLoader, so the returned set has exactly one element. A
        // caller that needs a single implementation can take the first element it iterates.
        ServiceRegistry.<IMImageLoader,  IMGlide4ImageLoader>register(IMImageLoader.class, IMGlide4ImageLoader.class, new Callable<IMGlide4ImageLoader>() {
            @Override
            public IMGlide4ImageLoader call() throws Exception {
                return new IMGlide4ImageLoader();
            }
        });
        // IMViewHelper gets one binding. Its factory, like all the others, needs nothing from the
        // caller, because createInstance passes no arguments.
        ServiceRegistry.<IMViewHelper,  IMViewHelperImpl>register(IMViewHelper.class, IMViewHelperImpl.class, new Callable<IMViewHelperImpl>() {
            @Override
            public IMViewHelperImpl call() throws Exception {
                return new IMViewHelperImpl();
            }
        });
        // A key does not have to be an interface, because register only requires P extends S. This
        // call opens a four-element set for AbsPlatformWebPageProxy. Its iteration order is
        // CouponsListWebActivityIntent, RearEnterprisePayIntent, WebActivityIntent, BankPayIntent.
        ServiceRegistry.<AbsPlatformWebPageProxy,  CouponsListWebActivityIntent>register(AbsPlatformWebPageProxy.class, CouponsListWebActivityIntent.class, new Callable<CouponsListWebActivityIntent>() {
            @Override
            public CouponsListWebActivityIntent call() throws Exception {
                return new CouponsListWebActivityIntent();
            }
        });
        // This appends the second AbsPlatformWebPageProxy entry. If the same class were registered
        // twice under this key, LinkedHashSet.add would ignore the repeat and the set would stay
        // at its current size.
        ServiceRegistry.<AbsPlatformWebPageProxy,  RearEnterprisePayIntent>register(AbsPlatformWebPageProxy.class, RearEnterprisePayIntent.class, new Callable<RearEnterprisePayIntent>() {
            @Override
            public RearEnterprisePayIntent call() throws Exception {
                return new RearEnterprisePayIntent();
            }
        });
        // WebActivityIntent becomes index 2 of the AbsPlatformWebPageProxy set. Inserting a new
        // call above this one would shift it to index 3.
        ServiceRegistry.<AbsPlatformWebPageProxy,  WebActivityIntent>register(AbsPlatformWebPageProxy.class, WebActivityIntent.class, new Callable<WebActivityIntent>() {
            @Override
            public WebActivityIntent call() throws Exception {
                return new WebActivityIntent();
            }
        });
        // This is the last of the four AbsPlatformWebPageProxy bindings, so BankPayIntent is the
        // final element any caller iterates.
        ServiceRegistry.<AbsPlatformWebPageProxy,  BankPayIntent>register(AbsPlatformWebPageProxy.class, BankPayIntent.class, new Callable<BankPayIntent>() {
            @Override
            public BankPayIntent call() throws Exception {
                return new BankPayIntent();
            }
        });
        // ThreeDsHandler here and ThreeDsV2Handler below are separate keys with separate sets.
        // getImplementations never walks type hierarchies, so each query returns only the class
        // registered under that exact key.
        ServiceRegistry.<ThreeDsHandler,  CashierThreeDSActionHandler>register(ThreeDsHandler.class, CashierThreeDSActionHandler.class, new Callable<CashierThreeDSActionHandler>() {
            @Override
            public CashierThreeDSActionHandler call() throws Exception {
                return new CashierThreeDSActionHandler();
            }
        });
        // The set for ThreeDsV2Handler holds only CashierThreeDSHandler. Querying ThreeDsHandler
        // never returns this class, whatever their types have in common.
        ServiceRegistry.<ThreeDsV2Handler,  CashierThreeDSHandler>register(ThreeDsV2Handler.class, CashierThreeDSHandler.class, new Callable<CashierThreeDSHandler>() {
            @Override
            public CashierThreeDSHandler call() throws Exception {
                return new CashierThreeDSHandler();
            }
        });
        // From here through UpdateCardInfoHandler, every handler key receives exactly one
        // implementation. Each lookup in this run yields a singleton set.
        ServiceRegistry.<AddCardHandler,  AddCardActionHandler>register(AddCardHandler.class, AddCardActionHandler.class, new Callable<AddCardActionHandler>() {
            @Override
            public AddCardActionHandler call() throws Exception {
                return new AddCardActionHandler();
            }
        });
        // AppRedirectHandler maps to AppToAppRedirectActionHandler. The compile-time bound
        // guarantees that the latter implements the former, so the cast inside getImplementations
        // holds for this entry.
        ServiceRegistry.<AppRedirectHandler,  AppToAppRedirectActionHandler>register(AppRedirectHandler.class, AppToAppRedirectActionHandler.class, new Callable<AppToAppRedirectActionHandler>() {
            @Override
            public AppToAppRedirectActionHandler call() throws Exception {
                return new AppToAppRedirectActionHandler();
            }
        });
        // For InstallmentChoiceHandler, getImplementations returns
        // {ChooseInstallmentActionHandler}. The names do not match word for word, so use this
        // line, not naming, to trace the binding.
        ServiceRegistry.<InstallmentChoiceHandler,  ChooseInstallmentActionHandler>register(InstallmentChoiceHandler.class, ChooseInstallmentActionHandler.class, new Callable<ChooseInstallmentActionHandler>() {
            @Override
            public ChooseInstallmentActionHandler call() throws Exception {
                return new ChooseInstallmentActionHandler();
            }
        });
        // The set for CloseCashierHandler has one element. Adding a second close handler would
        // append it after CloseCashierActionHandler, not replace it, because register only ever
        // adds.
        ServiceRegistry.<CloseCashierHandler,  CloseCashierActionHandler>register(CloseCashierHandler.class, CloseCashierActionHandler.class, new Callable<CloseCashierActionHandler>() {
            @Override
            public CloseCashierActionHandler call() throws Exception {
                return new CloseCashierActionHandler();
            }
        });
        // ConfirmInstallmentHandler gets one implementation, stored in factories under
        // ConfirmInstallmentActionHandler.class.
        ServiceRegistry.<ConfirmInstallmentHandler,  ConfirmInstallmentActionHandler>register(ConfirmInstallmentHandler.class, ConfirmInstallmentActionHandler.class, new Callable<ConfirmInstallmentActionHandler>() {
            @Override
            public ConfirmInstallmentActionHandler call() throws Exception {
                return new ConfirmInstallmentActionHandler();
            }
        });
        // ConfirmPayHandler gets one implementation. Passing ConfirmPayHandler.class itself to
        // createInstance would find no factory, because factories are keyed by implementation
        // class only.
        ServiceRegistry.<ConfirmPayHandler,  ConfirmPayActionHandler>register(ConfirmPayHandler.class, ConfirmPayActionHandler.class, new Callable<ConfirmPayActionHandler>() {
            @Override
            public ConfirmPayActionHandler call() throws Exception {
                return new ConfirmPayActionHandler();
            }
        });
        // ExpireResignHandler has a single binding. Its factory is the only way this registry
        // builds ExpireResignActionHandler.
        ServiceRegistry.<ExpireResignHandler,  ExpireResignActionHandler>register(ExpireResignHandler.class, ExpireResignActionHandler.class, new Callable<ExpireResignActionHandler>() {
            @Override
            public ExpireResignActionHandler call() throws Exception {
                return new ExpireResignActionHandler();
            }
        });
        // This handler key has a single implementation. Lookup and construction work the same way
        // as for its neighbours in this run.
        ServiceRegistry.<GooglePayHandler,  GooglePayActionHandler>register(GooglePayHandler.class, GooglePayActionHandler.class, new Callable<GooglePayActionHandler>() {
            @Override
            public GooglePayActionHandler call() throws Exception {
                return new GooglePayActionHandler();
            }
        });
        // VerifyHandler is bound to a class imported from a different package than the other
        // action handlers nearby. The registry ignores packages and compares only Class objects.
        ServiceRegistry.<VerifyHandler,  MultiVerifyActionHandler>register(VerifyHandler.class, MultiVerifyActionHandler.class, new Callable<MultiVerifyActionHandler>() {
            @Override
            public MultiVerifyActionHandler call() throws Exception {
                return new MultiVerifyActionHandler();
            }
        });
        // UrlRedirectHandler resolves to OpenUrlHandler. The implementation's name does not mirror
        // its key, so search these register calls by implementation class to learn which type it
        // serves.
        ServiceRegistry.<UrlRedirectHandler,  OpenUrlHandler>register(UrlRedirectHandler.class, OpenUrlHandler.class, new Callable<OpenUrlHandler>() {
            @Override
            public OpenUrlHandler call() throws Exception {
                return new OpenUrlHandler();
            }
        });
        // PasswordHandler maps to one class, so getImplementations(PasswordHandler.class).size()
        // is 1.
        ServiceRegistry.<PasswordHandler,  PasswordActionHandler>register(PasswordHandler.class, PasswordActionHandler.class, new Callable<PasswordActionHandler>() {
            @Override
            public PasswordActionHandler call() throws Exception {
                return new PasswordActionHandler();
            }
        });
        // PixCodeHandler is served by CashierPixVersionHandler. The type arguments make the
        // compiler confirm this pairing even though the names differ.
        ServiceRegistry.<PixCodeHandler,  CashierPixVersionHandler>register(PixCodeHandler.class, CashierPixVersionHandler.class, new Callable<CashierPixVersionHandler>() {
            @Override
            public CashierPixVersionHandler call() throws Exception {
                return new CashierPixVersionHandler();
            }
        });
        // PixOpenBankingHandler and PixOpenBankingConfirmHandler below are distinct keys. Each has
        // its own one-element set.
        ServiceRegistry.<PixOpenBankingHandler,  CashierPixOpenBankHandler>register(PixOpenBankingHandler.class, CashierPixOpenBankHandler.class, new Callable<CashierPixOpenBankHandler>() {
            @Override
            public CashierPixOpenBankHandler call() throws Exception {
                return new CashierPixOpenBankHandler();
            }
        });
        // CashierPixOpenBankConfirmHandler is the sole entry for PixOpenBankingConfirmHandler.
        ServiceRegistry.<PixOpenBankingConfirmHandler,  CashierPixOpenBankConfirmHandler>register(PixOpenBankingConfirmHandler.class, CashierPixOpenBankConfirmHandler.class, new Callable<CashierPixOpenBankConfirmHandler>() {
            @Override
            public CashierPixOpenBankConfirmHandler call() throws Exception {
                return new CashierPixOpenBankConfirmHandler();
            }
        });
        // RandomVerifyHandler has a single implementation, built by the no-argument constructor in
        // the Callable below.
        ServiceRegistry.<RandomVerifyHandler,  RandomVerifyActionHandler>register(RandomVerifyHandler.class, RandomVerifyActionHandler.class, new Callable<RandomVerifyActionHandler>() {
            @Override
            public RandomVerifyActionHandler call() throws Exception {
                return new RandomVerifyActionHandler();
            }
        });
        // SignUpHandler gets one binding. Registering a second class under it later in the block
        // would make the set hold two elements in call order.
        ServiceRegistry.<SignUpHandler,  SignUpActionHandler>register(SignUpHandler.class, SignUpActionHandler.class, new Callable<SignUpActionHandler>() {
            @Override
            public SignUpActionHandler call() throws Exception {
                return new SignUpActionHandler();
            }
        });
        // This key and the next each receive one implementation. They are independent keys, so
        // neither lookup returns the other's class.
        ServiceRegistry.<SofiOpenAccountHandler,  SofiOpenAccountActionHandler>register(SofiOpenAccountHandler.class, SofiOpenAccountActionHandler.class, new Callable<SofiOpenAccountActionHandler>() {
            @Override
            public SofiOpenAccountActionHandler call() throws Exception {
                return new SofiOpenAccountActionHandler();
            }
        });
        // Each of these two lookups returns a one-element set.
        ServiceRegistry.<SofiPayHandler,  SofiPayActionHandler>register(SofiPayHandler.class, SofiPayActionHandler.class, new Callable<SofiPayActionHandler>() {
            @Override
            public SofiPayActionHandler call() throws Exception {
                return new SofiPayActionHandler();
            }
        });
        // ActivityActionHandler is served by TopUpActionHandler. Any further binding for
        // ActivityActionHandler would be appended after it, because register never replaces set
        // members.
        ServiceRegistry.<ActivityActionHandler,  TopUpActionHandler>register(ActivityActionHandler.class, TopUpActionHandler.class, new Callable<TopUpActionHandler>() {
            @Override
            public TopUpActionHandler call() throws Exception {
                return new TopUpActionHandler();
            }
        });
        // CashierActionHandler is bound to UpdateCpfAction alone. The class offers no unregister
        // method, so removing a binding means deleting its register call.
        ServiceRegistry.<CashierActionHandler,  UpdateCpfAction>register(CashierActionHandler.class, UpdateCpfAction.class, new Callable<UpdateCpfAction>() {
            @Override
            public UpdateCpfAction call() throws Exception {
                return new UpdateCpfAction();
            }
        });
        // This closes the run of single handler bindings. UpdateCardInfoHandler's set holds
        // UpdateCardInfoActionHandler only.
        ServiceRegistry.<UpdateCardInfoHandler,  UpdateCardInfoActionHandler>register(UpdateCardInfoHandler.class, UpdateCardInfoActionHandler.class, new Callable<UpdateCardInfoActionHandler>() {
            @Override
            public UpdateCardInfoActionHandler call() throws Exception {
                return new UpdateCardInfoActionHandler();
            }
        });
        // ThreeDsLauncher resolves to GlobalMerchantResponseHandler. The bound P extends S
        // guarantees that the implementation is a ThreeDsLauncher despite the unrelated name.
        ServiceRegistry.<ThreeDsLauncher,  GlobalMerchantResponseHandler>register(ThreeDsLauncher.class, GlobalMerchantResponseHandler.class, new Callable<GlobalMerchantResponseHandler>() {
            @Override
            public GlobalMerchantResponseHandler call() throws Exception {
                return new GlobalMerchantResponseHandler();
            }
        });
        // Three keys from pay.bridge follow, each bound to one class from payment.bridge. The
        // lookup for each key returns a singleton set.
        ServiceRegistry.<PayActivityHandler,  EnterprisePaymentGate>register(PayActivityHandler.class, EnterprisePaymentGate.class, new Callable<EnterprisePaymentGate>() {
            @Override
            public EnterprisePaymentGate call() throws Exception {
                return new EnterprisePaymentGate();
            }
        });
        // This is the second of the three pay.bridge keys, with one implementation.
        ServiceRegistry.<PayPalHandler,  PayPalGate>register(PayPalHandler.class, PayPalGate.class, new Callable<PayPalGate>() {
            @Override
            public PayPalGate call() throws Exception {
                return new PayPalGate();
            }
        });
        // This is the last of the three pay.bridge keys, also with a single implementation.
        ServiceRegistry.<PayPayHandler,  PayPayGate>register(PayPayHandler.class, PayPayGate.class, new Callable<PayPayGate>() {
            @Override
            public PayPayGate call() throws Exception {
                return new PayPayGate();
            }
        });
        // CashierUserBridge is bound to PixCreditJsBridge only.
        ServiceRegistry.<CashierUserBridge,  PixCreditJsBridge>register(CashierUserBridge.class, PixCreditJsBridge.class, new Callable<PixCreditJsBridge>() {
            @Override
            public PixCreditJsBridge call() throws Exception {
                return new PixCreditJsBridge();
            }
        });
        // CashierLauncher, CashierNavigator and PayLauncher are three distinct keys. Each receives
        // one implementation, and the three lookups never share results.
        ServiceRegistry.<CashierLauncher,  CashierRouter>register(CashierLauncher.class, CashierRouter.class, new Callable<CashierRouter>() {
            @Override
            public CashierRouter call() throws Exception {
                return new CashierRouter();
            }
        });
        // CashierNavigator resolves to GlobalCashierProcessorImpl.
        ServiceRegistry.<CashierNavigator,  GlobalCashierProcessorImpl>register(CashierNavigator.class, GlobalCashierProcessorImpl.class, new Callable<GlobalCashierProcessorImpl>() {
            @Override
            public GlobalCashierProcessorImpl call() throws Exception {
                return new GlobalCashierProcessorImpl();
            }
        });
        // PayLauncher resolves to SodaCashierService.
        ServiceRegistry.<PayLauncher,  SodaCashierService>register(PayLauncher.class, SodaCashierService.class, new Callable<SodaCashierService>() {
            @Override
            public SodaCashierService call() throws Exception {
                return new SodaCashierService();
            }
        });
        // KycCenterLauncher is served by MembershipServiceImpl. MembershipService itself is bound
        // further down to a different class, MembershipProcessorImpl, so the two keys give
        // unrelated answers.
        ServiceRegistry.<KycCenterLauncher,  MembershipServiceImpl>register(KycCenterLauncher.class, MembershipServiceImpl.class, new Callable<MembershipServiceImpl>() {
            @Override
            public MembershipServiceImpl call() throws Exception {
                return new MembershipServiceImpl();
            }
        });
        // MembershipInitializer maps to MembershipInitImpl. The membership keys from here to
        // MembershipDevice each hold one class.
        ServiceRegistry.<MembershipInitializer,  MembershipInitImpl>register(MembershipInitializer.class, MembershipInitImpl.class, new Callable<MembershipInitImpl>() {
            @Override
            public MembershipInitImpl call() throws Exception {
                return new MembershipInitImpl();
            }
        });
        // JsBridgeHandler resolves to MembershipJSProcessorImpl.
        ServiceRegistry.<JsBridgeHandler,  MembershipJSProcessorImpl>register(JsBridgeHandler.class, MembershipJSProcessorImpl.class, new Callable<MembershipJSProcessorImpl>() {
            @Override
            public MembershipJSProcessorImpl call() throws Exception {
                return new MembershipJSProcessorImpl();
            }
        });
        // EventSource resolves to LiveEventHolder. Because createInstance returns a new object per
        // call, two callers that each call it hold separate LiveEventHolder objects.
        ServiceRegistry.<EventSource,  LiveEventHolder>register(EventSource.class, LiveEventHolder.class, new Callable<LiveEventHolder>() {
            @Override
            public LiveEventHolder call() throws Exception {
                return new LiveEventHolder();
            }
        });
        // MembershipService maps to MembershipProcessorImpl, not to the MembershipServiceImpl
        // registered above under KycCenterLauncher.
        ServiceRegistry.<MembershipService,  MembershipProcessorImpl>register(MembershipService.class, MembershipProcessorImpl.class, new Callable<MembershipProcessorImpl>() {
            @Override
            public MembershipProcessorImpl call() throws Exception {
                return new MembershipProcessorImpl();
            }
        });
        // ChannelProvider resolves to MembershipTokenProvider.
        ServiceRegistry.<ChannelProvider,  MembershipTokenProvider>register(ChannelProvider.class, MembershipTokenProvider.class, new Callable<MembershipTokenProvider>() {
            @Override
            public MembershipTokenProvider call() throws Exception {
                return new MembershipTokenProvider();
            }
        });
        // MembershipDevice resolves to MembershipDeviceService. This closes the membership group.
        ServiceRegistry.<MembershipDevice,  MembershipDeviceService>register(MembershipDevice.class, MembershipDeviceService.class, new Callable<MembershipDeviceService>() {
            @Override
            public MembershipDeviceService call() throws Exception {
                return new MembershipDeviceService();
            }
        });
        // This starts seven ShareHandler bindings. The set created here keeps insertion order, so
        // CopyLinkShare is index 0 and the last call in this run supplies index 6.
        ServiceRegistry.<ShareHandler,  CopyLinkShare>register(ShareHandler.class, CopyLinkShare.class, new Callable<CopyLinkShare>() {
            @Override
            public CopyLinkShare call() throws Exception {
                return new CopyLinkShare();
            }
        });
        // EmailShare is index 1 of the ShareHandler set.
        ServiceRegistry.<ShareHandler,  EmailShare>register(ShareHandler.class, EmailShare.class, new Callable<EmailShare>() {
            @Override
            public EmailShare call() throws Exception {
                return new EmailShare();
            }
        });
        // This is index 2 of the ShareHandler set.
        ServiceRegistry.<ShareHandler,  FacebookShare>register(ShareHandler.class, FacebookShare.class, new Callable<FacebookShare>() {
            @Override
            public FacebookShare call() throws Exception {
                return new FacebookShare();
            }
        });
        // This is index 3 of the ShareHandler set. Inserting a new share class between existing
        // calls shifts every later index by one.
        ServiceRegistry.<ShareHandler,  LineShare>register(ShareHandler.class, LineShare.class, new Callable<LineShare>() {
            @Override
            public LineShare call() throws Exception {
                return new LineShare();
            }
        });
        // This is index 4 of the ShareHandler set.
        ServiceRegistry.<ShareHandler,  MessengerShare>register(ShareHandler.class, MessengerShare.class, new Callable<MessengerShare>() {
            @Override
            public MessengerShare call() throws Exception {
                return new MessengerShare();
            }
        });
        // SmsShare is index 5 of the ShareHandler set.
        ServiceRegistry.<ShareHandler,  SmsShare>register(ShareHandler.class, SmsShare.class, new Callable<SmsShare>() {
            @Override
            public SmsShare call() throws Exception {
                return new SmsShare();
            }
        });
        // This is the seventh and final ShareHandler binding, which closes the set at seven
        // elements.
        ServiceRegistry.<ShareHandler,  WhatsAppShare>register(ShareHandler.class, WhatsAppShare.class, new Callable<WhatsAppShare>() {
            @Override
            public WhatsAppShare call() throws Exception {
                return new WhatsAppShare();
            }
        });
        // WalletInitAction is bound to CustomCameraInitAction. The key and the class come from
        // different packages and are linked only through this call.
        ServiceRegistry.<WalletInitAction,  CustomCameraInitAction>register(WalletInitAction.class, CustomCameraInitAction.class, new Callable<CustomCameraInitAction>() {
            @Override
            public CustomCameraInitAction call() throws Exception {
                return new CustomCameraInitAction();
            }
        });
        // IWalletDRouterCallBack resolves to WalletDRouterCallBack. The key and the implementation
        // differ only by the leading I.
        ServiceRegistry.<IWalletDRouterCallBack,  WalletDRouterCallBack>register(IWalletDRouterCallBack.class, WalletDRouterCallBack.class, new Callable<WalletDRouterCallBack>() {
            @Override
            public WalletDRouterCallBack call() throws Exception {
                return new WalletDRouterCallBack();
            }
        });
        // IWalletService has one implementation, WalletServiceProvider.
        ServiceRegistry.<IWalletService,  WalletServiceProvider>register(IWalletService.class, WalletServiceProvider.class, new Callable<WalletServiceProvider>() {
            @Override
            public WalletServiceProvider call() throws Exception {
                return new WalletServiceProvider();
            }
        });
        // WPushMsgListener resolves to WCommonPushListener.
        ServiceRegistry.<WPushMsgListener,  WCommonPushListener>register(WPushMsgListener.class, WCommonPushListener.class, new Callable<WCommonPushListener>() {
            @Override
            public WCommonPushListener call() throws Exception {
                return new WCommonPushListener();
            }
        });
        // IWalletUIInitService resolves to WalletUIInitServiceImpl, which closes the wallet group.
        ServiceRegistry.<IWalletUIInitService,  WalletUIInitServiceImpl>register(IWalletUIInitService.class, WalletUIInitServiceImpl.class, new Callable<WalletUIInitServiceImpl>() {
            @Override
            public WalletUIInitServiceImpl call() throws Exception {
                return new WalletUIInitServiceImpl();
            }
        });
        // This is the first of two SdkPlugin bindings. OmegaPlugin comes before ApolloPlugin in
        // iteration order because it is registered first.
        ServiceRegistry.<SdkPlugin,  OmegaPlugin>register(SdkPlugin.class, OmegaPlugin.class, new Callable<OmegaPlugin>() {
            @Override
            public OmegaPlugin call() throws Exception {
                return new OmegaPlugin();
            }
        });
        // This appends ApolloPlugin as index 1 of the SdkPlugin set.
        ServiceRegistry.<SdkPlugin,  ApolloPlugin>register(SdkPlugin.class, ApolloPlugin.class, new Callable<ApolloPlugin>() {
            @Override
            public ApolloPlugin call() throws Exception {
                return new ApolloPlugin();
            }
        });
        // UtilitiesService resolves to CsUtilitiesServiceProvider.
        ServiceRegistry.<UtilitiesService,  CsUtilitiesServiceProvider>register(UtilitiesService.class, CsUtilitiesServiceProvider.class, new Callable<CsUtilitiesServiceProvider>() {
            @Override
            public CsUtilitiesServiceProvider call() throws Exception {
                return new CsUtilitiesServiceProvider();
            }
        });
        // A run of single bindings for the com.didi.sdk.ms interfaces begins here. Each key gets
        // exactly one implementation, so every lookup in this run yields a one-element set.
        ServiceRegistry.<IAdOperation,  GMSAdOperation>register(IAdOperation.class, GMSAdOperation.class, new Callable<GMSAdOperation>() {
            @Override
            public GMSAdOperation call() throws Exception {
                return new GMSAdOperation();
            }
        });
        // IAnalytics has one implementation.
        ServiceRegistry.<IAnalytics,  GMSAnalytics>register(IAnalytics.class, GMSAnalytics.class, new Callable<GMSAnalytics>() {
            @Override
            public GMSAnalytics call() throws Exception {
                return new GMSAnalytics();
            }
        });
        // ICollector has one implementation.
        ServiceRegistry.<ICollector,  GMSCollector>register(ICollector.class, GMSCollector.class, new Callable<GMSCollector>() {
            @Override
            public GMSCollector call() throws Exception {
                return new GMSCollector();
            }
        });
        // IAccountChooser has one implementation.
        ServiceRegistry.<IAccountChooser,  GMSAccountChooser>register(IAccountChooser.class, GMSAccountChooser.class, new Callable<GMSAccountChooser>() {
            @Override
            public GMSAccountChooser call() throws Exception {
                return new GMSAccountChooser();
            }
        });
        // IMSType has one implementation.
        ServiceRegistry.<IMSType,  GMSType>register(IMSType.class, GMSType.class, new Callable<GMSType>() {
            @Override
            public GMSType call() throws Exception {
                return new GMSType();
            }
        });
        // IAppUpdateManager has one implementation.
        ServiceRegistry.<IAppUpdateManager,  GMSAppUpdateManager>register(IAppUpdateManager.class, GMSAppUpdateManager.class, new Callable<GMSAppUpdateManager>() {
            @Override
            public GMSAppUpdateManager call() throws Exception {
                return new GMSAppUpdateManager();
            }
        });
        // ITokenOperation has one implementation, which ends the ms run.
        ServiceRegistry.<ITokenOperation,  GMSTokenOperation>register(ITokenOperation.class, GMSTokenOperation.class, new Callable<GMSTokenOperation>() {
            @Override
            public GMSTokenOperation call() throws Exception {
                return new GMSTokenOperation();
            }
        });
        // PushService is bound to PushServiceDefault only.
        ServiceRegistry.<PushService,  PushServiceDefault>register(PushService.class, PushServiceDefault.class, new Callable<PushServiceDefault>() {
            @Override
            public PushServiceDefault call() throws Exception {
                return new PushServiceDefault();
            }
        });
        // NamedItem resolves to DriverAdapter. The key name reveals nothing about the adapter, so
        // this line is where that binding is defined.
        ServiceRegistry.<NamedItem,  DriverAdapter>register(NamedItem.class, DriverAdapter.class, new Callable<DriverAdapter>() {
            @Override
            public DriverAdapter call() throws Exception {
                return new DriverAdapter();
            }
        });
        // This opens six PushEventListener bindings. Their order is PushDnsRefresher,
        // PushReadyListener, PushEventHandler, PushBaseService, ReconnectMonitor,
        // PushStateObserver, and any caller that iterates the set reaches them in that sequence.
        ServiceRegistry.<PushEventListener,  PushDnsRefresher>register(PushEventListener.class, PushDnsRefresher.class, new Callable<PushDnsRefresher>() {
            @Override
            public PushDnsRefresher call() throws Exception {
                return new PushDnsRefresher();
            }
        });
        // PushReadyListener is index 1 of the PushEventListener set.
        ServiceRegistry.<PushEventListener,  PushReadyListener>register(PushEventListener.class, PushReadyListener.class, new Callable<PushReadyListener>() {
            @Override
            public PushReadyListener call() throws Exception {
                return new PushReadyListener();
            }
        });
        // PushEventHandler is index 2 of the PushEventListener set.
        ServiceRegistry.<PushEventListener,  PushEventHandler>register(PushEventListener.class, PushEventHandler.class, new Callable<PushEventHandler>() {
            @Override
            public PushEventHandler call() throws Exception {
                return new PushEventHandler();
            }
        });
        // PushBaseService is index 3 of the PushEventListener set.
        ServiceRegistry.<PushEventListener,  PushBaseService>register(PushEventListener.class, PushBaseService.class, new Callable<PushBaseService>() {
            @Override
            public PushBaseService call() throws Exception {
                return new PushBaseService();
            }
        });
        // ReconnectMonitor is index 4 of the PushEventListener set.
        ServiceRegistry.<PushEventListener,  ReconnectMonitor>register(PushEventListener.class, ReconnectMonitor.class, new Callable<ReconnectMonitor>() {
            @Override
            public ReconnectMonitor call() throws Exception {
                return new ReconnectMonitor();
            }
        });
        // This is the last PushEventListener binding. The set is complete after this call, and no
        // shown code changes it again.
        ServiceRegistry.<PushEventListener,  PushStateObserver>register(PushEventListener.class, PushStateObserver.class, new Callable<PushStateObserver>() {
            @Override
            public PushStateObserver call() throws Exception {
                return new PushStateObserver();
            }
        });
        // Consumer2 has one implementation, PushMessageHandler.
        ServiceRegistry.<Consumer2,  PushMessageHandler>register(Consumer2.class, PushMessageHandler.class, new Callable<PushMessageHandler>() {
            @Override
            public PushMessageHandler call() throws Exception {
                return new PushMessageHandler();
            }
        });
        // This is the first of three TrackListener bindings, in the order PushOmegaTracker,
        // PushBaseEntity, PushUiTracker.
        ServiceRegistry.<TrackListener,  PushOmegaTracker>register(TrackListener.class, PushOmegaTracker.class, new Callable<PushOmegaTracker>() {
            @Override
            public PushOmegaTracker call() throws Exception {
                return new PushOmegaTracker();
            }
        });
        // PushBaseEntity joins the TrackListener set here and is registered again under
        // PushEntityProvider below. The factory stored now is overwritten by that later call, but
        // both Callables construct the same class, so createInstance(PushBaseEntity.class) behaves
        // the same.
        ServiceRegistry.<TrackListener,  PushBaseEntity>register(TrackListener.class, PushBaseEntity.class, new Callable<PushBaseEntity>() {
            @Override
            public PushBaseEntity call() throws Exception {
                return new PushBaseEntity();
            }
        });
        // PushUiTracker is the third and last TrackListener element.
        ServiceRegistry.<TrackListener,  PushUiTracker>register(TrackListener.class, PushUiTracker.class, new Callable<PushUiTracker>() {
            @Override
            public PushUiTracker call() throws Exception {
                return new PushUiTracker();
            }
        });
        // This is the second registration of PushBaseEntity. The implementations map gains the new
        // key PushEntityProvider, while factories.put replaces the Callable stored by the
        // TrackListener binding.
        ServiceRegistry.<PushEntityProvider,  PushBaseEntity>register(PushEntityProvider.class, PushBaseEntity.class, new Callable<PushBaseEntity>() {
            @Override
            public PushBaseEntity call() throws Exception {
                // Because every call makes a new object, a PushBaseEntity obtained as a
                // TrackListener and one obtained as a PushEntityProvider are distinct instances
                // unless a caller keeps and shares one.
                return new PushBaseEntity();
            }
        });
        // IGlobalUniPayActivityProxy maps to GlobalUniPayActivityProxy. The key and the class
        // differ only by the leading I.
        ServiceRegistry.<IGlobalUniPayActivityProxy,  GlobalUniPayActivityProxy>register(IGlobalUniPayActivityProxy.class, GlobalUniPayActivityProxy.class, new Callable<GlobalUniPayActivityProxy>() {
            @Override
            public GlobalUniPayActivityProxy call() throws Exception {
                return new GlobalUniPayActivityProxy();
            }
        });
        // IUnifiedPayConstant resolves to UnifiedPayConstantProvider.
        ServiceRegistry.<IUnifiedPayConstant,  UnifiedPayConstantProvider>register(IUnifiedPayConstant.class, UnifiedPayConstantProvider.class, new Callable<UnifiedPayConstantProvider>() {
            @Override
            public UnifiedPayConstantProvider call() throws Exception {
                return new UnifiedPayConstantProvider();
            }
        });
        // Five login API types follow, each paired with the class of the same name plus Impl. All
        // five keys are separate, so a lookup for one never returns another's implementation.
        ServiceRegistry.<LoginActionApi,  LoginActionApiImpl>register(LoginActionApi.class, LoginActionApiImpl.class, new Callable<LoginActionApiImpl>() {
            @Override
            public LoginActionApiImpl call() throws Exception {
                return new LoginActionApiImpl();
            }
        });
        // LoginInfoApi resolves to LoginInfoApiImpl.
        ServiceRegistry.<LoginInfoApi,  LoginInfoApiImpl>register(LoginInfoApi.class, LoginInfoApiImpl.class, new Callable<LoginInfoApiImpl>() {
            @Override
            public LoginInfoApiImpl call() throws Exception {
                return new LoginInfoApiImpl();
            }
        });
        // LoginConfigApi resolves to LoginConfigApiImpl.
        ServiceRegistry.<LoginConfigApi,  LoginConfigApiImpl>register(LoginConfigApi.class, LoginConfigApiImpl.class, new Callable<LoginConfigApiImpl>() {
            @Override
            public LoginConfigApiImpl call() throws Exception {
                return new LoginConfigApiImpl();
            }
        });
        // LoginListenerApi resolves to LoginListenerApiImpl.
        ServiceRegistry.<LoginListenerApi,  LoginListenerApiImpl>register(LoginListenerApi.class, LoginListenerApiImpl.class, new Callable<LoginListenerApiImpl>() {
            @Override
            public LoginListenerApiImpl call() throws Exception {
                return new LoginListenerApiImpl();
            }
        });
        // LoginFunctionApi resolves to LoginFunctionApiImpl, the last of the five login bindings.
        ServiceRegistry.<LoginFunctionApi,  LoginFunctionApiImpl>register(LoginFunctionApi.class, LoginFunctionApiImpl.class, new Callable<LoginFunctionApiImpl>() {
            @Override
            public LoginFunctionApiImpl call() throws Exception {
                return new LoginFunctionApiImpl();
            }
        });
        // CompassService is bound to CompassBridge.
        ServiceRegistry.<CompassService,  CompassBridge>register(CompassService.class, CompassBridge.class, new Callable<CompassBridge>() {
            @Override
            public CompassBridge call() throws Exception {
                return new CompassBridge();
            }
        });
        // LocationConfig resolves to LocationConfigImpl. LocationLogger and LocationNetClient
        // below follow the same one-to-one pattern with classes from location.impl.
        ServiceRegistry.<LocationConfig,  LocationConfigImpl>register(LocationConfig.class, LocationConfigImpl.class, new Callable<LocationConfigImpl>() {
            @Override
            public LocationConfigImpl call() throws Exception {
                return new LocationConfigImpl();
            }
        });
        // This is the first of two DLocationPlugin bindings: VDRLocationPlugin first,
        // DefaultDLocationPlugin second. The registry gives the default class no special status;
        // it is simply the later element of the set.
        ServiceRegistry.<DLocationPlugin,  VDRLocationPlugin>register(DLocationPlugin.class, VDRLocationPlugin.class, new Callable<VDRLocationPlugin>() {
            @Override
            public VDRLocationPlugin call() throws Exception {
                return new VDRLocationPlugin();
            }
        });
        // DefaultDLocationPlugin is index 1 of the DLocationPlugin set.
        ServiceRegistry.<DLocationPlugin,  DefaultDLocationPlugin>register(DLocationPlugin.class, DefaultDLocationPlugin.class, new Callable<DefaultDLocationPlugin>() {
            @Override
            public DefaultDLocationPlugin call() throws Exception {
                return new DefaultDLocationPlugin();
            }
        });
        // FusedLocationProvider has a single implementation.
        ServiceRegistry.<FusedLocationProvider,  GoogleFusedLocationProvider>register(FusedLocationProvider.class, GoogleFusedLocationProvider.class, new Callable<GoogleFusedLocationProvider>() {
            @Override
            public GoogleFusedLocationProvider call() throws Exception {
                return new GoogleFusedLocationProvider();
            }
        });
        // LocationLogger resolves to LocationLoggerImpl.
        ServiceRegistry.<LocationLogger,  LocationLoggerImpl>register(LocationLogger.class, LocationLoggerImpl.class, new Callable<LocationLoggerImpl>() {
            @Override
            public LocationLoggerImpl call() throws Exception {
                return new LocationLoggerImpl();
            }
        });
        // LocationNetClient resolves to LocationNetClientImpl.
        ServiceRegistry.<LocationNetClient,  LocationNetClientImpl>register(LocationNetClient.class, LocationNetClientImpl.class, new Callable<LocationNetClientImpl>() {
            @Override
            public LocationNetClientImpl call() throws Exception {
                return new LocationNetClientImpl();
            }
        });
        // These are three DriverLifecycleListener bindings, in the order FleetAppLifecycle,
        // PushModule, WalletApplicationDelegate. They come from three packages, and the call order
        // here is the only thing that fixes their order.
        ServiceRegistry.<DriverLifecycleListener,  FleetAppLifecycle>register(DriverLifecycleListener.class, FleetAppLifecycle.class, new Callable<FleetAppLifecycle>() {
            @Override
            public FleetAppLifecycle call() throws Exception {
                return new FleetAppLifecycle();
            }
        });
        // PushModule is index 1 of the DriverLifecycleListener set.
        ServiceRegistry.<DriverLifecycleListener,  PushModule>register(DriverLifecycleListener.class, PushModule.class, new Callable<PushModule>() {
            @Override
            public PushModule call() throws Exception {
                return new PushModule();
            }
        });
        // WalletApplicationDelegate is the last DriverLifecycleListener element.
        ServiceRegistry.<DriverLifecycleListener,  WalletApplicationDelegate>register(DriverLifecycleListener.class, WalletApplicationDelegate.class, new Callable<WalletApplicationDelegate>() {
            @Override
            public WalletApplicationDelegate call() throws Exception {
                return new WalletApplicationDelegate();
            }
        });
        // ActivityNavigator is bound to AppNavigator. A run of single bindings for app.facade
        // types follows.
        ServiceRegistry.<ActivityNavigator,  AppNavigator>register(ActivityNavigator.class, AppNavigator.class, new Callable<AppNavigator>() {
            @Override
            public AppNavigator call() throws Exception {
                return new AppNavigator();
            }
        });
        // This is the first registration of this tracker class, under AnalyticsTracker. The class
        // is registered again under AnalyticsApi near the end of the block, which replaces this
        // factory entry with an equivalent Callable.
        ServiceRegistry.<AnalyticsTracker,  AppsFlyerAnalyticsTracker>register(AnalyticsTracker.class, AppsFlyerAnalyticsTracker.class, new Callable<AppsFlyerAnalyticsTracker>() {
            @Override
            public AppsFlyerAnalyticsTracker call() throws Exception {
                return new AppsFlyerAnalyticsTracker();
            }
        });
        // LocaleInfo resolves to LocaleInfoProviderImpl.
        ServiceRegistry.<LocaleInfo,  LocaleInfoProviderImpl>register(LocaleInfo.class, LocaleInfoProviderImpl.class, new Callable<LocaleInfoProviderImpl>() {
            @Override
            public LocaleInfoProviderImpl call() throws Exception {
                return new LocaleInfoProviderImpl();
            }
        });
        // TerminalInfo resolves to DriverAppConfig, and AppInfo below resolves to
        // DriverNetworkConfig. The implementation names do not match their keys, so use these
        // lines when tracing a lookup.
        ServiceRegistry.<TerminalInfo,  DriverAppConfig>register(TerminalInfo.class, DriverAppConfig.class, new Callable<DriverAppConfig>() {
            @Override
            public DriverAppConfig call() throws Exception {
                return new DriverAppConfig();
            }
        });
        // LocationService resolves to LocationProvider.
        ServiceRegistry.<LocationService,  LocationProvider>register(LocationService.class, LocationProvider.class, new Callable<LocationProvider>() {
            @Override
            public LocationProvider call() throws Exception {
                return new LocationProvider();
            }
        });
        // LoginLifecycle resolves to DriverLoginFacade.
        ServiceRegistry.<LoginLifecycle,  DriverLoginFacade>register(LoginLifecycle.class, DriverLoginFacade.class, new Callable<DriverLoginFacade>() {
            @Override
            public DriverLoginFacade call() throws Exception {
                return new DriverLoginFacade();
            }
        });
        // AppInfo resolves to DriverNetworkConfig.
        ServiceRegistry.<AppInfo,  DriverNetworkConfig>register(AppInfo.class, DriverNetworkConfig.class, new Callable<DriverNetworkConfig>() {
            @Override
            public DriverNetworkConfig call() throws Exception {
                return new DriverNetworkConfig();
            }
        });
        // SpiExtension is bound to NoOpSpiImpl. Like every entry, getImplementations returns it
        // whatever the class does.
        ServiceRegistry.<SpiExtension,  NoOpSpiImpl>register(SpiExtension.class, NoOpSpiImpl.class, new Callable<NoOpSpiImpl>() {
            @Override
            public NoOpSpiImpl call() throws Exception {
                return new NoOpSpiImpl();
            }
        });
        // SessionInfo resolves to UserInfoProviderImpl.
        ServiceRegistry.<SessionInfo,  UserInfoProviderImpl>register(SessionInfo.class, UserInfoProviderImpl.class, new Callable<UserInfoProviderImpl>() {
            @Override
            public UserInfoProviderImpl call() throws Exception {
                return new UserInfoProviderImpl();
            }
        });
        // ResultListener maps to ToastLogger.
        ServiceRegistry.<ResultListener,  ToastLogger>register(ResultListener.class, ToastLogger.class, new Callable<ToastLogger>() {
            @Override
            public ToastLogger call() throws Exception {
                return new ToastLogger();
            }
        });
        // ZeusService is bound to ZeusInterceptor. ZeusPushHandler from the same package is
        // registered later under Speaker, which is a different key.
        ServiceRegistry.<ZeusService,  ZeusInterceptor>register(ZeusService.class, ZeusInterceptor.class, new Callable<ZeusInterceptor>() {
            @Override
            public ZeusInterceptor call() throws Exception {
                return new ZeusInterceptor();
            }
        });
        // This opens twenty-one AliasTarget bindings, ending with ViewAlias. Each call adds a
        // different class, so the set grows by one per call and keeps the order written here.
        ServiceRegistry.<AliasTarget,  AbsoluteVelreBex>register(AliasTarget.class, AbsoluteVelreBex.class, new Callable<AbsoluteVelreBex>() {
            @Override
            public AbsoluteVelreBex call() throws Exception {
                return new AbsoluteVelreBex();
            }
        });
        ServiceRegistry.<AliasTarget,  AbsoluteLayoutParamsAlias>register(AliasTarget.class, AbsoluteLayoutParamsAlias.class, new Callable<AbsoluteLayoutParamsAlias>() {
            @Override
            public AbsoluteLayoutParamsAlias call() throws Exception {
                return new AbsoluteLayoutParamsAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  AppCompatEditTextAlias>register(AliasTarget.class, AppCompatEditTextAlias.class, new Callable<AppCompatEditTextAlias>() {
            @Override
            public AppCompatEditTextAlias call() throws Exception {
                return new AppCompatEditTextAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  AppCompatTextViewAlias>register(AliasTarget.class, AppCompatTextViewAlias.class, new Callable<AppCompatTextViewAlias>() {
            @Override
            public AppCompatTextViewAlias call() throws Exception {
                return new AppCompatTextViewAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  ConstraintVelreBex>register(AliasTarget.class, ConstraintVelreBex.class, new Callable<ConstraintVelreBex>() {
            @Override
            public ConstraintVelreBex call() throws Exception {
                return new ConstraintVelreBex();
            }
        });
        // ConstraintLayoutParamsAlias is index 5 of the AliasTarget set.
        ServiceRegistry.<AliasTarget,  ConstraintLayoutParamsAlias>register(AliasTarget.class, ConstraintLayoutParamsAlias.class, new Callable<ConstraintLayoutParamsAlias>() {
            @Override
            public ConstraintLayoutParamsAlias call() throws Exception {
                return new ConstraintLayoutParamsAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  CoordinatorVelreBex>register(AliasTarget.class, CoordinatorVelreBex.class, new Callable<CoordinatorVelreBex>() {
            @Override
            public CoordinatorVelreBex call() throws Exception {
                return new CoordinatorVelreBex();
            }
        });
        ServiceRegistry.<AliasTarget,  CoordinatorLayoutParamsAlias>register(AliasTarget.class, CoordinatorLayoutParamsAlias.class, new Callable<CoordinatorLayoutParamsAlias>() {
            @Override
            public CoordinatorLayoutParamsAlias call() throws Exception {
                return new CoordinatorLayoutParamsAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  EditTextAlias>register(AliasTarget.class, EditTextAlias.class, new Callable<EditTextAlias>() {
            @Override
            public EditTextAlias call() throws Exception {
                return new EditTextAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  FrameVelreBex>register(AliasTarget.class, FrameVelreBex.class, new Callable<FrameVelreBex>() {
            @Override
            public FrameVelreBex call() throws Exception {
                return new FrameVelreBex();
            }
        });
        // FrameLayoutParamsAlias is index 10 of the AliasTarget set.
        ServiceRegistry.<AliasTarget,  FrameLayoutParamsAlias>register(AliasTarget.class, FrameLayoutParamsAlias.class, new Callable<FrameLayoutParamsAlias>() {
            @Override
            public FrameLayoutParamsAlias call() throws Exception {
                return new FrameLayoutParamsAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  GridVelreBex>register(AliasTarget.class, GridVelreBex.class, new Callable<GridVelreBex>() {
            @Override
            public GridVelreBex call() throws Exception {
                return new GridVelreBex();
            }
        });
        ServiceRegistry.<AliasTarget,  GridLayoutParamsAlias>register(AliasTarget.class, GridLayoutParamsAlias.class, new Callable<GridLayoutParamsAlias>() {
            @Override
            public GridLayoutParamsAlias call() throws Exception {
                return new GridLayoutParamsAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  LinearVelreBex>register(AliasTarget.class, LinearVelreBex.class, new Callable<LinearVelreBex>() {
            @Override
            public LinearVelreBex call() throws Exception {
                return new LinearVelreBex();
            }
        });
        ServiceRegistry.<AliasTarget,  LinearLayoutParamsAlias>register(AliasTarget.class, LinearLayoutParamsAlias.class, new Callable<LinearLayoutParamsAlias>() {
            @Override
            public LinearLayoutParamsAlias call() throws Exception {
                return new LinearLayoutParamsAlias();
            }
        });
        // MarginLayoutParamsAlias is index 15 of the AliasTarget set.
        ServiceRegistry.<AliasTarget,  MarginLayoutParamsAlias>register(AliasTarget.class, MarginLayoutParamsAlias.class, new Callable<MarginLayoutParamsAlias>() {
            @Override
            public MarginLayoutParamsAlias call() throws Exception {
                return new MarginLayoutParamsAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  RecyclerViewAlias>register(AliasTarget.class, RecyclerViewAlias.class, new Callable<RecyclerViewAlias>() {
            @Override
            public RecyclerViewAlias call() throws Exception {
                return new RecyclerViewAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  RelativeVelreBex>register(AliasTarget.class, RelativeVelreBex.class, new Callable<RelativeVelreBex>() {
            @Override
            public RelativeVelreBex call() throws Exception {
                return new RelativeVelreBex();
            }
        });
        ServiceRegistry.<AliasTarget,  RelativeLayoutParamsAlias>register(AliasTarget.class, RelativeLayoutParamsAlias.class, new Callable<RelativeLayoutParamsAlias>() {
            @Override
            public RelativeLayoutParamsAlias call() throws Exception {
                return new RelativeLayoutParamsAlias();
            }
        });
        ServiceRegistry.<AliasTarget,  TextViewAlias>register(AliasTarget.class, TextViewAlias.class, new Callable<TextViewAlias>() {
            @Override
            public TextViewAlias call() throws Exception {
                return new TextViewAlias();
            }
        });
        // ViewAlias is index 20, the last AliasTarget element.
        ServiceRegistry.<AliasTarget,  ViewAlias>register(AliasTarget.class, ViewAlias.class, new Callable<ViewAlias>() {
            @Override
            public ViewAlias call() throws Exception {
                return new ViewAlias();
            }
        });
        // RpcClientFactory has a single implementation, HttpRpcClientFactory.
        ServiceRegistry.<RpcClientFactory,  HttpRpcClientFactory>register(RpcClientFactory.class, HttpRpcClientFactory.class, new Callable<HttpRpcClientFactory>() {
            @Override
            public HttpRpcClientFactory call() throws Exception {
                return new HttpRpcClientFactory();
            }
        });
        // Eleven RpcInterceptor bindings begin here. In set order they are AuthInterceptor,
        // HttpHeaderReqInterceptor, WalletRpcCommonParamInterceptor, GlobalDomainInteceptor,
        // BffIntercepter, LoginNetInterceptor, DomainMonitorInterceptor, TeemoInterceptor,
        // IMNetAddHeaderTokenInterceptor, DiChallengeInterceptor, SignInterceptor. Moving a call
        // changes where that class appears to any caller that iterates.
        ServiceRegistry.<RpcInterceptor,  AuthInterceptor>register(RpcInterceptor.class, AuthInterceptor.class, new Callable<AuthInterceptor>() {
            @Override
            public AuthInterceptor call() throws Exception {
                return new AuthInterceptor();
            }
        });
        ServiceRegistry.<RpcInterceptor,  HttpHeaderReqInterceptor>register(RpcInterceptor.class, HttpHeaderReqInterceptor.class, new Callable<HttpHeaderReqInterceptor>() {
            @Override
            public HttpHeaderReqInterceptor call() throws Exception {
                return new HttpHeaderReqInterceptor();
            }
        });
        ServiceRegistry.<RpcInterceptor,  WalletRpcCommonParamInterceptor>register(RpcInterceptor.class, WalletRpcCommonParamInterceptor.class, new Callable<WalletRpcCommonParamInterceptor>() {
            @Override
            public WalletRpcCommonParamInterceptor call() throws Exception {
                return new WalletRpcCommonParamInterceptor();
            }
        });
        // GlobalDomainInteceptor is index 3 and BffIntercepter below is index 4. Their spellings
        // must match the declared class names exactly, or the code does not compile.
        ServiceRegistry.<RpcInterceptor,  GlobalDomainInteceptor>register(RpcInterceptor.class, GlobalDomainInteceptor.class, new Callable<GlobalDomainInteceptor>() {
            @Override
            public GlobalDomainInteceptor call() throws Exception {
                return new GlobalDomainInteceptor();
            }
        });
        ServiceRegistry.<RpcInterceptor,  BffIntercepter>register(RpcInterceptor.class, BffIntercepter.class, new Callable<BffIntercepter>() {
            @Override
            public BffIntercepter call() throws Exception {
                return new BffIntercepter();
            }
        });
        ServiceRegistry.<RpcInterceptor,  LoginNetInterceptor>register(RpcInterceptor.class, LoginNetInterceptor.class, new Callable<LoginNetInterceptor>() {
            @Override
            public LoginNetInterceptor call() throws Exception {
                return new LoginNetInterceptor();
            }
        });
        // DomainMonitorInterceptor is index 6 of the RpcInterceptor set.
        ServiceRegistry.<RpcInterceptor,  DomainMonitorInterceptor>register(RpcInterceptor.class, DomainMonitorInterceptor.class, new Callable<DomainMonitorInterceptor>() {
            @Override
            public DomainMonitorInterceptor call() throws Exception {
                return new DomainMonitorInterceptor();
            }
        });
        ServiceRegistry.<RpcInterceptor,  TeemoInterceptor>register(RpcInterceptor.class, TeemoInterceptor.class, new Callable<TeemoInterceptor>() {
            @Override
            public TeemoInterceptor call() throws Exception {
                return new TeemoInterceptor();
            }
        });
        ServiceRegistry.<RpcInterceptor,  IMNetAddHeaderTokenInterceptor>register(RpcInterceptor.class, IMNetAddHeaderTokenInterceptor.class, new Callable<IMNetAddHeaderTokenInterceptor>() {
            @Override
            public IMNetAddHeaderTokenInterceptor call() throws Exception {
                return new IMNetAddHeaderTokenInterceptor();
            }
        });
        ServiceRegistry.<RpcInterceptor,  DiChallengeInterceptor>register(RpcInterceptor.class, DiChallengeInterceptor.class, new Callable<DiChallengeInterceptor>() {
            @Override
            public DiChallengeInterceptor call() throws Exception {
                return new DiChallengeInterceptor();
            }
        });
        // SignInterceptor is the eleventh and final RpcInterceptor element.
        ServiceRegistry.<RpcInterceptor,  SignInterceptor>register(RpcInterceptor.class, SignInterceptor.class, new Callable<SignInterceptor>() {
            @Override
            public SignInterceptor call() throws Exception {
                return new SignInterceptor();
            }
        });
        // These are two NetworkModule bindings, DefaultNetworkModule at index 0 and
        // HttpRpcNetworkModule at index 1.
        ServiceRegistry.<NetworkModule,  DefaultNetworkModule>register(NetworkModule.class, DefaultNetworkModule.class, new Callable<DefaultNetworkModule>() {
            @Override
            public DefaultNetworkModule call() throws Exception {
                return new DefaultNetworkModule();
            }
        });
        ServiceRegistry.<NetworkModule,  HttpRpcNetworkModule>register(NetworkModule.class, HttpRpcNetworkModule.class, new Callable<HttpRpcNetworkModule>() {
            @Override
            public HttpRpcNetworkModule call() throws Exception {
                return new HttpRpcNetworkModule();
            }
        });
        // IAppFlyer has a single implementation.
        ServiceRegistry.<IAppFlyer,  DDGmsAppFlyer>register(IAppFlyer.class, DDGmsAppFlyer.class, new Callable<DDGmsAppFlyer>() {
            @Override
            public DDGmsAppFlyer call() throws Exception {
                return new DDGmsAppFlyer();
            }
        });
        // DownloadEnvironment resolves to OfflinePkgConfig.
        ServiceRegistry.<DownloadEnvironment,  OfflinePkgConfig>register(DownloadEnvironment.class, OfflinePkgConfig.class, new Callable<OfflinePkgConfig>() {
            @Override
            public OfflinePkgConfig call() throws Exception {
                return new OfflinePkgConfig();
            }
        });
        // ComponentConfig, ComponentLogger and ComponentRouter each map to the Impl class of the
        // same name from app.component.impl.
        ServiceRegistry.<ComponentConfig,  ComponentConfigImpl>register(ComponentConfig.class, ComponentConfigImpl.class, new Callable<ComponentConfigImpl>() {
            @Override
            public ComponentConfigImpl call() throws Exception {
                return new ComponentConfigImpl();
            }
        });
        ServiceRegistry.<ComponentLogger,  ComponentLoggerImpl>register(ComponentLogger.class, ComponentLoggerImpl.class, new Callable<ComponentLoggerImpl>() {
            @Override
            public ComponentLoggerImpl call() throws Exception {
                return new ComponentLoggerImpl();
            }
        });
        ServiceRegistry.<ComponentRouter,  ComponentRouterImpl>register(ComponentRouter.class, ComponentRouterImpl.class, new Callable<ComponentRouterImpl>() {
            @Override
            public ComponentRouterImpl call() throws Exception {
                return new ComponentRouterImpl();
            }
        });
        // HybridService is served by HybridLauncher. ShareComponent below is served by
        // ShareRouter, and WalletComponent2 by UniPayComponent.
        ServiceRegistry.<HybridService,  HybridLauncher>register(HybridService.class, HybridLauncher.class, new Callable<HybridLauncher>() {
            @Override
            public HybridLauncher call() throws Exception {
                return new HybridLauncher();
            }
        });
        ServiceRegistry.<ShareComponent,  ShareRouter>register(ShareComponent.class, ShareRouter.class, new Callable<ShareRouter>() {
            @Override
            public ShareRouter call() throws Exception {
                return new ShareRouter();
            }
        });
        ServiceRegistry.<WalletComponent2,  UniPayComponent>register(WalletComponent2.class, UniPayComponent.class, new Callable<UniPayComponent>() {
            @Override
            public UniPayComponent call() throws Exception {
                return new UniPayComponent();
            }
        });
        // These are three IDomainService bindings, in the order OmegaDomainService,
        // MasDomainService, ApiDomainService.
        ServiceRegistry.<IDomainService,  OmegaDomainService>register(IDomainService.class, OmegaDomainService.class, new Callable<OmegaDomainService>() {
            @Override
            public OmegaDomainService call() throws Exception {
                return new OmegaDomainService();
            }
        });
        ServiceRegistry.<IDomainService,  MasDomainService>register(IDomainService.class, MasDomainService.class, new Callable<MasDomainService>() {
            @Override
            public MasDomainService call() throws Exception {
                return new MasDomainService();
            }
        });
        // ApiDomainService is the third and last IDomainService element.
        ServiceRegistry.<IDomainService,  ApiDomainService>register(IDomainService.class, ApiDomainService.class, new Callable<ApiDomainService>() {
            @Override
            public ApiDomainService call() throws Exception {
                return new ApiDomainService();
            }
        });
        // Fifty InitJob bindings follow, the largest set in the registry. FleetInit is index 0 and
        // AppExitWatcher is index 49. The classes come from several packages, and their order in
        // the set is exactly the order of these calls.
        ServiceRegistry.<InitJob,  FleetInit>register(InitJob.class, FleetInit.class, new Callable<FleetInit>() {
            @Override
            public FleetInit call() throws Exception {
                return new FleetInit();
            }
        });
        // The core.app.init classes run from here to WalletInitializer in alphabetical order by
        // simple name. Adding a new one in its alphabetical place shifts the index of every later
        // InitJob entry by one.
        ServiceRegistry.<InitJob,  ApmInitializer>register(InitJob.class, ApmInitializer.class, new Callable<ApmInitializer>() {
            @Override
            public ApmInitializer call() throws Exception {
                return new ApmInitializer();
            }
        });
        ServiceRegistry.<InitJob,  ApolloCheckInitializer>register(InitJob.class, ApolloCheckInitializer.class, new Callable<ApolloCheckInitializer>() {
            @Override
            public ApolloCheckInitializer call() throws Exception {
                return new ApolloCheckInitializer();
            }
        });
        ServiceRegistry.<InitJob,  ApolloConfigInitializer>register(InitJob.class, ApolloConfigInitializer.class, new Callable<ApolloConfigInitializer>() {
            @Override
            public ApolloConfigInitializer call() throws Exception {
                return new ApolloConfigInitializer();
            }
        });
        ServiceRegistry.<InitJob,  AppsFlyerConfigInitializer>register(InitJob.class, AppsFlyerConfigInitializer.class, new Callable<AppsFlyerConfigInitializer>() {
            @Override
            public AppsFlyerConfigInitializer call() throws Exception {
                return new AppsFlyerConfigInitializer();
            }
        });
        ServiceRegistry.<InitJob,  AppsFlyerInitializer>register(InitJob.class, AppsFlyerInitializer.class, new Callable<AppsFlyerInitializer>() {
            @Override
            public AppsFlyerInitializer call() throws Exception {
                return new AppsFlyerInitializer();
            }
        });
        // BatteryMonitorInitializer is index 6 of the InitJob set.
        ServiceRegistry.<InitJob,  BatteryMonitorInitializer>register(InitJob.class, BatteryMonitorInitializer.class, new Callable<BatteryMonitorInitializer>() {
            @Override
            public BatteryMonitorInitializer call() throws Exception {
                return new BatteryMonitorInitializer();
            }
        });
        ServiceRegistry.<InitJob,  CollectInitializer>register(InitJob.class, CollectInitializer.class, new Callable<CollectInitializer>() {
            @Override
            public CollectInitializer call() throws Exception {
                return new CollectInitializer();
            }
        });
        ServiceRegistry.<InitJob,  CommonStyleInitializer>register(InitJob.class, CommonStyleInitializer.class, new Callable<CommonStyleInitializer>() {
            @Override
            public CommonStyleInitializer call() throws Exception {
                return new CommonStyleInitializer();
            }
        });
        ServiceRegistry.<InitJob,  ComponentLoaderInitializer>register(InitJob.class, ComponentLoaderInitializer.class, new Callable<ComponentLoaderInitializer>() {
            @Override
            public ComponentLoaderInitializer call() throws Exception {
                return new ComponentLoaderInitializer();
            }
        });
        ServiceRegistry.<InitJob,  DAdjustInitializer>register(InitJob.class, DAdjustInitializer.class, new Callable<DAdjustInitializer>() {
            @Override
            public DAdjustInitializer call() throws Exception {
                return new DAdjustInitializer();
            }
        });
        ServiceRegistry.<InitJob,  DomainMonitorInitializer>register(InitJob.class, DomainMonitorInitializer.class, new Callable<DomainMonitorInitializer>() {
            @Override
            public DomainMonitorInitializer call() throws Exception {
                return new DomainMonitorInitializer();
            }
        });
        ServiceRegistry.<InitJob,  ElvishInitializer>register(InitJob.class, ElvishInitializer.class, new Callable<ElvishInitializer>() {
            @Override
            public ElvishInitializer call() throws Exception {
                return new ElvishInitializer();
            }
        });
        ServiceRegistry.<InitJob,  EventBusInitializer>register(InitJob.class, EventBusInitializer.class, new Callable<EventBusInitializer>() {
            @Override
            public EventBusInitializer call() throws Exception {
                return new EventBusInitializer();
            }
        });
        // FcmInitializer is index 14 of the InitJob set.
        ServiceRegistry.<InitJob,  FcmInitializer>register(InitJob.class, FcmInitializer.class, new Callable<FcmInitializer>() {
            @Override
            public FcmInitializer call() throws Exception {
                return new FcmInitializer();
            }
        });
        ServiceRegistry.<InitJob,  KotlinExtInitializer>register(InitJob.class, KotlinExtInitializer.class, new Callable<KotlinExtInitializer>() {
            @Override
            public KotlinExtInitializer call() throws Exception {
                return new KotlinExtInitializer();
            }
        });
        ServiceRegistry.<InitJob,  LandscapeInitializer>register(InitJob.class, LandscapeInitializer.class, new Callable<LandscapeInitializer>() {
            @Override
            public LandscapeInitializer call() throws Exception {
                return new LandscapeInitializer();
            }
        });
        ServiceRegistry.<InitJob,  LanguageInitializer>register(InitJob.class, LanguageInitializer.class, new Callable<LanguageInitializer>() {
            @Override
            public LanguageInitializer call() throws Exception {
                return new LanguageInitializer();
            }
        });
        ServiceRegistry.<InitJob,  LifecycleInitializer>register(InitJob.class, LifecycleInitializer.class, new Callable<LifecycleInitializer>() {
            @Override
            public LifecycleInitializer call() throws Exception {
                return new LifecycleInitializer();
            }
        });
        ServiceRegistry.<InitJob,  LocaleManagerInitializer>register(InitJob.class, LocaleManagerInitializer.class, new Callable<LocaleManagerInitializer>() {
            @Override
            public LocaleManagerInitializer call() throws Exception {
                return new LocaleManagerInitializer();
            }
        });
        ServiceRegistry.<InitJob,  LocationCheckInitializer>register(InitJob.class, LocationCheckInitializer.class, new Callable<LocationCheckInitializer>() {
            @Override
            public LocationCheckInitializer call() throws Exception {
                return new LocationCheckInitializer();
            }
        });
        ServiceRegistry.<InitJob,  LocationInitializer>register(InitJob.class, LocationInitializer.class, new Callable<LocationInitializer>() {
            @Override
            public LocationInitializer call() throws Exception {
                return new LocationInitializer();
            }
        });
        // LoginInitializer is index 22 of the InitJob set.
        ServiceRegistry.<InitJob,  LoginInitializer>register(InitJob.class, LoginInitializer.class, new Callable<LoginInitializer>() {
            @Override
            public LoginInitializer call() throws Exception {
                return new LoginInitializer();
            }
        });
        ServiceRegistry.<InitJob,  MeterInitializer>register(InitJob.class, MeterInitializer.class, new Callable<MeterInitializer>() {
            @Override
            public MeterInitializer call() throws Exception {
                return new MeterInitializer();
            }
        });
        ServiceRegistry.<InitJob,  PermissionDescriptionInitializer>register(InitJob.class, PermissionDescriptionInitializer.class, new Callable<PermissionDescriptionInitializer>() {
            @Override
            public PermissionDescriptionInitializer call() throws Exception {
                return new PermissionDescriptionInitializer();
            }
        });
        ServiceRegistry.<InitJob,  PrivacyDisclosureInitializer>register(InitJob.class, PrivacyDisclosureInitializer.class, new Callable<PrivacyDisclosureInitializer>() {
            @Override
            public PrivacyDisclosureInitializer call() throws Exception {
                return new PrivacyDisclosureInitializer();
            }
        });
        ServiceRegistry.<InitJob,  ProviderCoreInitializer>register(InitJob.class, ProviderCoreInitializer.class, new Callable<ProviderCoreInitializer>() {
            @Override
            public ProviderCoreInitializer call() throws Exception {
                return new ProviderCoreInitializer();
            }
        });
        ServiceRegistry.<InitJob,  PushRegisterInitializer>register(InitJob.class, PushRegisterInitializer.class, new Callable<PushRegisterInitializer>() {
            @Override
            public PushRegisterInitializer call() throws Exception {
                return new PushRegisterInitializer();
            }
        });
        // SafeModeInitializer is index 28, and SafeModeStartInitializer below is index 29.
        ServiceRegistry.<InitJob,  SafeModeInitializer>register(InitJob.class, SafeModeInitializer.class, new Callable<SafeModeInitializer>() {
            @Override
            public SafeModeInitializer call() throws Exception {
                return new SafeModeInitializer();
            }
        });
        ServiceRegistry.<InitJob,  SafeModeStartInitializer>register(InitJob.class, SafeModeStartInitializer.class, new Callable<SafeModeStartInitializer>() {
            @Override
            public SafeModeStartInitializer call() throws Exception {
                return new SafeModeStartInitializer();
            }
        });
        // WalletInitializer is index 30, the last of the alphabetical core.app.init run.
        ServiceRegistry.<InitJob,  WalletInitializer>register(InitJob.class, WalletInitializer.class, new Callable<WalletInitializer>() {
            @Override
            public WalletInitializer call() throws Exception {
                return new WalletInitializer();
            }
        });
        // CommonInit, at index 31, begins the classes from the init.base package. These are not in
        // alphabetical order: MmkvInit comes before MasInit below.
        ServiceRegistry.<InitJob,  CommonInit>register(InitJob.class, CommonInit.class, new Callable<CommonInit>() {
            @Override
            public CommonInit call() throws Exception {
                return new CommonInit();
            }
        });
        ServiceRegistry.<InitJob,  CrashHandlerInit>register(InitJob.class, CrashHandlerInit.class, new Callable<CrashHandlerInit>() {
            @Override
            public CrashHandlerInit call() throws Exception {
                return new CrashHandlerInit();
            }
        });
        ServiceRegistry.<InitJob,  GlideInit>register(InitJob.class, GlideInit.class, new Callable<GlideInit>() {
            @Override
            public GlideInit call() throws Exception {
                return new GlideInit();
            }
        });
        ServiceRegistry.<InitJob,  LoggerInit>register(InitJob.class, LoggerInit.class, new Callable<LoggerInit>() {
            @Override
            public LoggerInit call() throws Exception {
                return new LoggerInit();
            }
        });
        // MmkvInit is index 35, and MasInit after it is index 36.
        ServiceRegistry.<InitJob,  MmkvInit>register(InitJob.class, MmkvInit.class, new Callable<MmkvInit>() {
            @Override
            public MmkvInit call() throws Exception {
                return new MmkvInit();
            }
        });
        ServiceRegistry.<InitJob,  MasInit>register(InitJob.class, MasInit.class, new Callable<MasInit>() {
            @Override
            public MasInit call() throws Exception {
                return new MasInit();
            }
        });
        // MasMultiProcessInit is index 37 and directly follows MasInit.
        ServiceRegistry.<InitJob,  MasMultiProcessInit>register(InitJob.class, MasMultiProcessInit.class, new Callable<MasMultiProcessInit>() {
            @Override
            public MasMultiProcessInit call() throws Exception {
                return new MasMultiProcessInit();
            }
        });
        ServiceRegistry.<InitJob,  NetworkInit>register(InitJob.class, NetworkInit.class, new Callable<NetworkInit>() {
            @Override
            public NetworkInit call() throws Exception {
                return new NetworkInit();
            }
        });
        ServiceRegistry.<InitJob,  OmegaInit>register(InitJob.class, OmegaInit.class, new Callable<OmegaInit>() {
            @Override
            public OmegaInit call() throws Exception {
                return new OmegaInit();
            }
        });
        // OmegaMultiProcessInit is index 40 and directly follows OmegaInit at index 39.
        ServiceRegistry.<InitJob,  OmegaMultiProcessInit>register(InitJob.class, OmegaMultiProcessInit.class, new Callable<OmegaMultiProcessInit>() {
            @Override
            public OmegaMultiProcessInit call() throws Exception {
                return new OmegaMultiProcessInit();
            }
        });
        ServiceRegistry.<InitJob,  SecurityInit>register(InitJob.class, SecurityInit.class, new Callable<SecurityInit>() {
            @Override
            public SecurityInit call() throws Exception {
                return new SecurityInit();
            }
        });
        ServiceRegistry.<InitJob,  SystemUtilInit>register(InitJob.class, SystemUtilInit.class, new Callable<SystemUtilInit>() {
            @Override
            public SystemUtilInit call() throws Exception {
                return new SystemUtilInit();
            }
        });
        ServiceRegistry.<InitJob,  TtsInit>register(InitJob.class, TtsInit.class, new Callable<TtsInit>() {
            @Override
            public TtsInit call() throws Exception {
                return new TtsInit();
            }
        });
        // WebViewDataSuffixInit is index 44 and comes from app.startup. FusionInit follows at
        // index 45.
        ServiceRegistry.<InitJob,  WebViewDataSuffixInit>register(InitJob.class, WebViewDataSuffixInit.class, new Callable<WebViewDataSuffixInit>() {
            @Override
            public WebViewDataSuffixInit call() throws Exception {
                return new WebViewDataSuffixInit();
            }
        });
        ServiceRegistry.<InitJob,  FusionInit>register(InitJob.class, FusionInit.class, new Callable<FusionInit>() {
            @Override
            public FusionInit call() throws Exception {
                return new FusionInit();
            }
        });
        // SwarmLauncherInit, SharedPreferencesHookInit and HotPatchInit come from
        // com.didiglobal.driver.init and take indexes 46, 47 and 48.
        ServiceRegistry.<InitJob,  SwarmLauncherInit>register(InitJob.class, SwarmLauncherInit.class, new Callable<SwarmLauncherInit>() {
            @Override
            public SwarmLauncherInit call() throws Exception {
                return new SwarmLauncherInit();
            }
        });
        ServiceRegistry.<InitJob,  SharedPreferencesHookInit>register(InitJob.class, SharedPreferencesHookInit.class, new Callable<SharedPreferencesHookInit>() {
            @Override
            public SharedPreferencesHookInit call() throws Exception {
                return new SharedPreferencesHookInit();
            }
        });
        ServiceRegistry.<InitJob,  HotPatchInit>register(InitJob.class, HotPatchInit.class, new Callable<HotPatchInit>() {
            @Override
            public HotPatchInit call() throws Exception {
                return new HotPatchInit();
            }
        });
        // AppExitWatcher is index 49, which closes the InitJob set at fifty elements.
        ServiceRegistry.<InitJob,  AppExitWatcher>register(InitJob.class, AppExitWatcher.class, new Callable<AppExitWatcher>() {
            @Override
            public AppExitWatcher call() throws Exception {
                return new AppExitWatcher();
            }
        });
        // CommonService is bound to DefaultCommonService.
        ServiceRegistry.<CommonService,  DefaultCommonService>register(CommonService.class, DefaultCommonService.class, new Callable<DefaultCommonService>() {
            @Override
            public DefaultCommonService call() throws Exception {
                return new DefaultCommonService();
            }
        });
        // These are five Speaker bindings, in the order CommonMsgPusher, PushTtsHandler,
        // ZeusPushHandler, ContextTaskRunner, PaySuccessSpeaker. Each comes from a different
        // package.
        ServiceRegistry.<Speaker,  CommonMsgPusher>register(Speaker.class, CommonMsgPusher.class, new Callable<CommonMsgPusher>() {
            @Override
            public CommonMsgPusher call() throws Exception {
                return new CommonMsgPusher();
            }
        });
        ServiceRegistry.<Speaker,  PushTtsHandler>register(Speaker.class, PushTtsHandler.class, new Callable<PushTtsHandler>() {
            @Override
            public PushTtsHandler call() throws Exception {
                return new PushTtsHandler();
            }
        });
        // ZeusPushHandler is index 2 of the Speaker set.
        ServiceRegistry.<Speaker,  ZeusPushHandler>register(Speaker.class, ZeusPushHandler.class, new Callable<ZeusPushHandler>() {
            @Override
            public ZeusPushHandler call() throws Exception {
                return new ZeusPushHandler();
            }
        });
        ServiceRegistry.<Speaker,  ContextTaskRunner>register(Speaker.class, ContextTaskRunner.class, new Callable<ContextTaskRunner>() {
            @Override
            public ContextTaskRunner call() throws Exception {
                return new ContextTaskRunner();
            }
        });
        // PaySuccessSpeaker is the fifth and last Speaker element.
        ServiceRegistry.<Speaker,  PaySuccessSpeaker>register(Speaker.class, PaySuccessSpeaker.class, new Callable<PaySuccessSpeaker>() {
            @Override
            public PaySuccessSpeaker call() throws Exception {
                return new PaySuccessSpeaker();
            }
        });
        // ContextProvider has one implementation, AppContextProvider.
        ServiceRegistry.<ContextProvider,  AppContextProvider>register(ContextProvider.class, AppContextProvider.class, new Callable<AppContextProvider>() {
            @Override
            public AppContextProvider call() throws Exception {
                return new AppContextProvider();
            }
        });
        // These are two ViewInflater bindings, with FontViewInflater before ThemeViewInflater in
        // the set.
        ServiceRegistry.<ViewInflater,  FontViewInflater>register(ViewInflater.class, FontViewInflater.class, new Callable<FontViewInflater>() {
            @Override
            public FontViewInflater call() throws Exception {
                return new FontViewInflater();
            }
        });
        ServiceRegistry.<ViewInflater,  ThemeViewInflater>register(ViewInflater.class, ThemeViewInflater.class, new Callable<ThemeViewInflater>() {
            @Override
            public ThemeViewInflater call() throws Exception {
                return new ThemeViewInflater();
            }
        });
        // ValmeRexCertifier resolves to OpenCertificationManager.
        ServiceRegistry.<ValmeRexCertifier,  OpenCertificationManager>register(ValmeRexCertifier.class, OpenCertificationManager.class, new Callable<OpenCertificationManager>() {
            @Override
            public OpenCertificationManager call() throws Exception {
                return new OpenCertificationManager();
            }
        });
        // ReportSender is bound to ResetPasswordImpl. The pairing compiles only because
        // ResetPasswordImpl is a subtype of ReportSender, which the type arguments enforce.
        ServiceRegistry.<ReportSender,  ResetPasswordImpl>register(ReportSender.class, ResetPasswordImpl.class, new Callable<ResetPasswordImpl>() {
            @Override
            public ResetPasswordImpl call() throws Exception {
                return new ResetPasswordImpl();
            }
        });
        // ScanSchemeDispatcherDelegate resolves to ScanSchemeDelegateImpl.
        ServiceRegistry.<ScanSchemeDispatcherDelegate,  ScanSchemeDelegateImpl>register(ScanSchemeDispatcherDelegate.class, ScanSchemeDelegateImpl.class, new Callable<ScanSchemeDelegateImpl>() {
            @Override
            public ScanSchemeDelegateImpl call() throws Exception {
                return new ScanSchemeDelegateImpl();
            }
        });
        // These are two PinEntryListener bindings from the wallet delegate package:
        // PixReceiveScanClickDelegateImpl at index 0 and ScanClickDelegateImpl at index 1.
        ServiceRegistry.<PinEntryListener,  PixReceiveScanClickDelegateImpl>register(PinEntryListener.class, PixReceiveScanClickDelegateImpl.class, new Callable<PixReceiveScanClickDelegateImpl>() {
            @Override
            public PixReceiveScanClickDelegateImpl call() throws Exception {
                return new PixReceiveScanClickDelegateImpl();
            }
        });
        ServiceRegistry.<PinEntryListener,  ScanClickDelegateImpl>register(PinEntryListener.class, ScanClickDelegateImpl.class, new Callable<ScanClickDelegateImpl>() {
            @Override
            public ScanClickDelegateImpl call() throws Exception {
                return new ScanClickDelegateImpl();
            }
        });
        // This is the second registration of the tracker class first bound under AnalyticsTracker.
        // The new AnalyticsApi key gets its own one-element set, and factories.put overwrites the
        // earlier Callable with this one. Both build the same class, so createInstance is
        // unaffected.
        ServiceRegistry.<AnalyticsApi,  AppsFlyerAnalyticsTracker>register(AnalyticsApi.class, AppsFlyerAnalyticsTracker.class, new Callable<AppsFlyerAnalyticsTracker>() {
            @Override
            public AppsFlyerAnalyticsTracker call() throws Exception {
                return new AppsFlyerAnalyticsTracker();
            }
        });
        // GeoReverseCallback, StringCallback and IntentLauncher each take one class from the fleet
        // spi package.
        ServiceRegistry.<GeoReverseCallback,  GeoReverseLoader>register(GeoReverseCallback.class, GeoReverseLoader.class, new Callable<GeoReverseLoader>() {
            @Override
            public GeoReverseLoader call() throws Exception {
                return new GeoReverseLoader();
            }
        });
        ServiceRegistry.<StringCallback,  ConfigLoader>register(StringCallback.class, ConfigLoader.class, new Callable<ConfigLoader>() {
            @Override
            public ConfigLoader call() throws Exception {
                return new ConfigLoader();
            }
        });
        ServiceRegistry.<IntentLauncher,  FleetLoginRouter>register(IntentLauncher.class, FleetLoginRouter.class, new Callable<FleetLoginRouter>() {
            @Override
            public FleetLoginRouter call() throws Exception {
                return new FleetLoginRouter();
            }
        });
        // DriverModule is bound to DriverNoOpModule.
        ServiceRegistry.<DriverModule,  DriverNoOpModule>register(DriverModule.class, DriverNoOpModule.class, new Callable<DriverNoOpModule>() {
            @Override
            public DriverNoOpModule call() throws Exception {
                return new DriverNoOpModule();
            }
        });
        // PageRouter maps to a single implementation whose name does not mirror the key.
        ServiceRegistry.<PageRouter,  FirebaseProviderImpl>register(PageRouter.class, FirebaseProviderImpl.class, new Callable<FirebaseProviderImpl>() {
            @Override
            public FirebaseProviderImpl call() throws Exception {
                return new FirebaseProviderImpl();
            }
        });
        // BaseService here and DataService below are bound to the two driver adapter classes, one
        // each.
        ServiceRegistry.<BaseService,  DriverBaseServiceAdapter>register(BaseService.class, DriverBaseServiceAdapter.class, new Callable<DriverBaseServiceAdapter>() {
            @Override
            public DriverBaseServiceAdapter call() throws Exception {
                return new DriverBaseServiceAdapter();
            }
        });
        ServiceRegistry.<DataService,  DriverDataServiceAdapter>register(DataService.class, DriverDataServiceAdapter.class, new Callable<DriverDataServiceAdapter>() {
            @Override
            public DriverDataServiceAdapter call() throws Exception {
                return new DriverDataServiceAdapter();
            }
        });
        // TrackerApi resolves to MasSdkInitializer.
        ServiceRegistry.<TrackerApi,  MasSdkInitializer>register(TrackerApi.class, MasSdkInitializer.class, new Callable<MasSdkInitializer>() {
            @Override
            public MasSdkInitializer call() throws Exception {
                return new MasSdkInitializer();
            }
        });
        // KeyValueStore resolves to ServerConfigProvider.
        ServiceRegistry.<KeyValueStore,  ServerConfigProvider>register(KeyValueStore.class, ServerConfigProvider.class, new Callable<ServerConfigProvider>() {
            @Override
            public ServerConfigProvider call() throws Exception {
                return new ServerConfigProvider();
            }
        });
        // ActivityLauncher2 resolves to WebViewOpener.
        ServiceRegistry.<ActivityLauncher2,  WebViewOpener>register(ActivityLauncher2.class, WebViewOpener.class, new Callable<WebViewOpener>() {
            @Override
            public WebViewOpener call() throws Exception {
                return new WebViewOpener();
            }
        });
        // AnalysisHook and AnalysisHandler below each get one no-op class. These are ordinary
        // entries, so getImplementations returns them like any other.
        ServiceRegistry.<AnalysisHook,  AnalysisNoOpHook>register(AnalysisHook.class, AnalysisNoOpHook.class, new Callable<AnalysisNoOpHook>() {
            @Override
            public AnalysisNoOpHook call() throws Exception {
                return new AnalysisNoOpHook();
            }
        });
        ServiceRegistry.<AnalysisHandler,  AnalysisNoOpHandler>register(AnalysisHandler.class, AnalysisNoOpHandler.class, new Callable<AnalysisNoOpHandler>() {
            @Override
            public AnalysisNoOpHandler call() throws Exception {
                return new AnalysisNoOpHandler();
            }
        });
        // LoginService resolves to FleetLoginService.
        ServiceRegistry.<LoginService,  FleetLoginService>register(LoginService.class, FleetLoginService.class, new Callable<FleetLoginService>() {
            @Override
            public FleetLoginService call() throws Exception {
                return new FleetLoginService();
            }
        });
        // MessageService is bound to VoipComponentImpl.
        ServiceRegistry.<MessageService,  VoipComponentImpl>register(MessageService.class, VoipComponentImpl.class, new Callable<VoipComponentImpl>() {
            @Override
            public VoipComponentImpl call() throws Exception {
                return new VoipComponentImpl();
            }
        });
        ServiceRegistry.<app.ui2.DialogService,  app.ui2.AppDialogService>register(app.ui2.DialogService.class, app.ui2.AppDialogService.class, new Callable<app.ui2.AppDialogService>() {
            @Override
            public app.ui2.AppDialogService call() throws Exception {
                return new app.ui2.AppDialogService();
            }
        });
        // In this entry the key is TeemoWatcherServiceProvider and the implementation is
        // TeemoWatcherService. The type arguments confirm that the latter is a subtype of the
        // former.
        ServiceRegistry.<TeemoWatcherServiceProvider,  TeemoWatcherService>register(TeemoWatcherServiceProvider.class, TeemoWatcherService.class, new Callable<TeemoWatcherService>() {
            @Override
            public TeemoWatcherService call() throws Exception {
                return new TeemoWatcherService();
            }
        });
        // NetworkParamsListener and ReportInterceptor below each map to one class from
        // app.monitor.intercept.
        ServiceRegistry.<NetworkParamsListener,  NetworkParamsLogger>register(NetworkParamsListener.class, NetworkParamsLogger.class, new Callable<NetworkParamsLogger>() {
            @Override
            public NetworkParamsLogger call() throws Exception {
                return new NetworkParamsLogger();
            }
        });
        ServiceRegistry.<ReportInterceptor,  UrlReportFilter>register(ReportInterceptor.class, UrlReportFilter.class, new Callable<UrlReportFilter>() {
            @Override
            public UrlReportFilter call() throws Exception {
                return new UrlReportFilter();
            }
        });
        // ServicePlugin resolves to CashierPlugin.
        ServiceRegistry.<ServicePlugin,  CashierPlugin>register(ServicePlugin.class, CashierPlugin.class, new Callable<CashierPlugin>() {
            @Override
            public CashierPlugin call() throws Exception {
                return new CashierPlugin();
            }
        });
        // FontSupport resolves to FontConfigProvider.
        ServiceRegistry.<FontSupport,  FontConfigProvider>register(FontSupport.class, FontConfigProvider.class, new Callable<FontConfigProvider>() {
            @Override
            public FontConfigProvider call() throws Exception {
                return new FontConfigProvider();
            }
        });
        // MerchantRequestHandler resolves to GlobalMerchantRequestStarter.
        ServiceRegistry.<MerchantRequestHandler,  GlobalMerchantRequestStarter>register(MerchantRequestHandler.class, GlobalMerchantRequestStarter.class, new Callable<GlobalMerchantRequestStarter>() {
            @Override
            public GlobalMerchantRequestStarter call() throws Exception {
                return new GlobalMerchantRequestStarter();
            }
        });
        // These are five bindings for the OkHttp Interceptor type. Its key is a different Class
        // object from RpcInterceptor, so these classes live in a separate set. In order they are
        // AuthOkHttpInterceptor, SignOkHttpInterceptor, LoginOkHttpInterceptor,
        // ChallengeOkHttpInterceptor, IMNetAddHeaderTokenInterceptorRabbit.
        ServiceRegistry.<Interceptor,  AuthOkHttpInterceptor>register(Interceptor.class, AuthOkHttpInterceptor.class, new Callable<AuthOkHttpInterceptor>() {
            @Override
            public AuthOkHttpInterceptor call() throws Exception {
                return new AuthOkHttpInterceptor();
            }
        });
        ServiceRegistry.<Interceptor,  SignOkHttpInterceptor>register(Interceptor.class, SignOkHttpInterceptor.class, new Callable<SignOkHttpInterceptor>() {
            @Override
            public SignOkHttpInterceptor call() throws Exception {
                return new SignOkHttpInterceptor();
            }
        });
        ServiceRegistry.<Interceptor,  LoginOkHttpInterceptor>register(Interceptor.class, LoginOkHttpInterceptor.class, new Callable<LoginOkHttpInterceptor>() {
            @Override
            public LoginOkHttpInterceptor call() throws Exception {
                return new LoginOkHttpInterceptor();
            }
        });
        ServiceRegistry.<Interceptor,  ChallengeOkHttpInterceptor>register(Interceptor.class, ChallengeOkHttpInterceptor.class, new Callable<ChallengeOkHttpInterceptor>() {
            @Override
            public ChallengeOkHttpInterceptor call() throws Exception {
                return new ChallengeOkHttpInterceptor();
            }
        });
        // Providers of the proxied app facades, bridges and listeners.
        ServiceRegistry.<app.analytics4.ActivityListener,  app.analytics4.OmegaEventRelay>register(app.analytics4.ActivityListener.class, app.analytics4.OmegaEventRelay.class, new Callable<app.analytics4.OmegaEventRelay>() {
            @Override
            public app.analytics4.OmegaEventRelay call() throws Exception {
                return new app.analytics4.OmegaEventRelay();
            }
        });
        ServiceRegistry.<app.analytics4.SimpleEventListener,  app.analytics4.OmegaEventRelay>register(app.analytics4.SimpleEventListener.class, app.analytics4.OmegaEventRelay.class, new Callable<app.analytics4.OmegaEventRelay>() {
            @Override
            public app.analytics4.OmegaEventRelay call() throws Exception {
                return new app.analytics4.OmegaEventRelay();
            }
        });
        ServiceRegistry.<app.analytics4.BasePresenter,  app.analytics4.OmegaEventRelay>register(app.analytics4.BasePresenter.class, app.analytics4.OmegaEventRelay.class, new Callable<app.analytics4.OmegaEventRelay>() {
            @Override
            public app.analytics4.OmegaEventRelay call() throws Exception {
                return new app.analytics4.OmegaEventRelay();
            }
        });
        ServiceRegistry.<app.analytics4.JsBridgeListener,  app.analytics4.OmegaEventRelay>register(app.analytics4.JsBridgeListener.class, app.analytics4.OmegaEventRelay.class, new Callable<app.analytics4.OmegaEventRelay>() {
            @Override
            public app.analytics4.OmegaEventRelay call() throws Exception {
                return new app.analytics4.OmegaEventRelay();
            }
        });
        ServiceRegistry.<app.bridge.EnabledCheck,  app.bridge.impl.ApolloSwitches>register(app.bridge.EnabledCheck.class, app.bridge.impl.ApolloSwitches.class, new Callable<app.bridge.impl.ApolloSwitches>() {
            @Override
            public app.bridge.impl.ApolloSwitches call() throws Exception {
                return new app.bridge.impl.ApolloSwitches();
            }
        });
        ServiceRegistry.<app.bridge.ReadyCheck,  app.bridge.impl.ApolloSwitches>register(app.bridge.ReadyCheck.class, app.bridge.impl.ApolloSwitches.class, new Callable<app.bridge.impl.ApolloSwitches>() {
            @Override
            public app.bridge.impl.ApolloSwitches call() throws Exception {
                return new app.bridge.impl.ApolloSwitches();
            }
        });
        ServiceRegistry.<app.bridge.EventReporter,  app.bridge.impl.OmegaBridgeReporter>register(app.bridge.EventReporter.class, app.bridge.impl.OmegaBridgeReporter.class, new Callable<app.bridge.impl.OmegaBridgeReporter>() {
            @Override
            public app.bridge.impl.OmegaBridgeReporter call() throws Exception {
                return new app.bridge.impl.OmegaBridgeReporter();
            }
        });
        ServiceRegistry.<app.bridge.ResultCallback2,  app.bridge.impl.OmegaBridgeReporter>register(app.bridge.ResultCallback2.class, app.bridge.impl.OmegaBridgeReporter.class, new Callable<app.bridge.impl.OmegaBridgeReporter>() {
            @Override
            public app.bridge.impl.OmegaBridgeReporter call() throws Exception {
                return new app.bridge.impl.OmegaBridgeReporter();
            }
        });
        ServiceRegistry.<app.bridge.RefreshListener,  app.bridge.impl.OmegaBridgeReporter>register(app.bridge.RefreshListener.class, app.bridge.impl.OmegaBridgeReporter.class, new Callable<app.bridge.impl.OmegaBridgeReporter>() {
            @Override
            public app.bridge.impl.OmegaBridgeReporter call() throws Exception {
                return new app.bridge.impl.OmegaBridgeReporter();
            }
        });
        ServiceRegistry.<app.bridge.LogSink,  app.bridge.impl.LogcatLogSink>register(app.bridge.LogSink.class, app.bridge.impl.LogcatLogSink.class, new Callable<app.bridge.impl.LogcatLogSink>() {
            @Override
            public app.bridge.impl.LogcatLogSink call() throws Exception {
                return new app.bridge.impl.LogcatLogSink();
            }
        });
        ServiceRegistry.<app.bridge.ParamsProvider,  app.bridge.impl.AppParamsProvider>register(app.bridge.ParamsProvider.class, app.bridge.impl.AppParamsProvider.class, new Callable<app.bridge.impl.AppParamsProvider>() {
            @Override
            public app.bridge.impl.AppParamsProvider call() throws Exception {
                return new app.bridge.impl.AppParamsProvider();
            }
        });
        ServiceRegistry.<app.callback.BasePresenter,  app.callback.ForegroundResetReporter>register(app.callback.BasePresenter.class, app.callback.ForegroundResetReporter.class, new Callable<app.callback.ForegroundResetReporter>() {
            @Override
            public app.callback.ForegroundResetReporter call() throws Exception {
                return new app.callback.ForegroundResetReporter();
            }
        });
        ServiceRegistry.<app.callback.ResultListener,  app.facade.impl.CurrentOrderRouter>register(app.callback.ResultListener.class, app.facade.impl.CurrentOrderRouter.class, new Callable<app.facade.impl.CurrentOrderRouter>() {
            @Override
            public app.facade.impl.CurrentOrderRouter call() throws Exception {
                return new app.facade.impl.CurrentOrderRouter();
            }
        });
        ServiceRegistry.<app.facade.ActivityRouter,  app.facade.impl.CurrentOrderRouter>register(app.facade.ActivityRouter.class, app.facade.impl.CurrentOrderRouter.class, new Callable<app.facade.impl.CurrentOrderRouter>() {
            @Override
            public app.facade.impl.CurrentOrderRouter call() throws Exception {
                return new app.facade.impl.CurrentOrderRouter();
            }
        });
        ServiceRegistry.<app.facade.ChannelInfo2,  app.facade.impl.AppChannelInfo>register(app.facade.ChannelInfo2.class, app.facade.impl.AppChannelInfo.class, new Callable<app.facade.impl.AppChannelInfo>() {
            @Override
            public app.facade.impl.AppChannelInfo call() throws Exception {
                return new app.facade.impl.AppChannelInfo();
            }
        });
        ServiceRegistry.<app.facade.PermissionChecker,  app.evleto.LandscapeGate>register(app.facade.PermissionChecker.class, app.evleto.LandscapeGate.class, new Callable<app.evleto.LandscapeGate>() {
            @Override
            public app.evleto.LandscapeGate call() throws Exception {
                return new app.evleto.LandscapeGate();
            }
        });
        ServiceRegistry.<app.evleto.Gate,  app.evleto.LandscapeGate>register(app.evleto.Gate.class, app.evleto.LandscapeGate.class, new Callable<app.evleto.LandscapeGate>() {
            @Override
            public app.evleto.LandscapeGate call() throws Exception {
                return new app.evleto.LandscapeGate();
            }
        });
        ServiceRegistry.<app.facade.RecordingController,  app.facade.impl.AudioRecordingController>register(app.facade.RecordingController.class, app.facade.impl.AudioRecordingController.class, new Callable<app.facade.impl.AudioRecordingController>() {
            @Override
            public app.facade.impl.AudioRecordingController call() throws Exception {
                return new app.facade.impl.AudioRecordingController();
            }
        });
        ServiceRegistry.<com.didichuxing.driver.sdk.app.NotificationServiceProvider,  com.didichuxing.driver.sdk.app.PushStateNotificationProvider>register(com.didichuxing.driver.sdk.app.NotificationServiceProvider.class, com.didichuxing.driver.sdk.app.PushStateNotificationProvider.class, new Callable<com.didichuxing.driver.sdk.app.PushStateNotificationProvider>() {
            @Override
            public com.didichuxing.driver.sdk.app.PushStateNotificationProvider call() throws Exception {
                return new com.didichuxing.driver.sdk.app.PushStateNotificationProvider();
            }
        });
        ServiceRegistry.<app.im.ImActions,  app.im.ImCallActions>register(app.im.ImActions.class, app.im.ImCallActions.class, new Callable<app.im.ImCallActions>() {
            @Override
            public app.im.ImCallActions call() throws Exception {
                return new app.im.ImCallActions();
            }
        });
        // This is the final registration of the static block. When it returns, class
        // initialization finishes, and both maps hold their last contents.
        ServiceRegistry.<Interceptor,  IMNetAddHeaderTokenInterceptorRabbit>register(Interceptor.class, IMNetAddHeaderTokenInterceptorRabbit.class, new Callable<IMNetAddHeaderTokenInterceptorRabbit>() {
            @Override
            public IMNetAddHeaderTokenInterceptorRabbit call() throws Exception {
                return new IMNetAddHeaderTokenInterceptorRabbit();
            }
        });
    }

    /**
     * This private constructor sits on an abstract class. No instance can be made and no class
     * outside this one can extend it, so the registry is used only through its static methods.
     */
    private ServiceRegistry() {
    }

    /**
     * Returns the implementation classes bound to exactly serviceClass, in registration order. A
     * key that was never registered, including null, which LinkedHashMap accepts as a key, yields
     * an empty set rather than null. The result is an unmodifiable view, so callers cannot add or
     * remove bindings through it.
     */
    public static synchronized <S> Set<Class<? extends S>> getImplementations(final Class<S> serviceClass) {
        final Set<Class<?>> impls = implementations.get(serviceClass);
        // The raw (Set) cast turns Set<Class<?>> into Set<Class<? extends S>> without a check. It
        // holds because register's P extends S bound ensured that every class stored under
        // serviceClass is a subtype of it. For example, getImplementations(SdkPlugin.class) yields
        // OmegaPlugin and then ApolloPlugin.
        return impls == null ?
                Collections.<Class<? extends S>>emptySet() :
                Collections.<Class<? extends S>>unmodifiableSet((Set) impls);
    }

    /**
     * Looks up the factory stored for c and runs it, so every call returns a new object. c must be
     * a class that was passed to register as an implementation. For any other class, including a
     * service key such as SdkPlugin.class, factories.get returns null and the call throws
     * NullPointerException. Exceptions from the factory or the constructor propagate unchanged to
     * the caller.
     */
    @SuppressWarnings("unchecked")
    static synchronized <S> S createInstance(final Class<? extends S> c) throws Exception {
        // The (S) cast is unchecked. It holds because the signature requires c to be a subtype of
        // S, and the factory stored for c constructs exactly c.
        return (S) factories.get(c).call();
    }

    /**
     * Adds implClass to the set for serviceClass and stores factory under implClass. It is private
     * and called only from the static block, so the maps are filled once during class
     * initialization. Like the two readers, it is synchronized on the class object.
     */
    private static synchronized <S, P extends S> void register(final Class<S> serviceClass,
                                                               final Class<P> implClass,
                                                               final Callable<P> factory) {
        Set<Class<?>> impls = implementations.get(serviceClass);
        // This is the first binding for this key, so a LinkedHashSet is started to make the
        // implementations iterate in registration order.
        if (impls == null) {
            impls = new LinkedHashSet<Class<?>>();
        }
        // Adding a class that is already in the set has no effect, so a repeated register call for
        // the same pair leaves the set size unchanged.
        impls.add(implClass);
        // For a new key, this put appends it to the end of the map's key order. For an existing
        // key, it puts back the same set object, which leaves both the value and the key's
        // position unchanged.
        implementations.put(serviceClass, impls);
        // Because this map is keyed by implementation class, a class registered under two keys
        // keeps only the last factory given. That happens for PushBaseEntity and for the tracker
        // bound under both AnalyticsTracker and AnalyticsApi.
        factories.put(implClass, factory);
    }
}
