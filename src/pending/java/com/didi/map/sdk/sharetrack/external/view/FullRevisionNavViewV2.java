/*
 * Builds a full-screen navigation skin by inflating one layout into this RelativeLayout. It then
 * wires in host-supplied nav card and enlarged-intersection views alongside the layout's own
 * function buttons, traffic status bar, speed warning animation, info panel and a collapsible road
 * book list. Both chained constructors end in initSkin, which looks up the child views, sets up
 * the road book list when enabled and binds listeners, so later methods assume those lookups have
 * already run. Camera mode, drawer state, top card state and the traffic bar flag are kept in
 * fields and combined in tryShowTrafficStatusBar. setLeftBottom, setRightBottom and setMapBottom
 * resize the guide placeholders and feed getMapBottom, whose result calculateMapPadding caches
 * with the card bottom; layout passes reschedule that calculation with a 100 ms debounce.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.common.map.util.DisplayUtil;
import com.didi.map.common.apollo.MapFeatureToggles;
import com.didi.map.common.apollo.NavSettingOptApollo;
import com.didi.map.sdk.nav.car.CameraMode;
import com.didi.map.sdk.sharetrack.R;
import com.didi.map.sdk.sharetrack.entity.LaneInfo;
import com.didi.map.sdk.sharetrack.external.view.roadbook.RoadBookAdapter;
import com.didi.map.sdk.sharetrack.external.view.roadbook.RoadBookItemDecoration;
import com.didi.map.sdk.sharetrack.trace.NavTracer;
import com.didi.map.sdk.sharetrack.util.ShareTrackUtils;
import com.didi.map.sdk.sharetrack.util.ViewAnimationUtils;
import com.didi.sdk.util.StatusBarUtil;
import com.didichuxing.nightmode.sdk.NightModeListener;
import com.didichuxing.nightmode.sdk.NightModeManager;
import com.didichuxing.nightmode.sdk.NightModeState;

import app.net.transport.ShareTrackApolloConfig;

import logging.TrackLogger;

import navsetting.NavSessionProvider;
import navsetting.NavSettingStore;
import navsetting.SpeedLimitSettings;

import skin.FullNavSkinCallback;

import app.ui.util.CodeRegistry;
import app.ui.util.DensityUtils;

/**
 * 复合导航界面
 */
public class FullRevisionNavViewV2 extends RelativeLayout implements LaneEventListener, NightModeListener {

    private static final String TAG = "FullRevisionNavViewV2";

    // 点击防抖间隔
    private static final long MIN_TOAST_CLICK_DELTA = 800;

    // 皮肤根布局
    private View skinRootView;
    // 左侧占位View
    private View leftGuideView;
    // 右侧占位View
    private View rightGuideView;
    // 导航卡片容器
    private RelativeLayout navCardContainer;
    /**
     * Host-supplied card provider; assigned only when its main view is non-null, and it receives
     * caller, tint and split updates from this skin.
     */
    private LaneView navCardProvider;
    /**
     * Same object as navCardProvider when that provider also implements RiskHintMarker, otherwise
     * it stays null.
     */
    private RiskHintMarker mainCardView;
    // 功能按钮区域
    private FunctionalAreaView functionalAreaView;
    // 路况条
    private TrafficStatusBarView trafficStatusBar;
    // 放大图View
    private LaneEventView enlargeView;
    // 底部信息面板
    private BottomInfoPanelView bottomInfoPanel;
    // 超速提醒动画
    private LottieAnimationView speedWarningView;
    // 路书面板
    private RelativeLayout roadBookPanel;
    // 路书RecyclerView
    private RecyclerView roadBookRecycler;
    // 路书面板收起按钮
    private View collapseControlView;
    // 路书面板收起动画辅助View
    private View assistAnimationView;
    // 路书适配器
    private RoadBookAdapter roadBookAdapter;
    /**
     * Created lazily on the first tryShowRoadBookTips call that passes the road book flag check.
     */
    private RoadBookTipWindowManager roadBookTips;


    // 缓存间距
    private int lastTopPadding = -1;
    /**
     * Together with lastTopPadding, -1 marks that nothing is cached yet; calculateMapPadding
     * returns early only when both cached values equal the new ones, and
     * setSkinVisibility(VISIBLE) resets the top value so the next pass always records.
     */
    private int lastBottomPadding = -1;

    /**
     * Last y passed to setRightBottom; onVisibilityChanged replays it through applyRightBottom
     * when the view is shown before the right guide has been laid out.
     */
    private int rightBottomMargin;
    /**
     * Last y passed to setLeftBottom, replayed the same way as rightBottomMargin.
     */
    private int leftBottomMargin;

    // 地图模式  北向/车头向  default 车头向
    private CameraMode cameraMode = CameraMode.CAR_HEAD_UP;
    // 禁用超速提醒
    private boolean speedWarningHidden = true;

    boolean visibleFlag = false;
    /**
     * Copied from the constructor's isDriveSpeedHidden argument in initSkin.
     */
    boolean isRoadBookMode = false;

    /**
     * Screen y given to setMapBottom; 0 means none was set, and getMapBottom then falls back to
     * the right guide view's height.
     */
    private int mapBottomRaw;
    /**
     * When true, calculateMapPadding replaces the computed bottom with fixedMapBottom;
     * hasMinMapBottom is applied afterwards, so the minimum wins over the fixed value.
     */
    private boolean hasFixedMapBottom = false;
    private int fixedMapBottom = 0;
    private boolean hasMinMapBottom = false;
    private int minMapBottomValue = 0;
    /**
     * Set to 50dp in initSkin; getMapBottom uses the same 50dp as its fallback.
     */
    private int minMapBottom;
    /**
     * While true, getRoadNameBottom returns 0, tryShowTrafficStatusBar refuses to show the bar,
     * and setMapBottom goes through the debounced task instead of computing at once.
     */
    private boolean bottomDrawerOpen = false;
    private float topCardRatio = -1;

    /**
     * Obtained only when NavSettingOptApollo allows it; otherwise it stays null.
     */
    private SpeedLimitSettings secondaryPreferences;
    /**
     * Assigned first in initSkin and read by tryShowTrafficStatusBar for the user's traffic bar
     * setting.
     */
    private NavSettingStore preferences;
    /**
     * -1 or 1 lets the traffic bar show; any other value blocks it in tryShowTrafficStatusBar.
     */
    private int topCardState = -1;
    /**
     * When true, setLeftBottom and setRightBottom are ignored, getMapBottom measures from the
     * right guide's bottom, and the speed warning gets 30dp rather than 20dp of extra height.
     */
    private boolean isNonOrderNav = false;
    /**
     * When true, updateSpeedWarningHeight uses 40dp, overriding the order-type choice.
     */
    private boolean shouldHideFunctionArea = false;
    /**
     * Updated from NightModeListener callbacks and pushed to the children by applyNightMode;
     * initSkin passes its current value, still false then, to the function area.
     */
    private boolean nightMode;
    /**
     * Only stored by its setter; it takes effect the next time tryShowTrafficStatusBar runs.
     */
    private boolean trafficBarEnabled = true;
    // 为了保持路书的高度正确，需要在路书布局 measure后获取其高度
    private int roadBookPanelHeight = 0;
    // 是否强制隐藏路书面板
    private boolean forceHideRoadBook = false;
    /**
     * When positive, calculateMapPadding subtracts it from the top padding.
     */
    private int bizTopCardHeight = 0;

    public FullRevisionNavViewV2(Context context) {
        this(context, null);
    }

    public FullRevisionNavViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates without host views, so the nav card, enlarge view and card click handling stay
     * absent, and the road book is not forced hidden.
     */
    public FullRevisionNavViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSkin(null, null, null, false, true);
    }

    /**
     * Host variant: laneView's main view becomes the nav card, and laneEventView's view is moved
     * into the enlarge container.
     */
    public FullRevisionNavViewV2(Context context, LaneView laneView, View t,
                                 LaneEventView laneEventView, boolean isDriveSpeedHidden,
                                 boolean isSpeedUnitMileHour, boolean forceHideRoadBook) {
        super(context);
        // Must be set before initSkin, because isRoadBookEnabled reads it there to decide on the
        // road book list setup and the card click listener.
        this.forceHideRoadBook = forceHideRoadBook;
        initSkin(laneView, t, laneEventView, isDriveSpeedHidden, isSpeedUnitMileHour);
    }

    /**
     * 内部接口 : 延时 调度地图Padding
     */
    private final Runnable mapPaddingTask = () -> calculateMapPadding();

    /**
     * 内部方法 : 延时 调度地图Padding
     */
    private void scheduleMapPadding() {
        // Nothing is scheduled while the skin is not shown, so the padding cache stays as it was.
        if (!isVisible()) {
            return;
        }
        // removeCallbacks before postDelayed merges a burst of layout passes into one calculation
        // 100 ms after the last; with no handler, meaning the view is not attached, it runs
        // immediately.
        if (getHandler() != null) {
            getHandler().removeCallbacks(mapPaddingTask);
            getHandler().postDelayed(mapPaddingTask, 100);
        } else {
            mapPaddingTask.run();
        }
    }

    /**
     * 内部方法 : 延时到下一轮UI更新 测量好路书面板
     */
    private void postMeasureRoadBookPanel() {
        // Posting lets the panel finish a measure pass first so getMeasuredHeight is meaningful;
        // measureRoadBookPanel keeps only the first non-zero result.
        roadBookPanel.post(() -> measureRoadBookPanel());
    }

    /**
     * 内部方法 : 尝试显示路书提示
     */
    private void tryShowRoadBookTips() {
        // Checks run in order: road book flag, other popups registered in the group, a visible
        // enlarged view, then overview mode; only the last path shows the tip.
        if (!isRoadBookEnabled()) {
            TrackLogger.log(TAG, "tryShowRoadBookTips: return since Apollo not allow or waiMai");
            return;
        }
        // The manager is created before the popup check, so it exists even when this call shows
        // nothing.
        if (roadBookTips == null) {
            roadBookTips = new RoadBookTipWindowManager(getContext());
        }
        if (CodeRegistry.INSTANCE.hasRegisteredInGroup(1002)) {
            // 存在其他弹窗时不显示
            TrackLogger.log(TAG, "tryShowRoadBookTips: return since other pops showing");
            return;
        }
        if (enlargeView != null && enlargeView.isVisible()) {
            TrackLogger.log(TAG, "tryShowRoadBookTips: but mEnlargeView is showing");
            return;
        }
        // The tip is anchored to the card container at its x position with a 6dp offset, and only
        // while the card reports overview mode.
        if (navCardProvider != null && navCardProvider.isOverviewMode()) {
            if (navCardContainer == null) {
                return;
            }
            // 显示路书提示
            roadBookTips.show(navCardContainer, (int) navCardContainer.getX(), DisplayUtil.dip2px(getContext(), 6f), 0);
            return;
        }
        TrackLogger.log(TAG, "tryShowRoadBookTips: return since intersection view not showing");
    }

    /**
     * 内部方法 : 更改功能区域根据当前地图模式
     */
    private void applyCameraModeToFunctionArea() {
        // Camera modes other than head-up and north-up leave the switch unchanged.
        if (functionalAreaView != null) {
            if (this.cameraMode == CameraMode.CAR_HEAD_UP) {
                functionalAreaView.updateNavModeSwitch(true);
            } else if (this.cameraMode == CameraMode.NORTH_UP) {
                functionalAreaView.updateNavModeSwitch(false);
            }
        }
    }

    /**
     * 内部接口 : 隐藏延时任务
     */
    private final Runnable speedWarningHideTask = new Runnable() {
        @Override
        public void run() {
            if (speedWarningView != null) {
                speedWarningView.c1();
                // INVISIBLE rather than GONE keeps the view's layout slot, so neighbouring views
                // do not shift.
                speedWarningView.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 超速提醒上次使用的底部距离
     */
    private int lastSpeedWarningBottom = 0;

    /**
     * 延时更新超速提醒的高度
     *
     * @param bottom 右侧占位底部距离
     */
    private void postSpeedWarningHeight(int bottom) {
        // Posted so the height is applied after the current layout pass; nothing happens without
        // the warning view.
        if (speedWarningView != null) {
            speedWarningView.post(() -> updateSpeedWarningHeight(bottom));
        }
    }

    /**
     * Returns before inflation; after it, pushes the current flag to each child that was found.
     */
    private void applyNightMode() {
        if (skinRootView == null) {
            return;
        }
        if (functionalAreaView != null) {
            functionalAreaView.setNightMode(nightMode);
        }
        if (trafficStatusBar != null) {
            trafficStatusBar.setNightMode(nightMode);
        }
        if (bottomInfoPanel != null) {
            bottomInfoPanel.setIsNightMode(nightMode);
        }
    }

    @Override
    public void onNightModeChanged(NightModeState nightModeState) {
        // Any state other than NIGHT is treated as day mode.
        nightMode = nightModeState == NightModeState.NIGHT;
        applyNightMode();
    }

    @Override
    public boolean isOverviewMode() {
        // Forwards to the LaneEventListener default, not to navCardProvider, as do most overrides
        // below.
        return LaneEventListener.super.isOverviewMode();
    }

    public void setGpsTipsStatus(int i) {
        LaneEventListener.super.setGpsTipsStatus(i);
    }

    @Override
    public void setChangeListener(NavChangeListener navChangeListener) {
        LaneEventListener.super.setChangeListener(navChangeListener);
    }

    /**
     * Unlike most setters here, this one forwards to navCardProvider, and it does nothing when no
     * host card was given.
     */
    @Override
    public void setCaller(String s) {
        if (navCardProvider != null) {
            navCardProvider.setCaller(s);
        }
    }

    @Override
    public void setTintColor(int i) {
        LaneEventListener.super.setTintColor(i);
    }

    @Override
    public void setSplitVisible(boolean b) {
        LaneEventListener.super.setSplitVisible(b);
    }

    public void setForceOnlyDestination(boolean b) {
        LaneEventListener.super.setForceOnlyDestination(b);
    }

    public void setStyleOption(LaneInfo laneInfo) {
        LaneEventListener.super.setStyleOption(laneInfo);
    }

    @Override
    public void onLaneEvent(Bitmap bitmap, int i, Bitmap[] bitmaps, String s, String s1, String s2, int i1) {
        LaneEventListener.super.onLaneEvent(bitmap, i, bitmaps, s, s1, s2, i1);
    }

    @Override
    public void onLaneEvent(Bitmap bitmap, int i) {
        LaneEventListener.super.onLaneEvent(bitmap, i);
    }

    @Override
    public void onRiskHintEvent(boolean b, long duration) {
        LaneEventListener.super.onRiskHintEvent(b, duration);
    }

    public void setDestination(String s) {
        LaneEventListener.super.setDestination(s);
    }

    public int getNavCardTop() {
        // Without a card container it falls back to the status bar height, since the card is
        // placed below the status bar; any exception yields 0.
        try {
            return navCardContainer != null ? navCardContainer.getTop() : StatusBarUtil.getStatusBarHeight(this.getContext());
        } catch (Throwable ignore) {
            // 布局异常时返回0
        }
        return 0;
    }

    /**
     * 初始化
     */
    private void initSkin(LaneView laneView, View t, LaneEventView laneEventView,
                          boolean isDriveSpeedHidden, boolean isSpeedUnitMileHour) {
        // Without a context nothing is inflated, and every view field stays null.
        if (getContext() == null) {
            return;
        }
        preferences = NavSessionProvider.getNavSettingStore(getContext().getApplicationContext());
        if (NavSettingOptApollo.INSTANCE.allow()) {
            secondaryPreferences = NavSessionProvider.getSpeedLimitSettings(getContext().getApplicationContext());
        }

        // inflate with this view as root attaches the layout to it and returns the root, so
        // skinRootView is this RelativeLayout and isVisible reduces to this view's isShown.
        skinRootView = LayoutInflater.from(getContext()).inflate(R.layout.maprouter_full_nav_skin_rivision_v2, this);

        // 安装并定义回调
        if (laneView != null && laneView.getMainView() != null) {
            navCardProvider = laneView;
            attachNavCardView(laneView.getMainView());
            if (laneView instanceof RiskHintMarker) {
                mainCardView = (RiskHintMarker) laneView;
            }
        }
        trafficStatusBar = skinRootView.findViewById(R.id.maprouter_tsb_nav_full);
        if (laneEventView != null) {
            View view = laneEventView.getView();
            if (view != null) {
                enlargeView = laneEventView;
                // A View may have only one parent and addView throws IllegalStateException
                // otherwise, so the view is detached from any previous parent first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                FrameLayout enlargeContainer = skinRootView.findViewById(R.id.maprouter_enlarge_container);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The top margin equals the status bar height so the enlarged image starts below
                // it.
                params.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
                enlargeContainer.addView(view, params);
            }
        }

        functionalAreaView = skinRootView.findViewById(R.id.fun_btn_area);
        leftGuideView = skinRootView.findViewById(R.id.guide_left_view);
        rightGuideView = skinRootView.findViewById(R.id.guide_right_view);
        speedWarningView = skinRootView.findViewById(R.id.screen_speed_waring);
        bottomInfoPanel = skinRootView.findViewById(R.id.rl_maprouter_nav_info_panel);
        roadBookPanel = skinRootView.findViewById(R.id.fl_st_hawaii_road_book_panel);
        roadBookRecycler = skinRootView.findViewById(R.id.rv_st_hawaii_road_book);
        collapseControlView = skinRootView.findViewById(R.id.v_collapse_control);
        assistAnimationView = skinRootView.findViewById(R.id.assist_animation_view);

        isRoadBookMode = isDriveSpeedHidden;
        if (functionalAreaView != null) {
            // nightMode is still false at this point; later changes arrive through
            // onNightModeChanged.
            functionalAreaView.configure(true, isDriveSpeedHidden, nightMode);
        }
        minMapBottom = DisplayUtil.dip2px(getContext(), 50f);
        // 适配路书Panel
        if (isRoadBookEnabled()) {
            roadBookRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            roadBookRecycler.addItemDecoration(new RoadBookItemDecoration());
            roadBookAdapter = new RoadBookAdapter();
            roadBookRecycler.setAdapter(roadBookAdapter);
            postMeasureRoadBookPanel();
        }

        // Listeners are bound last so every child lookup above has completed; bindFAViewListeners
        // relies on the function area having been found.
        bindListeners();
    }

    /**
     * 内部方法 : bind listeners on sub views
     */
    private void bindListeners() {
        bindFAViewListeners();
        if (navCardProvider != null) {
            // Card shown: a tip attempt is posted to the next frame so layout settles first. Card
            // hidden: the tip is dismissed and the road book panel collapses.
            navCardProvider.setChangeListener(new NavChangeListener() {
                @Override
                public void onShowChanged(boolean isVisible) {
                    if (isVisible) {
                        post(FullRevisionNavViewV2.this::tryShowRoadBookTips);
                    } else {
                        if (roadBookTips != null) {
                            roadBookTips.dismiss();
                        }
                        hideRoadBookPanel();
                    }
                }

                @Override
                public void onEnableChanged(boolean isEnable) {
                    NavChangeListener.super.onEnableChanged(isEnable);
                }
            });
        }
        if (collapseControlView != null) {
            collapseControlView.setOnClickListener(this::onRoadBookCollapseClick);
        }
        // Registers for night mode callbacks through the manager obtained with the application
        // context.
        NightModeManager.getInstance(getContext().getApplicationContext()).addListener(this, false);
    }

    /**
     * Routes each function-area event to the matching handler below.
     */
    private void bindFAViewListeners() {
        functionalAreaView.setStateListener(this::onFunctionAreaStateChanged);
        functionalAreaView.setZoomBackBtnClickListener(this::onZoomBackClick);
        functionalAreaView.setVoiceBtnClickListener(this::onVoiceBtnClick);
        functionalAreaView.setSettingBtnClickListener(this::onSettingClick);
        functionalAreaView.setTrafficReportBtnClickListener(this::onTrafficReportClick);
        functionalAreaView.setNavModeBtnClickListener(this::onNavModeClick);
    }

    /**
     * Every layout pass requests a padding recalculation; scheduleMapPadding coalesces these.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scheduleMapPadding();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NightModeManager nightModeManager = NightModeManager.getInstance(getContext().getApplicationContext());
        nightModeManager.removeListener(this);
        nightModeManager.addListener(this, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NightModeManager.getInstance(getContext().getApplicationContext()).removeListener(this);
    }

    /**
     * Tapping the card collapses an open road book; this handler is attached only when the road
     * book is enabled.
     */
    private void onNavCardClick(View navCardView) {
        dismissRoadBookPanelIfShown();
    }

    /**
     * Extra height is 20dp normally, 30dp for non-order nav and 40dp when the function area is
     * hidden. Example: bottom 300px at density 2 in normal order gives 300 + 40 = 340px.
     */
    private void updateSpeedWarningHeight(int bottom) {
        if (speedWarningView == null || speedWarningHidden) {
            return;
        }
        float heightDp;
        if (isNonOrderNav) {
            heightDp = 30;
        } else {
            heightDp = 20;
        }
        if (shouldHideFunctionArea) {
            heightDp = 40;
        }
        speedWarningView.getLayoutParams().height = bottom + DisplayUtil.dip2px(getContext(), heightDp);
        speedWarningView.setLayoutParams(speedWarningView.getLayoutParams());
    }

    /**
     * An expanded area always hides the traffic bar; collapsing runs the full gating check instead
     * of showing the bar directly.
     */
    private void onFunctionAreaStateChanged(boolean expanded) {
        if (expanded) {
            if (trafficStatusBar != null) {
                trafficStatusBar.hide();
            }
        } else {
            tryShowTrafficStatusBar();
        }
    }

    /**
     * Any zoom-back click collapses the road book; the bar is only retried in head-up mode, and
     * tryShowTrafficStatusBar still applies its own checks.
     */
    private void onZoomBackClick(View view) {
        hideRoadBookPanel();
        if (trafficStatusBar != null && cameraMode == CameraMode.CAR_HEAD_UP) {
            tryShowTrafficStatusBar();
        }
    }

    private void onVoiceBtnClick(boolean isMute, int buttonState) {

    }

    private void onSettingClick(View view) {

    }

    private void onTrafficReportClick(View view) {
        hideRoadBookPanel();
    }

    /**
     * Skipped when ShareTrackUtils.isDebounced(MIN_TOAST_CLICK_DELTA) returns true; otherwise
     * head-up becomes north-up, and any other mode becomes head-up.
     */
    private void onNavModeClick(View view) {
        if (ShareTrackUtils.isDebounced(MIN_TOAST_CLICK_DELTA)) {
            return;
        }
        cameraMode = cameraMode == CameraMode.CAR_HEAD_UP ? CameraMode.NORTH_UP : CameraMode.CAR_HEAD_UP;
        setCameraModeInternal(cameraMode);
    }

    /**
     * Collapses the panel and reports the click to NavTracer with the value 3.
     */
    private void onRoadBookCollapseClick(View view) {
        hideRoadBookPanel();
        NavTracer.reportRoadbookListClick(getContext(), 3);
    }

    /**
     * isShown is true only when this view and all its ancestors are visible and attached to a
     * window; it gates padding and traffic bar work.
     */
    public boolean isVisible() {
        return skinRootView != null && skinRootView.isShown();
    }

    /**
     * 获取皮肤主View
     */
    @Override
    public View getMainView() {
        return LaneEventListener.super.getMainView();
    }

    public View getSkinRootView() {
        return skinRootView;
    }

    public RoadTipCallback getTrafficStatusBarView() {
        return trafficStatusBar;
    }

    public int getNavTravelStage() {
        return LaneEventListener.super.getNavTravelStage();
    }

    public void setNextRoadName(String nextRoadName) {
        LaneEventListener.super.setNextRoadName(nextRoadName);
    }

    public void setRoadName(String roadName) {
        LaneEventListener.super.setRoadName(roadName);
    }

    public void setIntersection(int resId, int distance) {
        LaneEventListener.super.setIntersection(resId, distance);
    }

    public void setLeftDistance(int leftDistance) {
        LaneEventListener.super.setLeftDistance(leftDistance);
    }

    /**
     * Falls back to this view's own location before inflation; the array holds x then y.
     */
    public int[] getMapLocOnScreen() {
        int[] location = new int[2];
        if (skinRootView != null) {
            skinRootView.getLocationOnScreen(location);
        } else {
            getLocationOnScreen(location);
        }
        return location;
    }

    public int getRoadNameBottom() {
        // Returns 0 while the bottom drawer is open, otherwise the map bottom.
        return bottomDrawerOpen ? 0 : getMapBottom();
    }

    public int getNavCarBottom() {
        return LaneEventListener.super.getNavCarBottom();
    }

    // 获取设置地图Padding的底部高度
    public int getMapBottom() {
        // Non-order nav: the distance from the right guide's bottom to this view's bottom, with no
        // lower bound. Otherwise: the guide's height when mapBottomRaw is 0, else getBottom()
        // minus mapBottomRaw; for example 2000 - 1600 = 400. In that branch any result of 0 or
        // below becomes 50dp.
        int bottom = 0;
        if (isNonOrderNav) {
            if (rightGuideView != null) {
                bottom = getBottom() - rightGuideView.getBottom();
                TrackLogger.log(TAG, "getMapBottom when non-order: " + bottom);
            }
        } else {
            if (mapBottomRaw == 0) {
                if (rightGuideView != null) {
                    bottom = rightGuideView.getBottom() - rightGuideView.getTop();
                }
            } else {
                bottom = getBottom() - mapBottomRaw;
            }
            if (bottom <= 0) {
                bottom = DisplayUtil.dip2px(getContext(), 50f);
            }
        }
        return bottom;
    }

    public View getZoomBackBtn() {
        return LaneEventListener.super.getZoomBackBtn();
    }

    public void setTelephoneView(View telephoneView) {
        LaneEventListener.super.setTelephoneView(telephoneView);
    }

    public void setSafeToolView(View view) {
        LaneEventListener.super.setSafeToolView(view);
    }

    /**
     * Forwards to the interface default; setCameraModeInternal is the method that updates this
     * skin's buttons and traffic bar.
     */
    public void setCameraMode(CameraMode isCarHead) {
        LaneEventListener.super.setCameraMode(isCarHead);
    }

    public CameraMode getCameraMode() {
        return cameraMode;
    }

    public View getCameraModeBtn() {
        return LaneEventListener.super.getCameraModeBtn();
    }

    public void setSettingDialogState(boolean status) {
        if (functionalAreaView != null) {
            functionalAreaView.setSettingDialogState(status);
        }
    }

    /**
     * 隐藏功能区域
     *
     * @param shouldHide true 隐藏功能区域
     */
    public void setShouldHideFunctionArea(boolean shouldHide) {
        // The stored flag changes the height chosen by later updateSpeedWarningHeight calls.
        TrackLogger.log(TAG, "setShouldHideFunctionArea: " + shouldHide);
        shouldHideFunctionArea = shouldHide;
        if (functionalAreaView != null) {
            functionalAreaView.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        }
    }

    public void setTrafficBarAdditionPaddingBottom(int offset) {
        LaneEventListener.super.setTrafficBarAdditionPaddingBottom(offset);
    }

    public void setTrafficBarEnable(boolean enable) {
        TrackLogger.log(TAG, "setTrafficBarEnable: " + enable);
        trafficBarEnabled = enable;
    }

    /**
     * Showing clears the cached top padding so the next calculation records fresh values; any
     * other visibility collapses the road book panel.
     */
    public void setSkinVisibility(int visibility) {
        if (skinRootView != null) {
            skinRootView.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            lastTopPadding = -1;
        } else {
            hideRoadBookPanel();
        }
    }

    /**
     * Zoom-back is hidden before the traffic bar decision because tryShowTrafficStatusBar refuses
     * while zoom-back is visible. North-up hides the bar; head-up re-runs the gate.
     */
    public void setCameraModeInternal(CameraMode current) {
        cameraMode = current;
        applyCameraModeToFunctionArea();
        if (functionalAreaView != null) {
            functionalAreaView.setZoomBackBtnVisible(false);
        }
        if (trafficStatusBar != null) {
            if (cameraMode == CameraMode.NORTH_UP) {
                trafficStatusBar.hide();
            } else {
                tryShowTrafficStatusBar();
            }
        }
    }

    /**
     * 设置navCardContainer为业务方传进来的view
     *
     * @param view 业务方传进来的view
     */
    public void attachNavCardView(@NonNull View view) {
        // The container is looked up on the first call and reused afterwards.
        if (navCardContainer == null) {
            navCardContainer = skinRootView.findViewById(R.id.maprouter_fullnav_navcard_layout);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) navCardContainer.getLayoutParams();
            // The status bar height is added to the top margin once, when the container is first
            // looked up.
            params.topMargin += StatusBarUtil.getStatusBarHeight(getContext());
            navCardContainer.setLayoutParams(params);
        }
        // Clearing first keeps exactly one card in the container.
        navCardContainer.removeAllViews();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        navCardContainer.addView(view, layoutParams);
        navCardContainer.setVisibility(VISIBLE);
        // The card click listener is attached only when the road book is enabled, since its only
        // job is collapsing the panel.
        if (isRoadBookEnabled()) {
            view.setOnClickListener(this::onNavCardClick);
        }
    }

    /**
     * Ignored for non-order nav. y is stored for replay by onVisibilityChanged, and the resize is
     * posted so the guide's bottom is read after layout.
     */
    public void setLeftBottom(int y) {
        if (isNonOrderNav) {
            TrackLogger.log(TAG, "setLeftBottom but mIsNonOrderNav, abort");
            return;
        }
        if (leftGuideView == null) {
            return;
        }
        leftBottomMargin = y;
        leftGuideView.post(() -> applyLeftBottomHeight(y));
    }

    public void setOrderId(String orderId) {

    }

    public void setOnSkinInteractionListener(TrackLayerMarker listener) {

    }

    /**
     * With forceHideRoadBook the speed warning follows every new margin. Otherwise it only grows:
     * 300 followed by 200 leaves it sized for 300.
     */
    public void setRightBottom(int y) {
        if (isNonOrderNav) {
            TrackLogger.log(TAG, "setRightBottom but mIsNonOrderNav, abort");
            return;
        }
        if (rightGuideView == null) {
            return;
        }
        rightBottomMargin = y;
        rightGuideView.post(() -> applyRightBottomHeight(y));
        if (forceHideRoadBook) {
            lastSpeedWarningBottom = rightBottomMargin;
            postSpeedWarningHeight(rightBottomMargin);
        } else if (rightBottomMargin > lastSpeedWarningBottom) {
            lastSpeedWarningBottom = rightBottomMargin;
            postSpeedWarningHeight(rightBottomMargin);
        }
    }

    /**
     * Repeated values are ignored. While the drawer is open, updates go through the 100 ms
     * debounce; otherwise padding is computed synchronously.
     */
    public void setMapBottom(int mapBottom) {
        if (mapBottomRaw != mapBottom) {
            TrackLogger.log(TAG, "setMapBottom : mapBottom = " + mapBottom);
            mapBottomRaw = mapBottom;
            if (bottomDrawerOpen) {
                scheduleMapPadding();
            } else {
                calculateMapPadding();
            }
        }
    }

    // 计算地图Padding,如果变化则缓存
    private void calculateMapPadding() {
        TrackLogger.log(TAG, "calculateMapPadding  isVisible = " + isVisible());
        if (!isVisible()) {
            return;
        }
        // Top is the card bottom, replaced by the enlarge view's bottom when that is visible, then
        // reduced by bizTopCardHeight. Example: card bottom 400, bizTopCardHeight 150, bottom 300,
        // minimum 350 gives top 250 and bottom 350.
        int bottom = getMapBottom();
        int top = 0;
        if (navCardContainer != null && navCardContainer.getVisibility() == View.VISIBLE) {
            top = navCardContainer.getBottom();
        }
        if (enlargeView != null && enlargeView.isVisible() && enlargeView.getView() != null) {
            top = enlargeView.getView().getBottom();
        }
        if (hasFixedMapBottom) {
            bottom = fixedMapBottom;
        }
        if (hasMinMapBottom) {
            bottom = Math.max(bottom, minMapBottomValue);
        }


        if (bizTopCardHeight > 0) {
            top = top - bizTopCardHeight;
            TrackLogger.log(TAG, "bizTopCard is showing  top - bizTopHeight " + top);
        }

        // An unchanged pair returns before logging and before the cache is written.
        if (lastTopPadding == top && lastBottomPadding == bottom) {
            return;
        }
        TrackLogger.log(TAG, "calculateMapPadding :  top = " + top + " bottom = " + bottom);
        lastTopPadding = top;
        lastBottomPadding = bottom;
    }

    /**
     * Every road book feature needs both the remote flag and a false forceHideRoadBook from the
     * constructor.
     */
    private boolean isRoadBookEnabled() {
        return ShareTrackApolloConfig.INSTANCE.isHawaiiRoadBook() && !forceHideRoadBook;
    }

    private void dismissRoadBookPanelIfShown() {
        // Height stays 0 when the panel was never measured, which is always the case while the
        // road book is disabled.
        if (roadBookPanelHeight == 0) {
            // 路书面板尚未测量，直接返回
            return;
        }
        // 路书面板显示中则收起
        if (isRoadBookShowing()) {
            hideRoadBookPanel();
            // Reports the collapse to NavTracer with the value 2 and skips the rest of the method.
            NavTracer.reportRoadbookEntryClick(getContext(), 2);
            return;
        }
    }

    // 应用设置 右间距
    private void applyRightBottom() {
        // Replays the stored margin through setRightBottom, so the non-order check and the speed
        // warning update run again.
        setRightBottom(rightBottomMargin);
    }

    // 应用设置 左间距
    private void applyLeftBottom() {
        setLeftBottom(leftBottomMargin);
    }

    // 设置左间距
    private void applyLeftBottomHeight(int bottom) {
        // Height is the guide's current bottom minus the target y; for example a bottom of 1800
        // and y of 1500 gives 300px.
        int height = leftGuideView.getBottom() - bottom;
        TrackLogger.log("onDrawerSlide", "setLeftBottom : y = " + bottom + "  leftBottomMargin = " + height);
        leftGuideView.getLayoutParams().height = height;
        leftGuideView.setLayoutParams(leftGuideView.getLayoutParams());
    }

    // 设置右间距
    private void applyRightBottomHeight(int bottom) {
        // Same calculation as applyLeftBottomHeight: the guide's current bottom minus y.
        int height = rightGuideView.getBottom() - bottom;
        TrackLogger.log("onDrawerSlide", "setRightBottom : y = " + bottom + "  rightBottomMargin " +
                "= " + height);
        rightGuideView.getLayoutParams().height = height;
        rightGuideView.setLayoutParams(rightGuideView.getLayoutParams());
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Acts only once shown. A guide that has not been laid out yet (bottom 0) but already has
        // a stored margin gets a posted replay so its height is applied after layout. Exceptions
        // are swallowed.
        super.onVisibilityChanged(changedView, visibility);
        try {
            if (!isShown()) {
                return;
            }
            if (rightGuideView != null && rightGuideView.getBottom() == 0 && rightBottomMargin > 0) {
                post(this::applyRightBottom);
            }
            if (leftGuideView != null && leftGuideView.getBottom() == 0 && leftBottomMargin > 0) {
                post(this::applyLeftBottom);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * 尝试显示 路况条
     */
    public void tryShowTrafficStatusBar() {
        // Each check returns early with a log line, and the bar is shown only when all of them
        // pass.
        if (!isVisible()) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but fullSkin is not " +
                    "visible");
            return;
        }
        if (!MapFeatureToggles.isEnabled()) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but apollo Disable");
            return;
        }
        if (!preferences.isTrafficStatusBarEnabled()) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but pref");
            return;
        }
        if (cameraMode == CameraMode.NORTH_UP) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but north up");
            return;
        }
        if (functionalAreaView != null && functionalAreaView.isZoomBackVisible()) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but not best view");
            return;
        }
        if (functionalAreaView != null && functionalAreaView.isBtnAreaExpanded()) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but FunctionalAreaView expand");
            return;
        }
        if (enlargeView != null && enlargeView.isVisible()) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but mEnlargeView is showing");
            return;
        }
        if (bottomDrawerOpen) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but bottomDrawer is Open");
            return;
        }
        // Only -1 (unset) and 1 allow the bar.
        if (topCardState != -1 && topCardState != 1) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but TopCardView is big");
            return;
        }
        if (!trafficBarEnabled) {
            TrackLogger.log("TrafficStatusBarView", "tryShowTrafficStatusBar but mTrafficBarEnable is false");
            return;
        }
        if (trafficStatusBar != null) {
            trafficStatusBar.show();
            // A height of 0 means the bar has not been measured yet, so the function area's top is
            // used as the available height instead.
            int height = trafficStatusBar.getHeight();
            if (height == 0 && functionalAreaView != null) {
                height = functionalAreaView.getTop();
            }
            TrackLogger.log("TrafficStatusBarView", "mTrafficStatusBarView.height2  = " + height);
            // At most 90dp, for example 250px against 270px at density 3, turns the global toggle
            // off and hides the bar. Since that toggle is checked above, later calls return early
            // until something re-enables it.
            if (height != 0 && height <= DensityUtils.dpToPxIntCtx(trafficStatusBar.getContext(), 90)) {
                // 可用高度过小时关闭路况条
                MapFeatureToggles.setEnabled(false);
                trafficStatusBar.hide();
                return;
            }
            MapFeatureToggles.setEnabled(true);
        }
    }

    // 隐藏路书面板
    public void hideRoadBookPanel() {
        // Does nothing unless the road book is enabled, the views exist and the panel is VISIBLE.
        if (!isRoadBookEnabled() || assistAnimationView == null ||
                roadBookPanel == null || roadBookPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        TrackLogger.log("FullScreenNavSkinView", "hideRoadBookPanel");
        // Runs ViewAnimationUtils.animateHeight on the helper view with 0 and the measured panel
        // height; the panel itself stays VISIBLE until the callback ends.
        ViewAnimationUtils.animateHeight(assistAnimationView, 0, roadBookPanelHeight, new ViewAnimationUtils.AnimationCallback() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // At the end, unregisters code 100, restores the card's tint and hidden split
                // line, and only then makes the panel INVISIBLE.
                CodeRegistry.INSTANCE.unregister(100);
                if (navCardProvider != null) {
                    navCardProvider.setTintColor(Color.parseColor("#E6000000"));
                    navCardProvider.setSplitVisible(false);
                }
                roadBookPanel.setVisibility(View.INVISIBLE);
            }
        });
    }

    // 判断路书面板是否显示中
    public boolean isRoadBookShowing() {
        // INVISIBLE and GONE both count as not showing.
        return roadBookPanel != null && roadBookPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * 初始化时Measure路书面板
     */
    private void measureRoadBookPanel() {
        // The first non-zero measurement wins, and the animation helper view is sized to match it.
        if (roadBookPanelHeight != 0) {
            return;
        }
        roadBookPanelHeight = roadBookPanel.getMeasuredHeight();
        ViewGroup.LayoutParams assistViewLayoutParams = assistAnimationView.getLayoutParams();
        assistViewLayoutParams.height = roadBookPanelHeight;
        assistAnimationView.setLayoutParams(assistViewLayoutParams);
    }

    public void setFullNavSkinCallback(FullNavSkinCallback callback) {

    }
}
