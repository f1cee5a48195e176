/*
 * Builds a row of navigation function buttons from a layout and keeps their icons, visibility and
 * expanded state in step with host calls and user taps. The host must call configure first. It
 * decides whether the arrow-driven collapse mode is on, registers this view as a PromptSettings
 * listener, sets the starting expanded state and night mode, and draws every icon. Taps reach the
 * on*Click handlers, which update shared fields such as ttsEnabled and btnAreaExpanded, forward to
 * the host callbacks, and restart or cancel a main-thread task that collapses the area after
 * autoHideDelay milliseconds. TTS state is read and written through navTtsConfig when
 * apolloEnabled is true and through localTtsConfig otherwise.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.common.map.util.DLog
import com.didi.map.common.apollo.NavSettingOptApollo
import com.didi.map.sdk.sharetrack.R
import com.didi.map.sdk.sharetrack.trace.NavTracer
import com.didi.map.sdk.sharetrack.util.PromptSettings
import com.didi.map.sdk.sharetrack.util.PromptSettings.PromptListener
import navsetting.NavSessionProvider
import navsetting.NavSettingStore
import navsetting.SpeedLimitSettings

/**
 * 功能区入口View，包含配置和UI更新逻辑
 * 管理导航状态按钮、TTS开关、设置、路况上报等功能按钮的显示与交互
 */
class FunctionalAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PromptListener {

    /** 容器根View引用 */
    private val containerView: View =
        LayoutInflater.from(context).inflate(R.layout.maprouter_layout_fun_btn_area, this)

    /** 展开/收起箭头按钮 */
    private val arrowImage: ImageView = containerView.findViewById(R.id.btn_arrow)
    /** 回到路线按钮 */
    private val zoomBackButton: FunctionalAreaButton = containerView.findViewById(R.id.btn_zoom_back)
    /** TTS语音开关按钮 */
    private val ttsSwitchButton: FunctionalAreaButton = containerView.findViewById(R.id.btn_tts_switch)
    /** 设置按钮 */
    private val settingButton: FunctionalAreaButton = containerView.findViewById(R.id.btn_setting)
    /** 路况上报按钮 */
    private val trafficReportButton: FunctionalAreaButton = containerView.findViewById(R.id.btn_traffic_report)
    /** 导航模式切换按钮 */
    private val navModeSwitchButton: FunctionalAreaButton = containerView.findViewById(R.id.btn_nav_mode_switch)

    /** 是否为夜间模式 */
    private var nightMode = false
    /** 外部回调：按钮区域展开状态变化通知 */
    private var stateListener: VisibilityListener? = null
    /** 外部回调：TTS语音状态变化通知 */
    private var voiceBtnListener: StateListener? = null
    /** 外部回调：回到路线按钮点击事件 */
    private var zoomBackClickListener: OnClickListener? = null
    /** 外部回调：设置按钮点击事件 */
    private var settingClickListener: OnClickListener? = null
    /** 外部回调：路况上报按钮点击事件 */
    private var trafficReportClickListener: OnClickListener? = null
    /** 外部回调：导航模式切换点击事件 */
    private var navModeClickListener: OnClickListener? = null
    /** 总开关：功能区是否启用可收缩模式 */
    private var arrowEnabled = false
    /** 总开关：路况上报功能是否启用 */
    private var trafficReportEnabled = false
    /** 按钮区域是否展开状态 */
    private var btnAreaExpanded = false
    /** 底部背景类型标识 */
    private val backgroundType = 0
    /** 箭头展开图标类型标识 */
    private val expandArrowType = 1
    /** 箭头收起图标类型标识 */
    private val collapseArrowType = 2
    /** 回到路线图标类型标识 */
    private val zoomBackType = 3
    /** TTS语音开启图标类型标识 */
    private val ttsOpenType = 4
    /** TTS语音关闭图标类型标识 */
    private val ttsCloseType = 5
    /** 设置按钮图标类型标识 */
    private val settingType = 6
    /** 路况上报图标类型标识 */
    private val trafficReportType = 7
    /** 导航模式-车头朝上图标类型标识 */
    private val navHeadUpType = 8
    /** 导航模式-全览图标类型标识 */
    private val navOverallType = 9
    /** 回到路线按钮是否可见 */
    private var zoomBackVisible = false
    /** 最后一次用户操作时间戳 */
    private var lastActionTime = 0L
    /** 设置对话框是否正在显示 */
    private var settingDialogShowing = false
    /** Apollo开关是否打开 */
    private val apolloEnabled: Boolean = NavSettingOptApollo.allow()
    /** TTS配置，Apollo开关关闭时使用 */
    private val localTtsConfig: NavSettingStore = NavSessionProvider.getNavSettingStore(context.applicationContext)
    /** 导航TTS配置，Apollo开关打开时使用 */
    private val navTtsConfig: SpeedLimitSettings = NavSessionProvider.getSpeedLimitSettings(context.applicationContext)
    /** TTS语音播报总开关状态：true=开启，false=关闭 */
    private var ttsEnabled = false
    /** 导航模式切换按钮是否显示全览图标 */
    private var navOverallMode = true
    /** 路况上报/TTS提示红点管理器 */
    private val trackManager: PromptSettings = PromptSettings.create(context)

    /**
     * Runs in textual order with the property initializers, so handler and autoHideRunnable,
     * declared further down, are not yet set here; nothing called from this block may reach them,
     * and bindClickListeners only stores lambdas.
     */
    init {
        bindClickListeners()

        // Reads from the same store that onTtsSwitchClick writes to, chosen by apolloEnabled; the
        // TTS icon is not drawn here but by updateAllIcons when configure runs.
        ttsEnabled = if (apolloEnabled) navTtsConfig.isTtsEnabled() else localTtsConfig.isTtsEnabled()
        ttsSwitchButton.setRedPointVisible(trackManager.isVoicePromptShown())
        trafficReportButton.setRedPointVisible(trackManager.isTrafficReportPromptShown())
        if (apolloEnabled) {
            // The setting red point follows navTtsConfig only when apolloEnabled is true;
            // otherwise it is set neither here nor in setSettingDialogState.
            settingButton.setRedPointVisible(navTtsConfig.hasSettingUpdate() || navTtsConfig.hasSettingNotice())
        }
    }

    /**
     * 根据类型ID解析对应的图标资源ID，支持日/夜间模式切换
     * @param type 图标类型标识
     * @return 图标资源ID，无效类型返回0
     */
    private fun resolveIconRes(type: Int): Int = when (type) {
        // Every known type maps to a day/night pair picked by the current nightMode, so nightMode
        // must be updated before resolving; e.g. type 4 with nightMode true yields the tts_open
        // night selector, and an unknown type logs and yields 0.
        backgroundType -> if (nightMode) R.drawable.maprouter_bg_function_area_night else R.drawable.maprouter_bg_function_area_day
        expandArrowType -> if (nightMode) R.drawable.maprouter_btn_selector_arrow_expand_night else R.drawable.maprouter_btn_selector_arrow_expand_day
        collapseArrowType -> if (nightMode) R.drawable.maprouter_btn_selector_arrow_collapse_night else R.drawable.maprouter_btn_selector_arrow_collapse_day
        zoomBackType -> if (nightMode) R.drawable.maprouter_btn_selector_zoom_back_night else R.drawable.maprouter_btn_selector_zoom_back_day
        ttsOpenType -> if (nightMode) R.drawable.maprouter_btn_selector_tts_open_night else R.drawable.maprouter_btn_selector_tts_open_day
        ttsCloseType -> if (nightMode) R.drawable.maprouter_btn_selector_tts_close_night else R.drawable.maprouter_btn_selector_tts_close_day
        settingType -> if (nightMode) R.drawable.maprouter_btn_selector_setting_night else R.drawable.maprouter_btn_selector_setting_day
        trafficReportType -> if (nightMode) R.drawable.maprouter_btn_selector_traffic_report_night else R.drawable.maprouter_btn_selector_traffic_report_day
        navHeadUpType -> if (nightMode) R.drawable.maprouter_btn_selector_nav_head_up_night else R.drawable.maprouter_btn_selector_nav_head_up_day
        navOverallType -> if (nightMode) R.drawable.maprouter_btn_selector_nav_overall_night else R.drawable.maprouter_btn_selector_nav_overall_day
        else -> 0.also { DLog.d("FunctionalAreaView", " exp type error $type") }
    }

    /**
     * 更新所有按钮图标，用于日/夜间模式切换时刷新
     */
    private fun updateAllIcons() {
        // Rebuilds every icon from the state fields btnAreaExpanded, ttsEnabled and
        // navOverallMode, so it can run after any of them change without tracking which icons are
        // stale.
        containerView.setBackgroundResource(resolveIconRes(backgroundType))
        // The arrow shows the collapse icon while expanded and the expand icon while collapsed.
        arrowImage.setImageResource(
            resolveIconRes(if (btnAreaExpanded) collapseArrowType else expandArrowType)
        )
        zoomBackButton.setBtnImageResource(resolveIconRes(zoomBackType))
        ttsSwitchButton.setBtnImageResource(resolveIconRes(if (ttsEnabled) ttsOpenType else ttsCloseType))
        settingButton.setBtnImageResource(resolveIconRes(settingType))
        trafficReportButton.setBtnImageResource(resolveIconRes(trafficReportType))
        navModeSwitchButton.setBtnImageResource(
            resolveIconRes(if (navOverallMode) navOverallType else navHeadUpType)
        )
    }

    /** 自动隐藏延迟时长：8秒无操作后自动收起 */
    private val autoHideDelay = 8000L
    /** 消息队列Handler，用于调度自动隐藏任务 */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 自动隐藏任务：收起按钮区域
     */
    private val autoHideRunnable = Runnable {
        collapseBtnArea()
    }

    /**
     * 调度自动隐藏任务，8秒后自动收起按钮区域
     */
    private fun scheduleAutoHide() {
        // Does not remove an earlier pending post itself; callers that restart the timer call
        // cancelAutoHide first, as resetAutoHideTimer does. lastActionTime is stamped here and
        // later compared against autoHideDelay in setZoomBackBtnVisible.
        handler.postDelayed(autoHideRunnable, autoHideDelay)
        lastActionTime = System.currentTimeMillis()
    }

    /**
     * 取消已调度的自动隐藏任务
     */
    private fun cancelAutoHide() {
        // Removes every pending post of this runnable, so one call is enough even if it was posted
        // more than once.
        handler.removeCallbacks(autoHideRunnable)
    }

    /**
     * 重置自动隐藏计时器，延长自动隐藏时间8秒
     */
    private fun resetAutoHideTimer() {
        // Only restarts while expanded, so taps on a collapsed area never arm the timer.
        if (btnAreaExpanded) {
            cancelAutoHide()
            scheduleAutoHide()
        }
    }

    /**
     * 为各个功能按钮绑定点击事件
     */
    private fun bindClickListeners() {
        arrowImage.setOnClickListener { onArrowClick(it) }
        zoomBackButton.setOnClickListener { onZoomBackClick(it) }
        ttsSwitchButton.setOnClickListener { onTtsSwitchClick(it) }
        settingButton.setOnClickListener { onSettingClick(it) }
        trafficReportButton.setOnClickListener { onTrafficReportClick(it) }
        navModeSwitchButton.setOnClickListener { onNavModeClick(it) }
    }

    /** 箭头按钮点击：切换按钮区域展开/收起状态 */
    private fun onArrowClick(view: View) {
        // setBtnAreaState returns early when arrowEnabled is false, so the field may not flip; the
        // check below reads btnAreaExpanded after the call instead of the requested value.
        setBtnAreaState(!btnAreaExpanded)
        if (btnAreaExpanded) {
            scheduleAutoHide()
        }
    }

    /** 回到路线按钮点击：收起按钮区域，触发外部回调 */
    private fun onZoomBackClick(view: View) {
        // Cleared before collapsing because setBtnAreaState applies zoom-back visibility before
        // its unchanged-state return, so in collapse mode the button is hidden even when the area
        // was already collapsed.
        zoomBackVisible = false
        setBtnAreaState(false)
        zoomBackClickListener?.onClick(view)
    }

    /** TTS开关切换：重置自动隐藏计时器，保存TTS开关状态，通知外部监听 */
    private fun onTtsSwitchClick(view: View) {
        resetAutoHideTimer()
        // Flips ttsEnabled and the icon through the public setter; every line below reads the new
        // value.
        setTtsSwitchBtnState(!ttsEnabled)
        if (apolloEnabled) {
            navTtsConfig.setTtsEnabled(ttsEnabled)
        } else {
            localTtsConfig.setTtsEnabled(ttsEnabled)
        }
        // The second argument is navTtsConfig.getTalroRaType() when TTS is now on and 1
        // when it is off.
        voiceBtnListener?.onStateChanged(ttsEnabled, if (ttsEnabled) navTtsConfig.getTalroRaType() else 1)
        ttsSwitchButton.setRedPointVisible(false)
        // Marks the voice prompt as handled, so the next init reads false and leaves the red point
        // hidden.
        trackManager.setVoicePromptShown(false)
        // The second argument is 1 when TTS has just been turned off and 0 when turned on.
        NavTracer.reportNaviVoiceClick(1, if (!ttsEnabled) 1 else 0)
    }

    /** 设置按钮点击：取消自动隐藏，触发外部回调 */
    private fun onSettingClick(view: View) {
        // Cancels instead of resetting, so the area stays open while the setting dialog is up;
        // setSettingDialogState(false) arms the timer again.
        cancelAutoHide()
        settingClickListener?.onClick(view)
    }

    /** 路况上报按钮点击：重置自动隐藏计时器，触发外部回调 */
    private fun onTrafficReportClick(view: View) {
        resetAutoHideTimer()
        trafficReportClickListener?.onClick(view)
        trafficReportButton.setRedPointVisible(false)
        // Persists the dismissed prompt so the red point stays hidden on the next init.
        trackManager.setTrafficReportPromptShown(false)
    }

    /** 导航模式切换按钮点击：触发外部回调，重置自动隐藏计时器 */
    private fun onNavModeClick(view: View) {
        // The host callback runs before the timer reset.
        navModeClickListener?.onClick(view)
        resetAutoHideTimer()
    }

    /**
     * 自动隐藏任务执行：收起按钮区域
     */
    private fun collapseBtnArea() {
        // Runs from autoHideRunnable on the main looper, so it does nothing when arrowEnabled is
        // false.
        setBtnAreaState(false)
    }

    /**
     * 设置按钮区域展开/收起状态
     * @param expanded true=展开（显示设置和TTS按钮），false=收起
     */
    private fun setBtnAreaState(expanded: Boolean) {
        // With the collapse mode off, nothing changes, not even zoom-back visibility, and no
        // listener is notified.
        if (!arrowEnabled) return
        // Applied before the unchanged-state check, so passing the current state still refreshes
        // this button; e.g. onZoomBackClick on a collapsed area only hides it.
        zoomBackButton.visibility = if (zoomBackVisible) VISIBLE else GONE
        if (btnAreaExpanded == expanded) return
        btnAreaExpanded = expanded
        if (expanded) {
            // show and hide are called with 0L and 100L in opposite order: settingButton first on
            // expand, ttsSwitchButton first on collapse.
            settingButton.show(0L)
            ttsSwitchButton.show(100L)
        } else {
            ttsSwitchButton.hide(0L)
            settingButton.hide(100L)
        }
        arrowImage.setImageResource(
            resolveIconRes(if (btnAreaExpanded) collapseArrowType else expandArrowType)
        )
        // Any collapse drops a pending auto-hide post, whether it came from the timer, a tap or
        // the host.
        if (!btnAreaExpanded) {
            cancelAutoHide()
        }
        // Reached only on a real state change, so stateListener never gets a repeated value.
        stateListener?.onVisibilityChanged(expanded)
    }

    /** 判断按钮区域是否处于展开状态 */
    val isBtnAreaExpanded: Boolean
        get() = btnAreaExpanded

    /**
     * 设置导航模式切换按钮图标状态
     * @param isOverall true=显示全览图标，false=显示车头朝上图标
     */
    private fun setNavModeSwitchBtnState(isOverall: Boolean) {
        // Skips the redraw when the mode is unchanged.
        if (navOverallMode == isOverall) return
        navOverallMode = isOverall
        navModeSwitchButton.setBtnImageResource(
            resolveIconRes(if (isOverall) navOverallType else navHeadUpType)
        )
    }

    /**
     * 初始化配置：设置功能总开关、夜间模式，启用收缩模式时默认收起按钮区域
     * @param arrowEnable true=启用功能区收缩模式（按钮区域可展开收起）
     * @param trafficReportEnabled true=启用路况上报按钮
     * @param night true=夜间模式，影响图标和背景的显示
     */
    fun configure(arrowEnable: Boolean, trafficReportEnabled: Boolean, night: Boolean) {
        arrowEnabled = arrowEnable
        // Registers this view under 2 when the collapse mode is on and 1 otherwise; PromptSettings
        // then calls onShowChanged.
        PromptSettings.registerListener(
            if (arrowEnabled) 2 else 1,
            this
        )
        this.trafficReportEnabled = trafficReportEnabled
        arrowImage.setVisibility(if (arrowEnabled) VISIBLE else GONE)
        trafficReportButton.setVisibility(if (trafficReportEnabled) VISIBLE else GONE)
        // The field starts as expanded, so in collapse mode setBtnAreaState hides the setting and
        // TTS buttons and applies zoom-back visibility, GONE unless setZoomBackBtnVisible(true)
        // came earlier, and notifies the listener. With arrowEnable false it returns at once and
        // the area counts as expanded.
        btnAreaExpanded = true
        setBtnAreaState(!arrowEnabled)
        // nightMode is set before updateAllIcons because resolveIconRes reads it; this is the
        // first full draw, including the arrow and the TTS icon from the init state.
        nightMode = night
        updateAllIcons()
    }

    /** 返回回到路线按钮的可见性状态 */
    val isZoomBackVisible: Boolean
        get() = zoomBackButton.visibility == VISIBLE

    /**
     * 获取导航模式切换按钮View引用
     * @return 导航模式切换按钮View
     */
    fun getNavModeSwitchBtn(): View = navModeSwitchButton

    /**
     * 获取回到路线按钮View引用
     * @return 回到路线按钮View
     */
    fun getZoomBackBtn(): View = zoomBackButton

    /** 路况上报/TTS提示显示状态变化回调，同步更新路况上报按钮红点 */
    override fun onShowChanged(show: Boolean) {
        // Only the traffic report red point follows this callback; the TTS red point is set only
        // in init and cleared on tap.
        trafficReportButton.setRedPointVisible(show)
    }

    /** 外部更新导航模式切换按钮状态 */
    fun updateNavModeSwitch(isOverall: Boolean) {
        setNavModeSwitchBtnState(isOverall)
    }

    /** 视图从窗口分离时移除PromptSettings监听 */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Registration happens only in configure, so after a detach this view gets no
        // onShowChanged calls until configure runs again.
        PromptSettings.clearListeners()
    }

    /**
     * 外部控制夜间模式切换
     * @param isNight true=切换到夜间模式
     */
    fun setNightMode(isNight: Boolean) {
        // Skips the full redraw when the mode is unchanged.
        if (nightMode == isNight) return
        nightMode = isNight
        updateAllIcons()
    }

    /**
     * 外部控制TTS切换按钮图标状态
     * @param ttsEnabled true=显示TTS开启图标
     */
    fun setTtsSwitchBtnState(ttsEnabled: Boolean) {
        // Updates only the field and icon; it neither persists the state nor notifies
        // voiceBtnListener. onTtsSwitchClick does both after calling it.
        if (this.ttsEnabled == ttsEnabled) return
        this.ttsEnabled = ttsEnabled
        ttsSwitchButton.setBtnImageResource(resolveIconRes(if (ttsEnabled) ttsOpenType else ttsCloseType))
    }

    /**
     * 控制路况上报按钮的显示/隐藏状态（受总开关控制）
     * @param visible true=显示，false=隐藏
     */
    fun setTrafficReportBtnVisible(visible: Boolean) {
        // The host request is combined with trafficReportEnabled from configure: visible true with
        // that switch off still gives GONE.
        trafficReportButton.setVisibility(if (visible && trafficReportEnabled) VISIBLE else GONE)
    }

    /**
     * 控制回到路线按钮的显示/隐藏状态
     * @param visible true=显示并展开按钮区域，false=满足条件时收起按钮区域，否则仅隐藏该按钮
     */
    fun setZoomBackBtnVisible(visible: Boolean) {
        zoomBackVisible = visible
        if (visible) {
            // While the button is offered, auto-hide is cancelled so the area stays open.
            cancelAutoHide()
            if (btnAreaExpanded) {
                zoomBackButton.setVisibility(VISIBLE)
            } else {
                // Expanding also shows this button, because zoomBackVisible is already true; with
                // arrowEnabled false that call returns early and the button's visibility stays as
                // it was.
                setBtnAreaState(true)
            }
        } else if (arrowEnabled && !settingDialogShowing && System.currentTimeMillis() - lastActionTime >= autoHideDelay) {
            // Collapses the whole area only in collapse mode, with no setting dialog open and at
            // least autoHideDelay since lastActionTime. E.g. with the timer armed at t=0, a hide
            // at t=5000 ms only hides this button, while one at t=9000 ms collapses the area and
            // hides the button through zoomBackVisible false. lastActionTime starts at 0, so
            // before any timer was armed the collapse branch applies.
            setBtnAreaState(false)
        } else {
            zoomBackButton.setVisibility(GONE)
        }
    }

    /**
     * 控制导航模式切换按钮的显示/隐藏
     * @param visible true=显示，false=隐藏
     */
    fun setNavModeSwitchBtnVisible(visible: Boolean) {
        navModeSwitchButton.setVisibility(if (visible) VISIBLE else GONE)
    }

    /**
     * 设置设置对话框显示状态，对话框关闭时自动启动隐藏计时
     * @param isShowing true=对话框正在显示
     */
    fun setSettingDialogState(isShowing: Boolean) {
        // While true, setZoomBackBtnVisible(false) never collapses the area.
        settingDialogShowing = isShowing
        if (!isShowing) {
            if (apolloEnabled) {
                settingButton.setRedPointVisible(navTtsConfig.hasSettingUpdate() || navTtsConfig.hasSettingNotice())
            }
            // Also restamps lastActionTime, so setZoomBackBtnVisible(false) within the next 8000
            // ms only hides the zoom-back button.
            scheduleAutoHide()
        }
    }

    /**
     * Each setter only stores the reference; null removes the callback, since every call site
     * invokes it with ?.
     */
    fun setStateListener(listener: VisibilityListener?) {
        stateListener = listener
    }

    fun setVoiceBtnClickListener(listener: StateListener?) {
        voiceBtnListener = listener
    }

    fun setZoomBackBtnClickListener(listener: OnClickListener?) {
        zoomBackClickListener = listener
    }

    fun setSettingBtnClickListener(listener: OnClickListener?) {
        settingClickListener = listener
    }

    fun setTrafficReportBtnClickListener(listener: OnClickListener?) {
        trafficReportClickListener = listener
    }

    fun setNavModeBtnClickListener(listener: OnClickListener?) {
        navModeClickListener = listener
    }
}
