/*
 * Hosts a hybrid page in a fragment. onCreate builds a HybridModel from the arguments and a
 * ResourceLoader for its URL, then onViewCreated finds the HookedResourceWebView and optional
 * title bar, attaches the web and chrome clients, and loads the URL unless skipLoad is set. The
 * web view reaches back through HybridView and UpdateUIHandler to change the title bar, share
 * entrance, immersive mode and back handling. Activity and permission results are dispatched by
 * request code to the JS modules the web view exports. onCreate must run before onViewCreated or
 * loadPage, since both need the model and the loader.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.JsBaseModule;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.UpdateUIHandler;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.StatusBarUtil;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didichuxing.driver.sdk.widget.titlebar.WebTitleLeftView;
import com.didichuxing.driver.sdk.widget.titlebar.WebTitleRightView;
import com.didiglobal.api.hybrid.FileChooser;
import com.didiglobal.api.hybrid.HybridModel;
import com.didiglobal.api.hybrid.HybridView;
import com.didiglobal.api.hybrid.JsBridge;
import com.didiglobal.api.hybrid.WebChromeFileChooser;
import com.didiglobal.api.share.ShareModel;
import com.didiglobal.driver.core.TitleBarHelper;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.hybrid.module.FileModule;
import com.didiglobal.driver.core.sdk.hybrid.module.ImageModule;
import com.didiglobal.driver.core.sdk.hybrid.module.InfoModule;
import com.didiglobal.driver.core.sdk.hybrid.module.RunningStateModule;
import com.didiglobal.driver.core.support.util.ColorParser;
import com.didiglobal.driver.core.support.util.ViewFinder2;
import com.didiglobal.driver.core.support.util.WebUtils;
import com.garvidor.didi.util.ToastUtil;
import resource.UrlResolver;
import share.ShareComponentProxy;
import wallet.WalletComponentSwitch;

import org.json.JSONObject;

public class HybridFragment extends Fragment implements WebChromeFileChooser, HybridView, UpdateUIHandler {
    /**
     * fragment argument properties
     */
    private HybridModel model;

    /**
     * Last data passed to share(); showShareEntrance reads it and does nothing while it is null.
     */
    private ShareModel shareModel;

    /**
     * Set in onViewCreated; if the layout has no such view, the host activity finishes instead.
     */
    protected HookedResourceWebView webView;

    protected TitleBar titleBar;

    private WebTitleLeftView titleLeftView;

    private WebTitleRightView titleRightView;

    /**
     * When set, back presses go to this listener instead of web history; loadUrl2 clears it and
     * handleJsCloseRequest sets or clears it.
     */
    private HybridView.OnBackPressedListener backPressedListener;

    /**
     * Pending chooser callback; set to null once a value, either URIs or null, has been delivered
     * for request 150.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private FileChooser fileChooser;
    private ResourceLoader resourceLoader;


    /**
     * model.url加载错误标识，当前页面需要返回到前一个页面
     */
    private boolean pageError;

    private final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleBack();
        }
    };

    private final View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the model's right-menu link in a new web view when the right title item is
            // tapped.
            WebUtils.openWebView(getActivity(), model.getRightMenuLink(), false);
        }
    };

    /**
     * When true, neither loadPage nor onViewCreated prepares the loader or loads the URL.
     */
    protected boolean skipLoad = false;

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public WebTitleRightView getTitleRightView() {
        return titleRightView;
    }

    /**
     * Uses the same steps as onViewCreated: the loader is prepared before each loadUrl call.
     */
    public void loadPage() {
        String url = model.getUrl();
        if (!skipLoad) {
            resourceLoader.prepare();
            webView.loadUrl(url);
        }
    }

    /**
     * Returns the web view's exported instance of the module class, or null before a web view
     * exists; the cast is unchecked.
     */
    protected final <T extends JsBaseModule> T getModule(final Class<T> moduleClass) {

        FusionWebView webView = getWebView();
        if (webView != null) {
            return (T) webView.getExportModuleInstance(moduleClass);
        }
        return null;
    }

    @Override
    public void setTitle(String title) {
        // An empty title or a missing title bar leaves the bar untouched.
        if (getTitleBar() == null || TextUtils.isEmpty(title)) {
            return;
        }

        TitleBar bar = getTitleBar();
        View.OnClickListener backClickListener = null;
        WebView webView = getWebView();
        // A back action is wired only when the web view has history; canGoBack is 1 in that case
        // and 0 otherwise, so a page with no history gets a null back listener.
        int canGoBack = 0;
        if (webView != null && webView.canGoBack()) {
            canGoBack = 1;
            backClickListener = this.backClickListener;
        }
        // The right menu is shown only when both its text and its link are non-empty.
        if (!TextUtils.isEmpty(model.getRightMenu()) && !TextUtils.isEmpty(model.getRightMenuLink())) {
            bar.setTitle(title, canGoBack == 1 ? backClickListener : null, model.getRightMenu(), titleClickListener);
        } else {
            bar.setTitleHasBack(title, canGoBack == 1 ? backClickListener : null);
        }
    }

    @Override
    public void setRightMenuText(String text) {

    }

    @Override
    public void loadUrl2(String url) {
        // Loading a new URL clears the error flag and any JS back handler, so back uses web
        // history again.
        pageError = false;

        backPressedListener = null;
    }

    /**
     * @param model       分享的参数集
     * @param js_callback 分享后需要执行的js回调
     */
    @Override
    public void shareWithCallback(final ShareModel model, final JsCallback js_callback) {
        ShareComponentProxy.getInstance().showSharePopupMenuWithCallback(getActivity(), model, js_callback);
    }

    @Override
    public void notifyPageResult(String result, int status) {

    }

    @Override
    public FusionWebView getWebView() {
        return webView;
    }

    @Override
    public void setBackPressedListener(HybridView.OnBackPressedListener listener) {
        backPressedListener = listener;
    }

    public void setImmersive(boolean immersive) {
        // Immersive mode hides the title bar and makes the status bar transparent; otherwise
        // colour -1 and the title bar are passed to StatusBarUtil.
        setTitleBarVisible(!immersive);
        StatusBarUtil.setStatusBar(getActivity(), null, true,
                immersive ? Color.TRANSPARENT : -1, immersive ? null : getTitleBar());
    }

    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooser fileChooser) {
        this.filePathCallback = filePathCallback;
        this.fileChooser = fileChooser;

        // Request code 150 links the chooser's result back to onActivityResult, which hands it to
        // the stored callback.
        Intent intent = fileChooser.createIntent();
        startActivityForResult(intent, 150);
    }

    @Override
    public boolean interceptUrl(String url) {
        return false;
    }


    /**
     * 将 setTitleBarVisible() 方法暴露给外部
     *
     * @param visible
     */
    public void setTitleBarVisible(boolean visible) {
        // Does nothing when the model asked for no title bar.
        if (titleBar == null) {
            return;
        }

        if (visible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideTitleBar() {
        // Only the right title view is hidden; the title bar keeps its visibility.
        View rightView = getTitleRightView();
        if (rightView != null) {
            rightView.setVisibility(View.GONE);
        }
    }


    protected void handleBack() {
        // Checks run in order: a load error closes the host, then a JS back listener wins, then
        // web history, and the host finishes only when there is no history.
        if (pageError) {
            finishHost();
            return;
        }
        if (backPressedListener != null) {
            backPressedListener.onBackPressed();
        } else {
            if (getWebView().canGoBack()) {
                getWebView().goBack();
            } else {
                finishHost();
            }
        }
    }

    private void finishHost() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the wallet component first, whatever its code.
        WalletComponentSwitch.getInstance().handleActivityResult(requestCode, resultCode, data);
        // The contacts result for 125 reaches InfoModule with its result code, on success and
        // failure alike.
        if (requestCode == 125 && getModule(InfoModule.class) != null) {
            getModule(InfoModule.class).handleContactsResult(resultCode, data);
        }

        //将结果转发到相应module
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 150:
                    if (filePathCallback != null) {
                        // The chooser that built the intent reads the URIs when one is stored,
                        // otherwise the generic parser is used; nulling the callback makes a later
                        // 150 result do nothing.
                        Uri[] results = fileChooser == null ? FileChooser.parseResult(resultCode, data)
                                : fileChooser.getResultUris(resultCode, data);
                        filePathCallback.onReceiveValue(results);
                        filePathCallback = null;
                    }
                    break;

                case 124:
                    if (getModule(InfoModule.class) != null) {
                        getModule(InfoModule.class).onReadPhoneContactResult(data);
                    }
                    break;
                // These image codes are forwarded only when an ImageModule is exported.
                case 101:
                case 103:
                case 104:
                case 105:
                case 106:
                case 110:
                    if (getModule(ImageModule.class) != null) {
                        getModule(ImageModule.class).handleActivityResult(requestCode, resultCode, data);
                    }
                    break;
                // Codes 130 and 131 assume the web view exports an ImageModule.
                case 130:
                case 131:
                    getModule(ImageModule.class).handleActivityResult(requestCode, resultCode, data);
                    break;

                case 1000:
                    // Code 1000 assumes the web view exports a FileModule.
                    getModule(FileModule.class).handleActivityResult(requestCode, resultCode, data);
                    break;

                case 1:
                    getWebView().reload();
                    break;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                // A cancelled chooser still answers the WebView callback with null, so the pending
                // file request is closed.
                case 150:
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    break;
                case 124:
                    // A failed or cancelled contact read reaches InfoModule as null data.
                    if (getModule(InfoModule.class) != null) {
                        getModule(InfoModule.class).onReadPhoneContactResult(null);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is built for the resolved URL together with the fusion engine's decision on
        // whether to intercept it, and is initialised before any view exists.
        model = new HybridModel.Builder(getArguments()).build();
        resourceLoader = new ResourceLoader(UrlResolver.resolve(model.getUrl()),
                FusionEngine.getInstance().shouldIntercept(getContext(), model.getUrl()));
        resourceLoader.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FusionWebView webView = getWebView();
        if (webView != null) {
            //手动暂停视频音频播放
            webView.loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();");
            webView.clearFocus();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //转发到相应模块处理
        if (requestCode == 120
                || requestCode == 121
                || requestCode == 130) {
            // Permission results for 120, 121 and 130 go to ImageModule before the default
            // handling.
            if (getModule(ImageModule.class) != null) {
                getModule(ImageModule.class).handleRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getModule(RunningStateModule.class) != null) {
            // Reports foreground to the page's RunningStateModule; onPause reports background.
            getModule(RunningStateModule.class).onRunningInForeground();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getModule(RunningStateModule.class) != null) {
            getModule(RunningStateModule.class).onRunningInBackground();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewFinder2 viewFinder = new ViewFinder2(view);

        // The title bar and its side views are looked up only when the model asks for them;
        // otherwise they stay null and the title methods return early.
        if (model.getHasTitleBar()) {
            titleBar = viewFinder.findViewByClass(TitleBar.class);
            if (titleBar != null) {
                titleBar.setVisibility(View.VISIBLE);
            }

            titleLeftView = new WebTitleLeftView(getActivity());
            titleRightView = new WebTitleRightView(getActivity());
        }

        try {
            webView = viewFinder.findViewByClass(HookedResourceWebView.class);
            if (webView == null) {
                // A missing web view is raised as an exception so the shared catch shows the error
                // toast, logs and closes the host.
                throw new Exception("webView is null");
            }
            webView.setUpdateUIHandler(this);
            WebSettings ws = webView.getSettings();
            // Appends the app's suffix to the default user agent string.
            String userAgent = ws.getUserAgentString() + SystemUtil.getUserAgentSuffix(getContext());
            ws.setUserAgentString(userAgent);

            // Do not load HTTP requests into encrypted webpages
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            // The web view client shares resourceLoader, so the loader prepared just below serves
            // this page's requests.
            webView.setWebViewClient(new HybridWebViewClient(this, resourceLoader));
            webView.setWebChromeClient(new HybridWebChromeClient(this));
            String url = model.getUrl();
            if (!skipLoad) {
                resourceLoader.prepare();
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            ToastUtil.showError(R.string.driver_sdk_webview_no_webview_found);
            DriverLogger.getInstance().logWithTag("TAG", "Error : " + e.getMessage());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public final UpdateUIHandler getUpdateUIHandler() {
        return this;
    }

    @Override
    public void updateShareState(String url, int state, String msg) {
        // Only marks the page as failed, so the next back press closes the host.
        pageError = true;
    }

    @Override
    public void handleJsNativeRequest(JSONObject jsonObject, JsCallback jsCallback) {

    }

    @Override
    public void handleJsRequest(JSONObject jsonObject, JsCallback jsCallback) {

    }

    @Override
    public void handleJsShareRequest(JSONObject jsonObject) {

    }

    @Override
    public void handleJsCloseRequest(JSONObject jsonObject) {
        // With a callback name, for example goBack, back presses run javascript:goBack(); in the
        // page; without one the listener is cleared and back uses web history.
        final BackPressData data = new BackPressData(jsonObject);
        if (TextUtils.isEmpty(data.getJsCallback())) {
            setBackPressedListener(null);
        } else {
            setBackPressedListener(new HybridView.OnBackPressedListener() {
                @Override
                public void onBackPressed() {
                    getWebView().loadUrl("javascript:" + data.getJsCallback() + "();");
                }
            });
        }
    }

    /** Takes the share entrance that showShareEntrance put on the title bar off it again. */
    @Override
    public void hideShareEntrance() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setRightView(null);
        }
    }

    @Override
    public void showShareEntrance() {
        // Nothing is shown until share() has stored a model with channels and both the title bar
        // and the right view exist.
        ShareModel model = shareModel;
        if (model == null) {
            return;
        }

        TitleBar titleBar = getTitleBar();
        View rightView = getTitleRightView();
        if (titleBar == null || rightView == null || model.channelModels == null) {
            return;
        }

        // Tapping the right view opens the share menu with the model captured here.
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareComponentProxy.getInstance().showSharePopupMenu(getActivity(), model);
            }
        });
        titleBar.setRightView(rightView);
    }

    @Override
    public void share(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    @Override
    public void finishPage() {

    }

    @Override
    public JsBridge getJsBridge() {
        // Builds a new JsBridge on each call, bound to the current web view and this fragment.
        JsBridge saJsBridge = new JsBridge(getWebView(), this);
        return saJsBridge;
    }

    @Override
    public void updateUI(String method, Object... args) {
        // Dispatches UI commands from the web view by name; unknown names are ignored.
        if (TextUtils.isEmpty(method)) {
            return;
        }
        switch (method) {
            case "UI_SHOW_ERROR_PAGE":
                ToastUtil.showMessage(R.string.driver_sdk_webview_net_error);
                break;

            case "UI_SET_IMMERSE":
                if (getTitleBar() == null || args == null || args.length <= 0) {
                    return;
                }
                // The first argument must be a Boolean.
                setImmersive((Boolean) args[0]);
                break;

            case "ACTION_SET_NAVIGATION_BAR_STYLE":
                if (getTitleBar() == null || args == null || args.length <= 0) {
                    return;
                }

                // Arguments are read by position: background colour, left text colour, back text,
                // title text and hidden flag, so at least five are needed; a sixth is optional.
                final String backgroundColor = (String) args[0];
                final String leftTextColor = (String) args[1];
                final int backText = (int) args[2];
                final int titleText = (int) args[3];

                int isHidden = (int) args[4];
                // A hidden flag of 1 hides the bar; any other value shows it and restyles it
                // through TitleBarHelper.
                if (1 == isHidden) {
                    setTitleBarVisible(false);
                } else {
                    setTitleBarVisible(true);

                    TitleBarHelper.initTitleBar(getActivity(), titleBar, backgroundColor, leftTextColor, backText);

                    if (args.length >= 6) {
                        int isHideNavBackBtn = (int) args[5];

                        if (titleBar != null) {
                            // A sixth argument of 1 hides the back button; any other value shows
                            // it.
                            titleBar.setLeftVisible(1 == isHideNavBackBtn ? false : true);
                        }
                    }
                }
                break;

            case "com.didiglobal.component.intent.action.SET_TITLE_BAR_RIGHT":
                TitleBar titleBar_r = getTitleBar();
                if (titleBar_r == null || args == null || args.length <= 0) {
                    return;
                }

                // Arguments are the text, an optional JS function name and an optional colour
                // string; for example Help and onHelp show Help, and tapping it runs
                // javascript:onHelp(); in the page.
                final String title = String.valueOf(args[0]);
                final String functionName = args.length < 2 ? null : String.valueOf(args[1]);
                final Integer color = args.length < 3 ? null : ColorParser.parseColor(String.valueOf(args[2]));

                // Uses the model's title, or the app name when that title is empty.
                String barTitle = TextUtils.isEmpty(model.getTitle()) ? getString(R.string.app_name) : model.getTitle();
                View.OnClickListener onRightClickListener = null;
                if (!TextUtils.isEmpty(functionName)) {
                    onRightClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FusionWebView webView = getWebView();
                            if (webView != null) {
                                webView.loadUrl("javascript:" + functionName + "();");
                            }
                        }
                    };
                }
                titleBar_r.setTitle(barTitle, null, backClickListener, title, color, onRightClickListener);
                break;
        }
    }

    /**
     * Lets other classes in this package read the fragment's model.
     */
    static HybridModel getModel(HybridFragment instance) {
        return instance.model;
    }
}
