/*
 * Launch screen that decides where the app goes next. onCreate shows an exit dialog when location
 * is off, then records deep-link and benefit parameters. If other activities are already stacked,
 * it either handles push and scheme at once and finishes (logged in), or saves the deep link for a
 * previous hybrid page. Otherwise it registers start-check tasks and shows a splash. onResume runs
 * the checks once, then InitManager initialization, whose finish callback opens login or home and
 * closes this screen. For logged-in users, the push and scheme of the launch intent are processed
 * again five seconds after home opens.
 */
package com.didiglobal.driver.core.gsui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.bridge.IntentLauncherProxy;

import app.diagnostics.ResourceIdDiagnostics;

import app.facade.LoginLifecycleProxy;
import app.facade.RecordingControllerProxy;

import filter.AuthRequest;

import com.garvidor.didi.util.DensityUtils;

import com.didi.sdk.deferlink.operation.DeferLinkOperation;
import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.metrics.StartupPerfNode;
import com.didichuxing.driver.sdk.metrics.StartupPerfTracker;
import com.didichuxing.driver.sdk.util.DeepLinkStat;
import com.didichuxing.driver.sdk.util.LocationUtils;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.MmkvHelper;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.app.base.RawActivity;
import com.didiglobal.driver.core.gsui.main.start.StartCheckTask;
import com.didiglobal.driver.core.init.InitManager;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.driver.core.support.manager.DeepLinkManager;
import com.didiglobal.driver.core.support.manager.FcmManager;
import com.didiglobal.driver.core.support.util.BenefitsUtil;
import com.didiglobal.driver.core.support.util.DeepLinkUtils;
import com.didiglobal.driver.core.support.util.NotificationUtil;
import com.didiglobal.driver.core.util.DriverRoleUtils;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.ui.popup.GlobalDialogAction;
import com.didiglobal.ui.popup.ZaldaNixDialog;
import com.didiglobal.ui.text.GlobalTextView;

import startcheck.StartCheckManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 启动页
 */
public class StartActivity extends RawActivity {

    /**
     * 标识启动检测是否已经开始
     */
    private boolean checkStarted = false;

    /**
     * 日志标签
     */
    private String logTag = "StartActivity";

    /**
     * 最近一次onNewIntent()的 Intent
     */
    private Intent latestIntent;

    /**
     * 启动检测管理
     */
    private StartCheckManager startCheckManager;

    /**
     * 是否已经登录
     */
    private boolean isLoggedIn;

    /**
     * 延迟跳转时间
     */
    private final int jumpDelayMillis = 5 * 1000;

    /**
     * 延迟检测scheme跳转或者FCM消息
     */
    private void scheduleDelayedJump() {
        // The task runs after jumpDelayMillis (5000 ms). Passing null makes handleThirdPush fall
        // back to getIntent(), so both steps act on the launch intent rather than latestIntent.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleThirdPush(null);
                doSchemeJump(false);
            }
        }, jumpDelayMillis);
    }

    /**
     * 处理deeplink和第三方推送
     */
    private void doSchemeJump(Boolean isBackground) {
        //通过scheme的方式拉起
        Uri uri = getIntent().getData();
        if (uri != null) {
            // http and https links are exempt from the dialog interception below.
            boolean schemeType = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());// scheme类型是否是http

            // While the AuthRequest dialog is showing, other schemes are only traced and then
            // dropped.
            if (AuthRequest.getInstance().isShowing() && !schemeType) {
                // 弹窗显示中，拦截非 http 的 scheme 跳转
                Map<String, Object> params = new HashMap<>();
                params.put("isBackground", isBackground);
                params.put("uri", uri);
                TraceFactory.newSpan(NotificationUtil.TAG).logLowPriority("消息通知Scheme跳转拦截", params);
                return;
            }

            // 记录最新的deep link信息（主要是scheme）
            DriverLogger.getInstance().printInfo("doSchemeJump", "url： " + uri.toString());
            // Uses the same key as onCreate, so the most recent URI overwrites the previous one.
            MmkvHelper.putString("app_visit_info", "app_deeplink_uri", uri.toString());

            DeepLinkStat.onDeepLinkReceived();

            String channel = null;
            // A non-empty channel routes the link through jumpWithChannel; otherwise it goes
            // through benefits tracking, DeepLinkManager and the deferred-link handler.
            if ((channel = DeepLinkUtils.getChannel(uri)) != null && !TextUtils.isEmpty(channel)) {
                DeepLinkUtils.jumpWithChannel(uri, channel, isBackground);
            } else {
                BenefitsUtil.trackWakeUp(uri.toString());
                // 非渠道方处理
                DeepLinkManager.getInstance().handle(StartActivity.this, uri, isBackground);
                DeferLinkOperation.handleDeepLink(uri, true);
            }
        }
    }

    /**
     * 处理三方推送
     */
    private void handleThirdPush(Intent newIntent) {
        // A null argument means the launch intent is used.
        if (newIntent == null) {
            newIntent = getIntent();
        }

        if (newIntent != null) {
            FcmManager.getInstance().handleIntent(newIntent);
        } else {
            // Reached only when both the argument and getIntent() are null.
            DriverLogger.getInstance().debug("doThridPush", "intent： is null");
        }
    }

    /**
     * 创建欢迎界面
     */
    private View createSplashView() {
        RelativeLayout container = new RelativeLayout(this);
        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(clp);

        GlobalTextView textView = new GlobalTextView(this);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        tlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Places the app name 80 dp above the bottom edge, centered horizontally.
        tlp.setMargins(0, 0, 0, DensityUtils.dp2px(this, 80.0F));
        textView.setId(R.id.app_name);
        textView.setText(R.string.global_app_name);
        textView.setTextColor(getResources().getColor(com.didiglobal.resource.R.color.splash_txt_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.didiglobal.resource.R.dimen.font_size_sa));
        container.addView(textView, tlp);

        return container;
    }

    /**
     * 跟进不同的逻辑处理导航到主页还是登录页
     */
    private void navigateNext() {
        // When not logged in, the pending config is cleared and the launch intent's extras go into
        // the login intent, flagged to clear the activity stack.
        if (!isLoggedIn) {
            //跳转到登录
            ConfigManager.getInstance().setPendingData(null);
            Intent intent = new Intent();
            intent.putExtras(getIntent());
            intent.putExtra("loginWithClearActivityStack", true);
            IntentLauncherProxy.getInstance().launchActivity(StartActivity.this, intent);
            //检查DeepLink信息
            DeepLinkUtils.handleLoginDeepLink(getIntent(), latestIntent);
        } else {
            // The logged-in path opens the home intent and schedules the delayed push and scheme
            // handling.
            startActivity(IntentLauncherProxy.getInstance().createIntent(StartActivity.this));
            scheduleDelayedJump();
        }
        DeferLinkOperation.onStartFinish();
        // 关闭启动页的动画效果
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 初始化App并跳转下一个页面
     */
    private void initAppAndNavigate() {
        //入口数据准备
        InitManager.getInstance().setFinishListener(new InitManager.FinishListener() {
            @Override
            public void onFinish() {
                navigateNext();
                // Resetting the flag lets a later onResume run the start checks again.
                checkStarted = false;
            }
        });
        InitManager.getInstance().start();
    }


    /**
     * 显示定位权限和开启的提示框
     */
    private void showNoGpsDialog() {
        // The dialog's only action exits the app, so there is no way to continue without location.
        final ZaldaNixDialog dialog = new ZaldaNixDialog(this);
        dialog.setTitle(getString(R.string.tip_no_gps));
        GlobalDialogAction action = new GlobalDialogAction(getString(R.string.driver_sdk_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitApp();
                    }
                });
        dialog.setActions(action);
        dialog.show();
    }

    @Override
    protected boolean isLaunchPage() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The timestamp is taken before any work, so the tracked START_ACTIVITY_ON_CREATE node
        // covers all of onCreate.
        long startNanos = StartupPerfTracker.nowMillis();
        // Runs before super.onCreate.
        new ResourceIdDiagnostics(this).checkAndRecover();
        super.onCreate(savedInstanceState);
        // Cleared before the GPS check, so it is false even when the dialog path returns early.
        PERMISSION_POPOUT_FLAG = false;

        //没有GPS的时候，提示并关闭程序
        if (!LocationUtils.isLocationEnabled(this)) {
            showNoGpsDialog();
            // Blocks onResume from running checks or initialization; the dialog only exits.
            checkStarted = true;
            // Returning here skips the checks, the splash and startCheckManager creation, so the
            // field stays null.
            return;
        }
        DeepLinkUtils.parseDeepLink(getIntent());
        /**
         * 站外权益启动参数
         */
        handleOffappBenefits(getIntent());

        DeferLinkOperation.onStartCreate();

        // 记录最新的deep link信息（主要是scheme）
        Uri uri = getIntent().getData();
        // Stored even on paths that return early below, so the last launch URI is always kept.
        if (uri != null) {
            MmkvHelper.putString("app_visit_info", "app_deeplink_uri", uri.toString());
        }
        //获取是否已经登录
        isLoggedIn = LoginLifecycleProxy.getInstance().isLogin();

        List<BaseRawActivity> rawActivities = BaseRawActivity.getActivityStack();
        // With at least two stacked entries, the entry at size-2 is treated as the previous page.
        if (rawActivities.size() >= 2) {
            try {
                // A logged-in user with pages already open gets push and scheme handled in place
                // (isBackground true), with no splash.
                if (isLoggedIn) {
                    //处理三方推送
                    handleThirdPush(null);
                    //scheme跳转
                    doSchemeJump(true);
                    //关闭页面
                    finish();
                    return;
                } else {
                    //上一个页面是 GlobalHybridActivity 时
                    if (rawActivities.get(rawActivities.size() - 2).getClass().getSimpleName().contains("GlobalHybridActivity")) {
                        //DeepLink信息
                        DeepLinkUtils.saveDeepLink(getIntent());
                        finish();
                        return;
                    }
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        BenefitsUtil.trackPage(logTag);

        // 启动检测
        startCheckManager = new StartCheckManager();

        // Every StartCheckTask found by ServiceLoader is added in iteration order.
        Iterator<StartCheckTask> iterator = ServiceLoader.create(StartCheckTask.class).iterator();
        while (iterator.hasNext()) {
            StartCheckTask task = iterator.next();
            startCheckManager.addTask(this, task);
        }

        // Fleet roles use the layout file; all other roles get the splash built in code.
        if (DriverRoleUtils.INSTANCE.isFleetRole()) {
            // 车队角色使用布局文件的启动页
            setContentView(R.layout.activity_start);
        } else {
            // 其他角色使用代码创建的启动页
            setContentView(createSplashView());
        }

        StartupPerfTracker.trackNode(startNanos, StartupPerfNode.START_ACTIVITY_ON_CREATE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        /**
         * 站外权益启动参数
         */
        handleOffappBenefits(intent);
        //三方推送
        handleThirdPush(intent);
        //检查DeepLink信息
        DeepLinkUtils.parseDeepLink(intent);

        // Kept so that navigateNext can pass the newest intent to handleLoginDeepLink.
        latestIntent = intent;
    }

    /**
     * 转发站外权益参数
     *
     * @param intent
     */
    private void handleOffappBenefits(Intent intent) {
        // A null intent is ignored.
        if (intent == null) return;
        int from = intent.getIntExtra("offapp_benefits_from", 0);
        // Only offapp_benefits_from == 1 is forwarded; a missing extra reads as 0 and is skipped.
        if (from != 1)
            return;
        // 取出来转发
        int sceneEnum = intent.getIntExtra("offapp_benefits_scene_enum", 0);
        int orderNum = intent.getIntExtra("offapp_benefits_order_num", 0);
        BenefitsUtil.handleBenefits(
                sceneEnum,
                orderNum,
                LoginLifecycleProxy.getInstance().isLogin() && RecordingControllerProxy.getInstance().isRecording() ? 1 : 0);
        // 删除站外权益参数
        intent.removeExtra("offapp_benefits_from");
        // Removing the extras stops a later pass over the same intent from forwarding the benefits
        // twice.
        intent.removeExtra("offapp_benefits_scene_enum");
        intent.removeExtra("offapp_benefits_order_num");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The guard stops repeated onResume calls from running checks or initialization more than
        // once at a time.
        if (!checkStarted) {
            checkStarted = true;

            // Posted, so the checks start after onResume returns.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (startCheckManager != null) {
                        startCheckManager.start(new StartCheckManager.Callback() {
                            @Override
                            public void onResult(int code, boolean fixed) {
                                // A negative code exits the app; any other code, whatever fixed
                                // says, continues to initialization.
                                if (code < 0) {
                                    //有异常，退出
                                    exitApp();
                                } else {
                                    initAppAndNavigate();
                                }
                            }
                        });
                    } else {
                        // A null manager skips the checks and goes straight to initialization.
                        initAppAndNavigate();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        //启动页禁用返回键
    }
}
