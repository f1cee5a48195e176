/*
 * Hosts a hybrid web page inside an activity: it builds a HybridModel from the launching intent,
 * creates a WebView plus a hidden full-screen container, and wires the title bar, web clients and
 * JS-bridge callbacks around them. Control enters through onCreate, whose setContentView override
 * runs initWebContent to configure and load the page. JS modules and the web clients then call
 * back through the container, view and UI-update methods to change the title bar, immersive mode,
 * back handling, close reporting and sharing. Back presses run one ordered chain, and activity and
 * permission results are routed by request code to the matching JS module.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.facade.ActivityNavigatorProxy;
import app.facade.AppInfoProxy;
import app.facade.LoginLifecycleProxy;
import logging.HybridLogger;
import app.hybrid.H5CloseActOmega;
import app.permission.PermissionCallback2;
import app.permission.PermissionRequester;
import share.ShareComponentProxy;
import wallet.WalletComponentSwitch;
import web.dialog.JsCallbackHandler;
import web.dialog.WebDialogConfig;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.JsBaseModule;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.container.UpdateUIHandler;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.RegionUtils;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.NetworkUtils;
import com.didichuxing.driver.sdk.util.StatusBarUtil;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didichuxing.driver.sdk.widget.titlebar.WebTitleLeftView;
import com.didichuxing.driver.sdk.widget.titlebar.WebTitleRightView;
import com.didichuxing.driver.sdk.widget.titlebarLight.TitleBarLight;
import com.didichuxing.driver.sdk.widget.titlebarLight.WebLightTitleLeftView;
import com.didichuxing.driver.sdk.widget.titlebarLight.WebLightTitleRightView;
import com.didiglobal.api.hybrid.FileChooser;
import com.didiglobal.api.hybrid.HybridModel;
import com.didiglobal.api.hybrid.HybridServiceProxy;
import com.didiglobal.api.hybrid.HybridView;
import com.didiglobal.api.hybrid.JsBridge;
import com.didiglobal.api.hybrid.WebChromeFileChooser;
import com.didiglobal.api.share.ShareModel;
import com.didiglobal.driver.common.theme.DarkModeManager;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.TitleBarHelper;
import com.didiglobal.driver.core.sdk.hybrid.model.H5CloseActOmegaModel;
import com.didiglobal.driver.core.sdk.hybrid.module.FileModule;
import com.didiglobal.driver.core.sdk.hybrid.module.ImageModule;
import com.didiglobal.driver.core.sdk.hybrid.module.InfoModule;
import com.didiglobal.driver.core.sdk.hybrid.module.RunningStateModule;
import com.didiglobal.driver.core.sdk.hybrid.util.AppBehaviorLifecycleObserver;
import com.didiglobal.driver.core.support.util.BenefitsUtil;
import com.didiglobal.driver.core.support.util.CommonUtil2;
import com.didiglobal.driver.core.support.util.JsonUtil;
import com.didiglobal.driver.core.support.util.ViewFinder2;
import com.didiglobal.driver.core.ui.dialog.ActionListener;
import com.didiglobal.driver.core.ui.dialog.CommonDialog;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.ui.popup.GlobalDialogAction;
import com.didiglobal.ui.popup.ZaldaNixDialog;
import com.garvidor.didi.util.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the container, view, UI-update and permission callback interfaces itself, so the same
 * instance is handed to the web clients, JsBridge and PermissionRequester.
 */
public class HybridActivity extends BaseRawActivity implements WebChromeFileChooser,
        HybridableContainer, HybridView, UpdateUIHandler, PermissionCallback2 {

    /**
     * Static, so all instances share it; it is read once per process on the first notifyPageResult
     * call, and null means the remote toggle has not been read yet.
     */
    private static Boolean hideNavigationDowngrade;

    protected FrameLayout rootContainer;
    protected FrameLayout customViewContainer;
    /**
     * Created in initWebContent; it gets the first chance to consume back presses and reports
     * full-screen changes through its listener.
     */
    protected HybridWebChromeClient webChromeClient;

    private HybridModel hybridModel;
    /**
     * Exit-confirmation and close settings set by handleJsCloseRequest; cleared by onNewIntent and
     * after a confirmed exit.
     */
    private WebDialogConfig exitConfirmModel;
    /**
     * Set by handleJsShareRequest; when present, the title bar's close button asks it first and
     * finishes only if it does not consume the click.
     */
    private JsCallbackHandler extraConfig;
    private ShareModel shareModel;
    /**
     * Set when the local error page is shown; it lets the back chain run and is cleared by
     * loadUrl2.
     */
    private boolean loadErrored = false;
    private boolean hasBackListener = false;
    /**
     * Starts true, so finish reports RESULT_OK unless setResultOk(false) was called; a reload
     * broadcast or finishPage sets it back to true.
     */
    private boolean resultOk = true;
    // 记录沉浸式是否被隐藏（H5通过hideNavigation=1参数）
    private boolean immersiveHidden = false;
    /**
     * Close-report model registered by the page through handleJsNativeRequest; reportH5Close drops
     * it after a successful report, so each registration is reported at most once.
     */
    private H5CloseActOmegaModel closeActModel;
    private final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackClick();
        }
    };
    /**
     * Default right-menu click, opening the model's right-menu link, titled by the menu text,
     * through HybridServiceProxy; setTitle swaps in a JS-function listener when titleBarArgs are
     * present.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final HybridModel model = hybridModel;
            if (model==null) {
                return;
            }
            HybridServiceProxy.getInstance().openWebView(HybridActivity.this, model.getRightMenuLink(), model.getRightMenu());
        }
    };

    /**
     * Created in onCreate before setContentView, because initWebContent hands it to the web view
     * client and records the load start on it.
     */
    private ResourceLoader pageLoadHelper;
    /**
     * Created lazily by onShowFileChooser; onRequestPermissionsResult forwards non-image request
     * codes to it once it exists.
     */
    private PermissionRequester permissionHelper;

    /**
     * Local broadcasts reach every live instance, so picker requests carry the target activity's
     * hashCode in activityID. A missing extra reads as 0 and is ignored, and only the matching
     * instance launches the picker for images or videos; the picked Uri returns through
     * forwardPhotoSelect.
     */
    private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if ("ACTION_WEB_VIEW_RELOAD".equals(action)) {
                    DriverLogger.getInstance().logMessage("onReceive ACTION_WEB_VIEW_RELOAD");
                    // Marks the result as OK so that finish() sets RESULT_OK for the caller.
                    resultOk = true;
                } else if ("req_photo_select".equals(action)) {
                    if (intent.getIntExtra("activityID", 0) == 0) {
                        return;
                    }
                    // Boxing with Integer.valueOf makes equals compare the two int values by
                    // content.
                    if (Integer.valueOf(intent.getIntExtra("activityID", 0)).equals(getActivity().hashCode())) {
                        PickVisualMediaRequest request =  new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                .build();
                        photoPickerLauncher.launch(request);
                    }
                } else if ("req_video_select".equals(action)) {
                    if (intent.getIntExtra("activityID", 0) == 0) {
                        return;
                    }
                    if (Integer.valueOf(intent.getIntExtra("activityID", 0)).equals(getActivity().hashCode())) {
                        PickVisualMediaRequest request =  new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                                .build();
                        photoPickerLauncher.launch(request);
                    }
                }
            }
        }
    };
    protected HookedResourceWebView webView;
    private WebTitleLeftView webTitleLeft;
    private WebTitleRightView webTitleRight;
    private HybridView.OnBackPressedListener backPressedListener;
    private boolean backDisabled = false;
    /**
     * Pending WebView file chooser callback; onActivityResult answers it once for request 150 and
     * then clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private FileChooser fileChooserParams;
    private AppBehaviorLifecycleObserver appBehaviorObserver;
    private ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher;
    /**
     * Right-menu override from updateUI: [0] menu text, [1] JS function name, [2] color string,
     * [3] transparent-background boolean. interceptUrl clears it when a new URL is taken.
     */
    private Object[] titleBarArgs;

    /**
     * True for the fleet regions, where the inset listener leaves the decor view padding
     * untouched.
     */
    private boolean isFleetApp() {
        return RegionUtils.isRegion("fleet") || RegionUtils.isRegion("brfleet");
    }

    /**
     * On API 35 and up, installs a decor-view insets listener that pads the content by system
     * bars, keyboard and navigation bar; with inset true the status bar is left out of the padding
     * so the page draws under it, which is how immersive mode shows. Below API 35 only the
     * non-immersive case acts, clearing the light-status-bar and layout-fullscreen flags while
     * keeping the other current flags.
     */
    private void applyWindowInsets(final boolean inset) {
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(this.getWindow().getDecorView(),
                    new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() |
                            WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.navigationBars());
                    if (inset) {
                        systemInsets = insets.getInsets(WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.navigationBars());
                    }
                    if (!isFleetApp()) {
                        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                    }
                    systemInsets.toString();
                    // The insets are returned unconsumed so child views still receive them.
                    return insets;
                }
            });
        } else {
            if (!inset) {
                int oldUiFlags = getWindow().getDecorView().getSystemUiVisibility();
                int flags = oldUiFlags & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) &
                        (~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    /**
     * Read from a remote toggle that defaults to off; initWebContent uses the same check to pick
     * the light or classic title bar.
     */
    @Override
    protected boolean isNewNavEnabled() {
        return ApolloClient.getToggleWithDefault("global_driver_new_nav_v1",false).isAllowed();
    }

    @Override
    protected void applyNavStyle(boolean useNewNav) {
        // Applies the toggle value rather than the passed flag, keeping the bar style consistent
        // with the title bar chosen in initWebContent.
        super.applyNavStyle(isNewNavEnabled());
    }

    /**
     * Runs the ordered back chain and always reports the press as handled. Order: chrome client
     * interception, page-registered back listener, close_target=toMainPage redirect, the model's
     * back intent, web history, then finish. When shouldRunBackFlow is false the press is
     * swallowed with no action.
     */
    @Override
    protected boolean handleBackPressed() {
        if (!shouldRunBackFlow()) {
            return true;
        }
        if (webChromeClient != null && webChromeClient.interceptBack()) {
            return true;
        }
        if (hasBackListener) {
            if (null != backPressedListener) {
                backPressedListener.onBackPressed();
            }
            return true;
        }
        // A URL carrying close_target=toMainPage opens the navigator's main intent and closes this
        // page instead of stepping back through history.
        WebView webView = getWebView();
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())
                && webView.getUrl().contains("close_target=toMainPage")) {
            startActivity(ActivityNavigatorProxy.getInstance().createIntent(getActivity()));
            finish();
            return true;
        }

        // A back intent flagged target_login_activity only notifies LoginLifecycleProxy and leaves
        // this activity open; any other back intent is started and this page finishes.
        Intent backIntent = hybridModel != null ? hybridModel.getTarget() : null;
        if (backIntent != null) {
            if (backIntent.getBooleanExtra("target_login_activity", false)) {
                LoginLifecycleProxy.getInstance().onDestroy();
            } else {
                startActivity(backIntent);
                finish();
            }
        } else if (webView != null && canGoBackInWeb()) {
            // The offset is negative and skips trailing local error page entries, so the user
            // never lands back on the error page.
            webView.goBackOrForward(findBackStepOffset());
        } else {
            finish();
        }
        return true;
    }

    /**
     * The back flow runs only when back is not disabled and at least one holds: no model, the
     * model allows go-back, the device is offline, or the page failed to load. Example: model
     * present, go-back off, online and no error gives false, so handleBackPressed swallows the
     * press.
     */
    private boolean shouldRunBackFlow() {
        if (backDisabled) {
            return false;
        }
        return hybridModel == null || hybridModel.getHasGoBack() || !NetworkUtils.isConnected(this) || loadErrored;
    }

    /**
     * Returns true when the model or its URL is missing; otherwise true unless the URL equals
     * AppInfoProxy's build type and go-back is off. onCreate and onDestroy use it to decide
     * whether to call checkLoginState.
     */
    public boolean isNewPageLoad() {
        if (null != hybridModel && null != hybridModel.getUrl()) {
            return !hybridModel.getUrl().equals(AppInfoProxy.getInstance().getBuildType())
                    || hybridModel.getHasGoBack();
        }
        return true;
    }
    /**
     * Hands the registered close model, the web view and the click type to H5CloseActOmega; the
     * model is kept when checkAndReport returns false, so a later close can still report.
     */
    private void reportH5Close(String labelClickType) {
        if (H5CloseActOmega.checkAndReport(this.closeActModel, webView, labelClickType)) {
            closeActModel = null;
        }
    }

    /**
     * Resets per-page state: the page back-listener flag, the close handler and the load-error
     * flag.
     */
    @Override
    public void loadUrl2(String url) {
        hasBackListener = false;
        extraConfig = null;
        loadErrored = false;
    }

    public void setResultOk(boolean resultOk) {
        this.resultOk = resultOk;
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final UpdateUIHandler getUpdateUIHandler() {
        return this;
    }

    @Override
    public FusionWebView getWebView() {
        return webView;
    }

    @Override
    public void setRightMenuText(String url) {

    }

    /**
     * Builds a new bridge on every call, bound to the current web view and this activity.
     */
    @Override
    public JsBridge getJsBridge() {
        return new JsBridge(getWebView(), this);
    }

    /**
     * Returns null before the web view exists; otherwise looks up the module instance the web view
     * exported for that class.
     */
    public final Object getExportModule(Class cls) {
        FusionWebView webView = getWebView();
        return webView != null ? webView.getExportModuleInstance(cls) : null;
    }

    /**
     * Unchecked cast of the exported module; the result is null when no web view or no such module
     * exists.
     */
    protected final <T extends JsBaseModule> T getModule(Class<T> clazz) {
        return (T) getExportModule(clazz);
    }

    /**
     * Called from both setContentView overrides. Picks the title bar type by the new-nav toggle
     * and sets the model title, then configures the web view: user agent suffix, web view client
     * with the page-load helper, chrome client with a full-screen listener, and finally loads the
     * model URL. Any exception shows a toast and finishes the activity.
     */
    protected void initWebContent(View contentView, Bundle savedInstanceState) {
        ViewFinder2 finder = new ViewFinder2(contentView.getRootView());
        if (hybridModel != null && hybridModel.getHasTitleBar()) {
            if (isNewNavEnabled()) {
                titleBar = finder.findViewByClass(TitleBarLight.class);
                webTitleLeft = new WebLightTitleLeftView(this);
                webTitleRight = new WebLightTitleRightView(this);
            } else {
                titleBar = finder.findViewByClass(TitleBar.class);
                webTitleLeft = new WebTitleLeftView(this);
                webTitleRight = new WebTitleRightView(this);
            }
            applyBusTitleStyle();
            if (!TextUtils.isEmpty(hybridModel.getTitle())) {
                setTitle(hybridModel.getTitle());
            }
        }
        try {
            // onCreate normally creates the web view itself; the class lookup covers content views
            // supplied without one.
            if (webView == null) {
                webView = finder.findViewByClass(HookedResourceWebView.class);
            }
            if (webView != null) {
                WebSettings webSettings = webView.getSettings();
                // Appends the app suffix to the default user agent rather than replacing it.
                String ua = webSettings.getUserAgentString();
                ua += SystemUtil.getUserAgentSuffix(this);
                webSettings.setUserAgentString(ua);
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                webView.setWebViewClient(new HybridWebViewClient(this, pageLoadHelper));
                webChromeClient = new HybridWebChromeClient(this, customViewContainer);
                // Entering full screen hides the title bar and adds the immersive-sticky and
                // fullscreen flags to the custom view container; leaving clears only those two
                // flags and keeps the rest.
                webChromeClient.setFullScreenListener(new HybridWebChromeClient.FullScreenListener() {
                    @Override
                    public void onFullScreenChanged(boolean isFullScreen) {
                        if (getTitleBar() != null) {
                            getTitleBar().setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                        }
                        if (customViewContainer != null) {
                            int uiFlags = customViewContainer.getSystemUiVisibility();
                            uiFlags = isFullScreen ?
                                    (uiFlags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN) :
                                    (uiFlags & (~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) & (~View.SYSTEM_UI_FLAG_FULLSCREEN));
                            customViewContainer.setSystemUiVisibility(uiFlags);
                        }
                    }
                });
                webView.setWebChromeClient(webChromeClient);
                if (hybridModel != null && !TextUtils.isEmpty(hybridModel.getUrl())) {
                    // Records the load start on the helper before loadUrl, so the timing covers
                    // the whole request.
                    pageLoadHelper.prepare();
                    webView.loadUrl(hybridModel.getUrl());
                    HybridLogger.log("loadUrl", hybridModel.getPureUrl());
                }
            }
        } catch (Exception e) {
            ToastUtil.showShort(R.string.driver_sdk_webview_no_webview_found);
            HybridLogger.log("create error" + e, null);
            finish();
            return;
        }
    }

    /**
     * Scans history from the newest entry and returns i - size for the first entry that is neither
     * the local error page nor index 0, else null. Example: size 3 with no error page gives i=2
     * and offset -1; size 3 with entry 2 the error page gives i=1 and offset -2; size 2 with entry
     * 1 the error page leaves only index 0, so null and the back chain finishes.
     */
    private Integer findBackStepOffset() {
        if (getWebView() != null && getWebView().canGoBack()) {
            WebBackForwardList forwardList = getWebView().copyBackForwardList();
            for (int i = forwardList.getSize() - 1; i >= 0; i--) {
                String url = forwardList.getItemAtIndex(i).getUrl();
                if (!"file:///android_asset/connect_error.html".equals(url) && i != 0) {
                    int backStep = i - forwardList.getSize();
                    return backStep < 0 ? backStep : null;
                }
            }
        }
        return null;
    }

    /**
     * History navigation counts as possible exactly when findBackStepOffset finds an offset.
     */
    private boolean canGoBackInWeb() {
        return findBackStepOffset() != null;
    }

    /**
     * Both overrides run initWebContent after the view is attached, so onCreate's setContentView
     * call performs the page setup; exceptions here are logged and not rethrown.
     */
    @Override
    public void setContentView(View contentView) {
        try {
            super.setContentView(contentView);
            initWebContent(contentView, null);
        } catch (Exception e) {
            DriverLogger.getInstance().logLocation("HybridActivity Exception" + e.getMessage());
        }
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        try {
            super.setContentView(contentView, params);
            initWebContent(contentView, null);
        } catch (Exception e) {
            DriverLogger.getInstance().logLocation("HybridActivity Exception" + e.getMessage());
        }
    }

    /**
     * Order matters here. The model is parsed first, and URLs that are neither network nor asset
     * URLs finish the page at once. The page-load helper, showTitleBar, the web view and the
     * custom view container must all exist before setContentView, which triggers initWebContent. A
     * page with neither title bar nor go-back opens with the fade animation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hybridModel = new HybridModel.Builder(getIntent()).build();
        String originUrl = hybridModel.getUrl();
        HybridLogger.logPageOpen(this, hybridModel.getPureUrl());
        if (!URLUtil.isNetworkUrl(originUrl) && !URLUtil.isAssetUrl(originUrl)) {
            finish();
            return;
        }
        final boolean intercept = FusionEngine.getInstance().shouldIntercept(this, hybridModel.getUrl());
        pageLoadHelper = new ResourceLoader(hybridModel.getPureUrl(), intercept);
        pageLoadHelper.init();
        showTitleBar = hybridModel.getHasTitleBar();
        if (!hybridModel.getHasTitleBar() && !hybridModel.getHasGoBack()) {
            overridePendingTransition(R.anim.driver_sdk_alpha_in, R.anim.driver_sdk_alpha_out);
        }
        try {
            rootContainer = new FrameLayout(this);
            // Below API 35 the root fits system windows while the soft-keyboard compatibility
            // toggle is on (default on); API 35 and up rely on the insets listener from
            // applyWindowInsets instead.
            if (Build.VERSION.SDK_INT < 35 && ApolloClient.getToggleWithDefault("h5_compat_soft_keyboard_enable", true).isAllowed()) {
                rootContainer.setFitsSystemWindows(true);
            }
            webView = new HookedResourceWebView(HybridActivity.this);
            // Optional themed background, dark or light by DarkModeManager, shown behind the page
            // until its content paints.
            if (ApolloClient.getToggle("global_driver_dark_h5_background_enabled").isAllowed()) {
                webView.setBackgroundColor(Color.parseColor(DarkModeManager.instance.shouldApplyDarkMode() ? "#141414" : "#F5F5F7"));
            }
            rootContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            customViewContainer = new FrameLayout(this);
            // Stays hidden until the chrome client places a full-screen custom view in it; added
            // second, it sits above the web view in the frame.
            customViewContainer.setVisibility(View.GONE);
            rootContainer.addView(customViewContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            setContentView(rootContainer);
        } catch (Exception e) {
            ToastUtil.showShort(R.string.driver_sdk_webview_no_webview_found);
            HybridLogger.log("create error" + e, null);
            finish();
            return;
        }
        exitConfirmModel = null;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_WEB_VIEW_RELOAD");
        filter.addAction("req_photo_select");
        filter.addAction("req_video_select");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mediaReceiver, filter);
        if (!isNewPageLoad() || checkLoginState()) {
            BenefitsUtil.trackPage("HybridActivity " + hybridModel.getUrl());
        }
        // registerForActivityResult has to run before the activity reaches STARTED, so the
        // launcher is created here even though only broadcasts use it later.
        photoPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                uri -> forwardPhotoSelect(uri)
        );
        // Sets non-immersive insets, then applies the hideNavigation query parameter of the
        // initial URL.
        applyWindowInsets(false);
        notifyPageResult(originUrl, 1);
    }

    /**
     * Receives the picker result, which is null when nothing was picked, and passes it to
     * ImageModule.
     */
    private void forwardPhotoSelect(Uri uri) {
            getModule(ImageModule.class).handlePhotoSelect(uri);
    }

    /**
     * Hides only the title bar's right view; the bar itself stays visible.
     */
    @Override
    public void hideTitleBar() {
        View rightView = getTitleRightView();
        if (rightView != null) {
            rightView.setVisibility(View.GONE);
        }
    }

    /**
     * Bus and fleet regions get a white bar background with black title text.
     */
    private void applyBusTitleStyle() {
        if (RegionUtils.isRegion("bus") || RegionUtils.isRegion("fleet")
                || RegionUtils.isRegion("brfleet")) {
            setTitleBarStyle("#ffffff", "#000000", 0, 1);
        }
    }

    /**
     * Pauses page audio and video through injected script before releasing the web view. It also
     * unregisters the receiver and removes the process lifecycle observer, which would otherwise
     * outlive this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mediaReceiver);
        if (getWebView() != null) {
            getWebView().loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();");
            getWebView().clearFocus();
            getWebView().removeAllViews();
            getWebView().onDestory();
        }
        if (isNewPageLoad()) {
            checkLoginState();
        }
        if (this.appBehaviorObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this
                    .appBehaviorObserver);
        }
        closeActModel = null;
    }

    /**
     * The new intent replaces the stored one only for dRecommend pages; the model is not rebuilt.
     * Exit confirmation and close handler are cleared either way.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (hybridModel != null && !TextUtils.isEmpty(hybridModel.getUrl())
                && hybridModel.getUrl().contains("dRecommend")) {
            setIntent(intent);
        }
        exitConfirmModel = null;
        extraConfig = null;
    }

    /**
     * Shows a confirm dialog only when the page enabled reset, gave a URL fragment, and the
     * current URL contains it. Confirm runs the back chain and then clears the config, ignoring a
     * fast second tap. Returns true when shown, so onBackClick stops there.
     */
    private boolean showExitConfirmDialog() {
        if (exitConfirmModel != null && exitConfirmModel.reset
                && !TextUtils.isEmpty(getWebView().getUrl())
                && !TextUtils.isEmpty(exitConfirmModel.url)
                && getWebView().getUrl().contains(exitConfirmModel.url)) {
            ZaldaNixDialog dialog = new ZaldaNixDialog(this);
            dialog.setTitle(exitConfirmModel.content);
            dialog.setActions(new GlobalDialogAction(getString(R.string.driver_sdk_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtil2.isFastDoubleClick()) {
                        return;
                    }
                    handleBackPressed();
                    exitConfirmModel = null;
                }
            }), new GlobalDialogAction(getString(R.string.driver_sdk_cancel)));
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Request code 150 ties the chooser result to filePathCallback in onActivityResult; without
     * stored params nothing starts.
     */
    private void launchFileChooser() {
        if (this.fileChooserParams != null) {
            startActivityForResult(fileChooserParams.createIntent(), 150);
        }
    }

    /**
     * Each action_app_enter_background entry registers a process lifecycle observer that sends the
     * enter-background event to the page callback, replacing the one registered before; onDestroy
     * removes the observer held in the field.
     */
    @Override
    public void handleJsRequest(JSONObject params, JsCallback callback) {

        JSONArray actionTypes = params.optJSONArray("action_type");
        if (actionTypes != null) {
            for (int i = 0; i < actionTypes.length(); i++) {
                if ("action_app_enter_background".equals(actionTypes.optString(i))) {
                    if (appBehaviorObserver != null) {
                        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appBehaviorObserver);
                    }
                    appBehaviorObserver = new AppBehaviorLifecycleObserver(() ->
                            sendEnterBackgroundEvent(callback));
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(this.appBehaviorObserver);
                }
            }
        }
    }

    /**
     * Sends the payload {"action_type":"action_app_enter_background"} to the page callback.
     */
    private static void sendEnterBackgroundEvent(JsCallback callback) {
        // 创建一个 HashMap
        Map<String, Object> map = new HashMap<>();
        // 向 HashMap 中添加键值对
        map.put("action_type", "action_app_enter_background");
        // 将 HashMap 转换为 JSON 对象
        JSONObject jsonObject = new JSONObject(map);
        callback.onCallBack(jsonObject);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The module is null until the web view has exported it, hence the check before signalling
        // foreground.
        RunningStateModule module = getModule(RunningStateModule.class);
        if (module != null) {
            module.onRunningInForeground();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        RunningStateModule module = getModule(RunningStateModule.class);
        if (module != null) {
            module.onRunningInBackground();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards start and stop to the web view so it follows the activity's visibility.
        if (webView != null) {
            webView.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            webView.onStop();
        }
    }

    /**
     * Applies background color, title color and gravity to the current title bar through
     * TitleBarHelper.
     */
    public void setTitleBarStyle(String bgColor, String titleColor, int titleGravity,
                                 int backBtnVisibility) {
        TitleBarHelper.initTitleBar(this, titleBar, bgColor, titleColor, titleGravity);
    }

    /**
     * Parses the params into a close-report model: action register stores it with the current page
     * URL, clear removes it. Replies err_code 200 on success, 404 when params or web view are
     * missing, and 406 when parsing throws, which is also traced.
     */
    @Override
    public void handleJsNativeRequest(JSONObject params, JsCallback callback) {
        WebView web = getWebView();
        int errCode = 200;
        if (null == params || web == null) {
            errCode = 404;
        } else {
            try {
                H5CloseActOmegaModel obj = JsonUtil.gson().fromJson(params.toString(),
                        H5CloseActOmegaModel.class);
                String type = obj != null ? obj.getAction() : null;
                if ("register".equals(type)) {
                    obj.setPageUrl(web.getUrl());
                    closeActModel = obj;
                } else if ("clear".equals(type)) {
                    closeActModel = null;
                }
            } catch (Exception e) {
                errCode = 406;
                final HashMap<String, Object> extra = new HashMap<>();
                extra.put("异常", e.toString());
                extra.put("堆栈", Arrays.toString(e.getStackTrace()));
                TraceFactory.newSpan("HybridActivity")
                        .error("H5关闭埋点JsBridge解析异常", extra);
            }
        }
        if (callback != null) {
            Map<String, Object> values = new HashMap<>();
            values.put("err_code", errCode);
            values.put("err_msg", "");
            callback.onCallBack(new JSONObject(values));
        }
    }

    /**
     * Stores the close config. With a jsCallback name, back presses call that JS function instead
     * of going back; for example, jsCallback onClose loads javascript:onClose();. Without one the
     * page listener is removed and the normal back chain resumes.
     */
    @Override
    public void handleJsCloseRequest(JSONObject params) {
        exitConfirmModel = new WebDialogConfig(params);
        final WebView closeWebView = getWebView();
        if (!TextUtils.isEmpty(exitConfirmModel.jsCallback)) {
            setBackPressedListener(new OnBackPressedListener() {
                @Override
                public void onBackPressed() {
                    if (closeWebView != null) {
                        closeWebView.loadUrl(("javascript:")
                                + exitConfirmModel.jsCallback + "();");
                    }
                }
            });
        } else {
            setBackPressedListener(null);
        }
    }

    @Override
    public void handleJsShareRequest(JSONObject params) {
        extraConfig = new JsCallbackHandler(params);
    }

    /**
     * Wallet always sees the result first. Image codes 101, 110 and 103 to 106 and contacts code
     * 125 are routed whatever the result. Codes 1 (reload), 124, 1000, 150, 130 and 131 act on
     * RESULT_OK; on other results 150 delivers null to the file chooser, 124 answers a cancel and
     * 1000 still reaches FileModule.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WalletComponentSwitch.getInstance().handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 || requestCode == 110) {
            getModule(ImageModule.class).handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 125) {
            getModule(InfoModule.class).handleContactsResult(resultCode, data);
        } else {
            switch (requestCode) {
                case 103:
                case 104:
                case 105:
                case 106:
                    getModule(ImageModule.class).handleActivityResult(requestCode, resultCode, data);
                    break;
                default:
                    break;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    getWebView().reload();
                    break;
                // 用于从联系人中获取电话返回
                case 124:
                    getModule(InfoModule.class).onReadPhoneContactResult(data);
                    break;
                case 1000:
                    getModule(FileModule.class).handleActivityResult(requestCode, resultCode, data);
                    break;
                case 150:
                    // The WebView file chooser callback gets exactly one value and is then
                    // cleared, so a later chooser starts fresh; stored params parse the result,
                    // otherwise FileChooser.parseResult does.
                    if (filePathCallback != null) {
                        Uri[] fileUris = null;
                        if (fileChooserParams != null) {
                            fileUris = fileChooserParams.getResultUris(resultCode, data);
                        } else {
                            fileUris = FileChooser.parseResult(resultCode, data);
                        }
                        filePathCallback.onReceiveValue(fileUris);
                        filePathCallback = null;
                    }
                    break;
                case 130:
                case 131:
                    getModule(ImageModule.class).handleActivityResult(requestCode, resultCode, data);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 150) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        } else if (requestCode == 1000) {
            getModule(FileModule.class).handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 124) {
            getModule(InfoModule.class).onReadPhoneContactResult(null);
        }
    }

    /**
     * Title-bar back reports the close click first, then either shows the exit dialog or runs the
     * back chain.
     */
    /**
     * The page that opened this one (with request code 1) reloads when this one finishes with
     * RESULT_OK, which resultOk makes sure of.
     */
    @Override
    public void reloadPreviousPage() {
        resultOk = true;
    }

    /** A page's own back request: runs the back chain as a back press would. */
    public void handleBack() {
        handleBackPressed();
    }

    public void onBackClick() {
        reportCloseEvent("back");
        if (showExitConfirmDialog()) {
            return;
        }
        handleBackPressed();
    }

    /**
     * System back reports system_back, then lets the base class handle the press.
     */
    @Override
    public void onBackPressed() {
        reportCloseEvent("system_back");
        super.onBackPressed();
    }

    /**
     * Codes 120, 121 and 130 belong to ImageModule; others, including camera request 160 from
     * onShowFileChooser, go to PermissionRequester once it exists, else to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 120
                || requestCode == 121
                || requestCode == 130) {
            ImageModule imageModule = getModule(ImageModule.class);
            if (null != imageModule) {
                imageModule.handleRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            if (permissionHelper != null) {
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private void reportCloseEvent(String labelClickType) {
        reportH5Close(labelClickType);
    }


    /**
     * Clears the right-menu override so the new page starts from the model's menu; UrlChecker
     * decides whether the URL loads in this web view, and true means it was taken.
     */
    @Override
    public boolean interceptUrl(String url) {
        titleBarArgs=null;
        if (UrlChecker.shouldLoadInWebView(url)) {
            getWebView().loadUrl(url);
            return true;
        }
        return false;
    }

    /**
     * Dispatches on key. SET_TITLE_BAR_RIGHT stores the args and rebuilds the bar by re-setting
     * its current title. ACTION_SET_NAVIGATION_BAR_STYLE reads five or six positional values,
     * where [4]==1 means dark text and an optional [5]==1 hides the left side, then applies the
     * style and non-status-bar insets. UI_SET_IMMERSE reads [0] immersive and [1] black text.
     */
    @Override
    public void updateUI(String key, Object... params) {
        if(TextUtils.isEmpty(key)) return;
        if ("com.didiglobal.component.intent.action.SET_TITLE_BAR_RIGHT".equals(key)) {
            titleBarArgs = params;
            TitleBar titleBar = getTitleBar();
            if (null == titleBar || null == params || params.length <= 0) {
                return;
            }
            setTitle(titleBar.getTitle());
        } else if ("ACTION_SET_NAVIGATION_BAR_STYLE".equals(key)) {
            if (params != null && params.length > 0) {
                String highWay = (String) params[0];
                String bgColor = (String) params[1];
                int backBtnVisibility = (Integer) params[2];
                int titleGravity = (Integer) params[3];
                boolean darkText = (Integer) params[4] == 1;
                if (params.length >= 6) {
                    int menuVisibility = (Integer) params[5];
                    if (titleBar != null) {
                        titleBar.setLeftVisible(menuVisibility != 1);
                    }
                }
                setTitleBarDarkText(!darkText);
                setTitleBarStyle(highWay, bgColor, backBtnVisibility, titleGravity);
                applyWindowInsets(true);
            }
        } else if ("UI_SET_IMMERSE".equals(key)) {
            if (getTitleBar() != null && null != params && params.length > 0) {
                boolean setImmerse = (boolean) params[0];
                boolean setBlackText = (boolean) params[1];
                applyImmersiveMode(setImmerse, setBlackText);
                applyWindowInsets(setImmerse);
            }
        }
    }

    /**
     * Immersive mode calls StatusBarUtil with false and color 0, leaving it passes true and
     * DKGRAY; the flag given to setTitleBarDarkText is always the inverse of setImmerse.
     */
    public void applyImmersiveMode(boolean setImmerse, boolean setBlackText) {
        setTitleBarDarkText(!setImmerse);
        if (setImmerse) {
            StatusBarUtil.setStatusBar(getActivity(), !setBlackText, false, 0, getTitleBar());
        } else {
            StatusBarUtil.setStatusBar(getActivity(), !setBlackText, true, Color.DKGRAY, getTitleBar());
        }
    }

    /**
     * Rebuilds the bar only with a model, a title bar and a non-empty title. The right menu comes
     * from the model unless titleBarArgs override it; for example, args {"Help","openHelp"} show
     * Help and a click loads javascript:openHelp();. An empty menu text gets no listener.
     */
    @Override
    public void setTitle(String title) {
        HybridModel model = hybridModel;
        if (model != null && getTitleBar() != null && !TextUtils.isEmpty(title)) {
            TitleBar bar = getTitleBar();
            FusionWebView fusionWebView = getWebView();
            String rightMenu = model.getRightMenu();
            View.OnClickListener listener = shareClickListener;
            Integer rightTextColor = null;
            boolean rightBgTransparent = false;
            if (titleBarArgs != null && titleBarArgs.length > 0) {
                rightMenu = String.valueOf(titleBarArgs[0]);
                final String jsFunction = titleBarArgs.length < 2 ? null : String.valueOf(titleBarArgs[1]);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fusionWebView != null) {
                            fusionWebView.loadUrl("javascript:" + jsFunction + "();");
                        }
                    }
                };
                try {
                    // Color.parseColor throws on null or malformed input, so the catch keeps
                    // rightTextColor null and the default color applies.
                    rightTextColor = Color.parseColor(titleBarArgs.length < 3 ? null : String.valueOf(titleBarArgs[2]));
                } catch (Exception e) {
                }
                try {
                    rightBgTransparent = titleBarArgs.length >= 4 && (boolean) titleBarArgs[3];
                } catch (Exception e) {
                }
            }
            if (TextUtils.isEmpty(rightMenu)) {
                listener = null;
            }
            bar.setTitle(title, null, backClickListener, rightMenu, rightTextColor,
                    listener);
            bar.setRightBgTransparent(rightBgTransparent);
            // The back and close pair is wired only when web history exists and the current page
            // is not the local error page.
            WebTitleLeftView titleLeftView = getTitleLeftView();
            if (titleLeftView != null && fusionWebView != null && fusionWebView.canGoBack()
                    && !"file:///android_asset/connect_error.html".equals(webView.getUrl())) {
                titleLeftView.setBackListener(backClickListener);
                titleLeftView.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportCloseEvent("close");
                        // JsCallbackHandler gets the first chance; the page finishes only if it
                        // returns false.
                        if (extraConfig != null && extraConfig.invokeCallback(fusionWebView)) {
                            return;
                        }
                        getActivity().finish();
                    }
                });
                bar.setLeftView(titleLeftView);
            }
            applyBusTitleStyle();
        }
    }

    public void setTitleBarDarkText(boolean darkText) {
        TitleBarHelper.setTitleBarVisible(this, getTitleBar(), darkText);

    }

    public final TitleBar getTitleBar() {
        return titleBar;
    }

    private TitleBar titleBar;

    public WebTitleLeftView getTitleLeftView() {
        return webTitleLeft;
    }

    public WebTitleRightView getTitleRightView() {
        return webTitleRight;
    }

    public void shareWithModel(ShareModel shareModel) {
        shareWithCallback(shareModel, null);
    }

    /**
     * Shows the bundled error page and marks the load as failed, which opens the back chain and
     * lets findBackStepOffset skip this entry.
     */
    @Override
    public void updateShareState(String method, int errCode, String errMsg) {
        // 加载出错时显示本地固定的错误页
        getWebView().loadUrl("file:///android_asset/connect_error.html");
        loadErrored = true;
        HybridLogger.log("onReceiveError", method);
    }

    @Override
    public void finishPage() {
        resultOk = true;
    }

    /**
     * Every finish path, including the early ones in onCreate, sets RESULT_OK while resultOk
     * holds.
     */
    @Override
    public void finish() {
        if (resultOk) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    /**
     * hasBackListener mirrors whether a listener is set, so passing null hands back presses to the
     * normal chain.
     */
    @Override
    public void setBackPressedListener(HybridView.OnBackPressedListener listener) {
        this.backPressedListener = listener;
        hasBackListener = listener != null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void share(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    @Override
    public void shareWithCallback(ShareModel model, JsCallback callback) {
        ShareComponentProxy.getInstance().showSharePopupMenuWithCallback(this, model, callback);
    }

    /** Takes the share entrance that showShareEntrance put on the title bar off it again. */
    @Override
    public void hideShareEntrance() {
        TitleBar bar = getTitleBar();
        if (bar != null) {
            bar.setRightView(null);
        }
    }

    /**
     * Needs a model stored by share() with channel models; the right view then opens the share
     * menu for that model.
     */
    @Override
    public void showShareEntrance() {
        final ShareModel model = shareModel;
        if (model == null) {
            return;
        }
        TitleBar bar = getTitleBar();
        View rightView = getTitleRightView();
        if (bar != null && rightView != null) {
            if (model.channelModels != null) {
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareWithModel(model);
                    }
                });
                bar.setRightView(rightView);
            }
        }
    }

    /**
     * Reads hideNavigation only for http and https URLs, unless the process-wide downgrade toggle
     * is on. Value 1 enters immersive mode without black text and sets immersiveHidden; a later
     * URL without it restores the bar only if immersiveHidden was set. Example: a page with
     * ?hideNavigation=1 hides the bar, the next plain page restores it. Exceptions are traced and
     * swallowed.
     */
    @Override
    public void notifyPageResult(String url, int code) {
        try {
            if (hideNavigationDowngrade == null) {
                hideNavigationDowngrade = ApolloClient.getToggle("gd_h5_parse_hide_navigation_param_downgrade").isAllowed();
            }
            HashMap<String, Object> tripInfo = new HashMap<String, Object>();
            tripInfo.put("url", url);
            if (Boolean.TRUE.equals(hideNavigationDowngrade)) {
                TraceFactory.newSpan("HybridActivity").info("H5解析hideNavigation参数命中降级", tripInfo);
                return;
            }
            Uri uri = !TextUtils.isEmpty(url) ? Uri.parse(url) : null;
            if (uri == null || (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme()))) {
                return;
            }
            if("1".equals(uri.getQueryParameter("hideNavigation"))) {
                immersiveHidden = true;
                updateUI("UI_SET_IMMERSE", true, false);
                TraceFactory.newSpan("HybridActivity").info("H5命中hideNavigation", tripInfo);
            } else if (immersiveHidden) {
                immersiveHidden = false;
                updateUI("UI_SET_IMMERSE", false, true);
                TraceFactory.newSpan("HybridActivity").info("H5恢复hideNavigation", tripInfo);
            }
        } catch (Exception e) {
            HashMap<String, Object> extra = new HashMap<String, Object>();
            extra.put("异常", e.toString());
            extra.put("url", url);
            extra.put("堆栈", Arrays.toString(e.getStackTrace()));
            TraceFactory.newSpan("HybridActivity").error("H5解析hideNavigation参数异常", extra);
            return;
        }
    }

    /**
     * Stores the callback and chooser params, then asks for the camera with request 160; when
     * already granted the chooser opens at once, otherwise onPermissionGranted or
     * onPermissionDenied continues.
     */
    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  FileChooser fileChooserParams) {
        this.filePathCallback = filePathCallback;
        this.fileChooserParams = fileChooserParams;
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this, this);
        }
        if (permissionHelper.requestPermission(Manifest.permission.CAMERA,
                160)) {
            launchFileChooser();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 160) {
            launchFileChooser();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // Denial shows a dialog whose submit opens this app's details page in Settings, falling
        // back to the general Settings screen if that launch throws.
        if (requestCode == 160) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setMessage(getString(R.string.driver_sdk_camera_permission_request)).setListener(new ActionListener() {
                @Override
                public void cancel() {
                    builder.dismissDialog();
                }

                @Override
                public void submit() {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    } catch (Exception ex) {
                        try {
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                        } catch (Exception e) {
                            DriverLogger.getInstance().printError(logTag, "Jump to settings failed", ex);
                        }
                    }
                    builder.dismissDialog();
                }
            }).showDialog();
        }
    }
}
