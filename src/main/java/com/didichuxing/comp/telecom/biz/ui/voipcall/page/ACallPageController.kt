/*
 * Drives a voice call page: it binds a fragment's views to a VoipAudioCall, turns call-state
 * callbacks into page states, and hands button presses back to the call. A subclass calls attach
 * first; it stores the fragment, call and model, wires the views, reports the initial page state
 * and then registers for call and lifecycle events. Call events flow through onCallStateChanged
 * into onPageStateChanged, and for some states the configured callListener is notified. The
 * overlay-permission flow spans the hide button, the dialog and onActivityResult, which share
 * mRequestCode. detachFragment drops the fragment and call so later clicks and delayed finishes do
 * nothing.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall.page

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.didichuxing.comp.telecom.biz.R
import com.didichuxing.comp.telecom.biz.ui.voipcall.VoipCallPageState
import com.didichuxing.comp.telecom.biz.ui.voipcall.VoipPageStateNames
import com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.FloatWindowHelper
import com.didichuxing.comp.telecom.biz.util.AppUtils
import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.R as CoreR
import com.didichuxing.comp.telecom.core.ToastHelper2
import com.didichuxing.comp.telecom.core.VoipLogger
import com.didichuxing.comp.telecom.core.VoipManager
import com.didichuxing.comp.telecom.core.toRoleLabel
import com.didichuxing.comp.telecom.core.voip.CallEventsListener
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall
import com.didichuxing.comp.telecom.core.voip.VoipAudioCallListener
import com.didichuxing.comp.telecom.core.voip.VoipCallModel
import click.BaseClickListener
import voip.tip.TipDialogHelper

/***
 * 呼叫页视图最基类
 * 封装对VoipAudioCall视图的共性需求，可继承，但不要随意操作VoipAudioCall
 */
abstract class ACallPageController : VoipAudioCallListener, CallEventsListener,
    LifecycleEventObserver {
    /**
     * Set by attach and cleared by detachFragment; every click handler reads it and returns early
     * when it is null.
     */
    private var voipCall: VoipAudioCall? = null
    /**
     * Captured once in attach from call?.model; detachFragment does not clear it, so getCallModel
     * still returns it after detaching.
     */
    private var callModel: VoipCallModel? = null
    /**
     * Only used to post the delayed finish after END_CALL; if it is null, the page is never closed
     * from that path.
     */
    private var pageView: View? = null
    /**
     * Starts as INITIALED and changes only inside onPageStateChanged; its page name is sent with
     * every listener report and returned by getCallId.
     */
    private var pageState: VoipCallPageState = VoipCallPageState.INITIALED
    /**
     * Host fragment; its lifecycle is observed from attach until detachFragment, and its activity
     * is the one finished or asked for overlay permission.
     */
    private var fragment: Fragment? = null


    //#region view

    private var avatarView: ImageView? = null
    /**
     * Filled once from callModel.roomInfo.nickName when the views are bound; it is not refreshed
     * afterwards.
     */
    private var nickNameView: TextView? = null
    /**
     * Shows whatever feedId onRemoteFeedAdded receives, including null.
     */
    private var stateDescView: TextView? = null

    /**
     * 麦克风
     */
    private var micIcon: ImageView? = null

    /**
     * 麦克风控制按钮
     */
    private var micSwitchButton: View? = null

    /**
     * 扬声器
     */
    private var speakerIcon: ImageView? = null

    /**
     * 扬声器控制按钮
     */
    private var soundSwitchButton: View? = null

    /**
     * 挂断
     */
    private var hangUpButton: View? = null

    /**
     * 应答
     */
    private var answerButton: View? = null
    /**
     * Leaves the page; whether it closes right away depends on overlay permission.
     */
    private var hideButton: View? = null
    /**
     * Container for the mic and speaker controls; setDeviceOptionsEnabled shows it or makes it
     * INVISIBLE, so its layout space is kept when hidden.
     */
    private var deviceOptionFrame: ViewGroup? = null

    //#endregion

    /**
     * 记录页面状态，并在外呼、来电振铃、通话中时回调埋点
     */
    @CallSuper
    protected open fun onPageStateChanged(newState: VoipCallPageState) {
        // Logs the old and new state before pageState is overwritten.
        VoipLogger.logDebug(logTag, "notifyPageStateChange - cur:$pageState new:$newState")
        // Assigned before the when, so the toPageName calls below report the new state, not the
        // previous one.
        pageState = newState
        when (newState) {
            // OUTGOING_CALLING, INCOME_RINGING and IN_CALL all report the same way through
            // callListener.onCallRejected; every other state only updates pageState.
            VoipCallPageState.OUTGOING_CALLING -> {
                VoipManager.getInstance().config?.callListener?.apply {
                    onCallRejected(
                        VoipPageStateNames.toPageName(pageState),
                        voipCall?.role?.toRoleLabel(),
                        voipCall?.model
                    )
                }
            }
            VoipCallPageState.INCOME_RINGING -> {
                VoipManager.getInstance().config?.callListener?.apply {
                    onCallRejected(
                        VoipPageStateNames.toPageName(pageState),
                        voipCall?.role?.toRoleLabel(),
                        voipCall?.model
                    )
                }
            }
            VoipCallPageState.IN_CALL -> {
                VoipManager.getInstance().config?.callListener?.apply {
                    onCallRejected(
                        VoipPageStateNames.toPageName(pageState),
                        voipCall?.role?.toRoleLabel(),
                        voipCall?.model
                    )
                }
            }
            else -> {
            }
        }
    }


    private fun bindViews(
        fragment: Fragment,
        view: View?
    ) {
        view ?: return
        hideButton = view.findViewById(R.id.hideBtn)
        // BaseClickListener wraps the click; the hide logic runs in onClicked.
        hideButton?.setOnClickListener(object : BaseClickListener() {
            override fun onClicked(v: View) {
                //页面隐藏按钮, 需要判断是否要显示浮窗

                getFragment()?.activity?.apply {
                    //页面隐藏按钮添加点击埋点
                    VoipManager.getInstance().config?.callListener?.onCallRinging(
                        VoipPageStateNames.toPageName(pageState),
                        voipCall?.role?.toRoleLabel(),
                        voipCall?.model
                    )
                    // With overlay permission the activity is closed at once; without it, the
                    // callListener's onCallAnswered is reported and a confirm dialog is shown
                    // before anything closes.
                    if (FloatWindowHelper.hasOverlayPermission(v.context)) {
                        //有浮窗权限时，直接关闭页面
                        finish()
                    } else {
                        //没有浮窗权限时，要求获取浮窗权限

                        VoipManager.getInstance().config?.callListener?.onCallAnswered(
                            VoipPageStateNames.toPageName(pageState),
                            voipCall?.role?.toRoleLabel(),
                            voipCall?.model
                        )
                        // The activity is the dialog context, and it also supplies the app name
                        // used in the message.
                        val context = this
                        //显示(一级)确认对话框
                        TipDialogHelper.showTipDialog(
                            context,
                            context.getString(CoreR.string.GDriver_IBT__QuVE),
                            context.getString(
                                CoreR.string.GDriver_IBT__KjTk,
                                AppUtils.getAppName(context)
                            ),
                            context.getString(CoreR.string.Global_Driver_anzhuo_10_location_Open_cWFU),
                            { v: View? ->
                                FloatWindowHelper.requestOverlayPermission(
                                    fragment.activity,
                                    mRequestCode
                                )
                                // Confirm path: the permission request is started with
                                // mRequestCode, so onActivityResult can spot its result, and
                                // onCallStateChanged(true, ...) is reported.
                                VoipManager.getInstance().config?.callListener?.onCallStateChanged(
                                    true,
                                    VoipPageStateNames.toPageName(pageState),
                                    voipCall?.role?.toRoleLabel(),
                                    voipCall?.model
                                )
                            },
                            context.getString(CoreR.string.Global_Driver_anzhuo_10_location_Cancel_aqJV)
                        ) { v: View? ->
                            ToastHelper2.showToastResource(CoreR.string.GDriver_IBT__isHx)
                            // Cancel path: a toast is shown, onCallStateChanged(false, ...) is
                            // reported and the page stays open.
                            VoipManager.getInstance().config?.callListener?.onCallStateChanged(
                                false,
                                VoipPageStateNames.toPageName(pageState),
                                voipCall?.role?.toRoleLabel(),
                                voipCall?.model
                            )
                        }
                    }
                }
            }
        })

        avatarView = view.findViewById(R.id.avatar)
        avatarView?.let { overlay ->
            val avatarUrl = callModel?.roomInfo?.avatarUrl
            fragment.also {
                // Glide.with(fragment) binds the image load to the fragment's lifecycle; a null
                // avatarUrl still goes through the same request.
                val request = Glide.with(it).load(avatarUrl)
                // Reads an optional drawable id from extraParams; a missing entry becomes -1. A
                // value stored under that key that is not an Int makes the cast throw.
                val defaultAvatar =
                    VoipManager.getInstance().extraParams["voip_call_page_default_avatar"] as Int? ?: -1
                (if (defaultAvatar > 0) {
                    // Only a positive id is used, as both placeholder and fallback; -1 or 0 loads
                    // the URL with no default image.
                    request.placeholder(defaultAvatar).fallback(defaultAvatar)
                } else {
                    request
                }).into(overlay)
            }
        }

        nickNameView = view.findViewById(R.id.nickName)
        nickNameView?.text = callModel?.roomInfo?.nickName

        stateDescView = view.findViewById(R.id.stateDes)

        deviceOptionFrame = view.findViewById(R.id.deviceOptionFrame)

        micIcon = view.findViewById(R.id.switchMic)
        // These label views are typed as non-null, so the layout must contain switchMicText,
        // switchSpeakerText, btHangUpText and btAnswerText, or binding fails.
        val textView: TextView = view.findViewById(R.id.switchMicText)
        textView.text = textView.context.getString(CoreR.string.GDriver_IBT_Silent_Nqqt)
        micSwitchButton = view.findViewById(R.id.switchMicBt)
        micSwitchButton?.setOnClickListener {
            VoipLogger.logDebug(logTag, "[User click] - mMicSwitch")
            val call = voipCall ?: return@setOnClickListener
            // The mic can only be toggled while the call is IN_CALL; in any other state a click is
            // only logged.
            if (call.state != CallState.IN_CALL) {
                VoipLogger.logDebug(logTag, "not in call , switch mic not valid")
                return@setOnClickListener
            }

            val isMicOpened = call.isMicOpened
            //#region 切换本地音频采集
            val mic2Open = !isMicOpened
            VoipLogger.logDebug(logTag, "mic toOpen:$mic2Open")
            // The icon and the report change only when switchMic returns true. Example: mic open →
            // mic2Open false → icon shows closed and "Mute" is reported.
            if (call.switchMic(mic2Open)) {
                updateMicIcon(mic2Open)
                VoipManager.getInstance().config?.callListener?.onCallTimeout(
                    if (isMicOpened) "Mute" else "OffMute",
                    VoipPageStateNames.toPageName(pageState),
                    call.role.toRoleLabel(),
                    call.model
                )
            }
            //#endregion
        } //静音控制
        // Starts with the closed mic icon until setDeviceOptionsEnabled or a mute callback
        // refreshes it.
        updateMicIcon(false)


        speakerIcon = view.findViewById(R.id.switchSpeakerIcon)
        soundSwitchButton = view.findViewById(R.id.switchSoundBt)
        val textView2: TextView = view.findViewById(R.id.switchSpeakerText)
        textView2.text = textView2.context.getString(CoreR.string.GDriver_IBT_Exemption_RPya)
        soundSwitchButton?.setOnClickListener {
            VoipLogger.logDebug(logTag, "[User click] - mSpeakerSwitch")
            val call = voipCall ?: return@setOnClickListener
            // Unlike the mic, there is no call-state check here, and the icon is not updated in
            // this handler.
            val isSpeakerOpened = call.isSpeakerOn
            //#region 切换远端音频播放
            val speaker2Open = !isSpeakerOpened
            VoipLogger.logDebug(logTag, "speaker toOpen:$speaker2Open")
            voipCall?.switchSpeaker(speaker2Open)
            // Reported whatever switchSpeaker does: "OffSpeaker" when the speaker was on,
            // "Speaker" when it was off.
            VoipManager.getInstance().config?.callListener?.onCallTimeout(
                if (isSpeakerOpened) "OffSpeaker" else "Speaker",
                VoipPageStateNames.toPageName(pageState),
                voipCall?.role?.toRoleLabel(),
                voipCall?.model
            )
            //#endregion
        } //扬声器控制
        // Sets the starting icon and clickability from the current audio route; with no call the
        // route is null, so the button is not clickable.
        updateSpeakerIcon(voipCall?.audioRoute)



        // Hang-up is delegated to the subclass's hangUp.
        hangUpButton = view.findViewById(R.id.btHangUp)
        hangUpButton?.setOnClickListener {
            //#region 发起挂断流程
            hangUp()
            //#endregion
        }
        val text: TextView = view.findViewById(R.id.btHangUpText)
        text.text = text.context.getString(CoreR.string.GDriver_IBT_Hang_up_OXbG)


        answerButton = view.findViewById(R.id.btAnswer)
        // Answering is delegated to onAnswerClick, which does nothing unless a subclass overrides
        // it.
        answerButton?.setOnClickListener(object : BaseClickListener() {
            override fun onClicked(v: View) {
                onAnswerClick()
            }
        })

        val text2: TextView = view.findViewById(R.id.btAnswerText)
        text2.text = text2.context.getString(CoreR.string.GDriver_IBT_Answer_eLRQ)
    }

    /**
     * 绑定页面
     */
    @CallSuper
    open fun attach(
        fragment: Fragment,
        view: View?,
        call: VoipAudioCall?,
    ) {
        // Fragment, call and model are stored before bindViews, because binding reads callModel
        // for the avatar and nickname and voipCall for the audio route.
        this.fragment = fragment
        fragment.lifecycle.addObserver(this)

        this.pageView = view
        this.voipCall = call
        this.callModel = call?.model
        bindViews(fragment, view)
        // Reports INITIALED before the call listener is added, so later call-state callbacks come
        // after this initial state.
        onPageStateChanged(VoipCallPageState.INITIALED)
        // The fragment is passed along with the listener when it is registered with the call.
        call?.addListener(this, fragment)
    }

    /**
     * 浮窗权限申请返回，已获得权限时关闭页面
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Closes the activity only for this controller's request code, and only if permission is
        // now granted; resultCode and data are ignored.
        fragment?.activity?.let {
            if (requestCode == mRequestCode && FloatWindowHelper.hasOverlayPermission(it)) {
                it.finish()
            }
        }
    }

    /**
     * 解绑页面
     */
    fun detachFragment() {
        // Leaves pageView, callModel and the views in place; with voipCall null, the click
        // handlers return early.
        this.fragment?.lifecycle?.removeObserver(this)
        this.fragment = null
        this.voipCall = null
    }

    /**
     * 停止发起通话
     */
    abstract fun hangUp()


    open fun onAnswerClick() {
        //do nothing
    }


    /**
     * Returns the current page name, so the value changes whenever pageState changes.
     */
    override fun getCallId(): String = VoipPageStateNames.toPageName(pageState)

    override fun onCallStateChanged(call: VoipAudioCall, state: CallState) {
        when (state) {
            CallState.OUTGOING_CALL -> {
                // Acts on the stored voipCall rather than the call argument; after detachFragment
                // this call does nothing.
                voipCall?.handleOutgoingCall()
                onPageStateChanged(VoipCallPageState.OUTGOING_CALLING)
            }

            CallState.OUTGOING_CALL_WAITING -> {
                onPageStateChanged(VoipCallPageState.OUTGOING_CALLING_WAITING)
            }

            CallState.INCOMING_CALL -> {
                onPageStateChanged(VoipCallPageState.INCOME_CALLING)
            }

            CallState.INCOME_RINGING -> {
                onPageStateChanged(VoipCallPageState.INCOME_RINGING)
            }

            CallState.IN_CALL -> {
                onPageStateChanged(VoipCallPageState.IN_CALL)
            }

            CallState.END_CALL -> {
                // After a one-second delay on pageView's handler the host activity is closed, if
                // it still exists.
                pageView?.postDelayed({ //delay 1s
                    finishHostActivityIfNeed()
                }, 1000)
            }

            else -> {
            }
        }
    }

    /**
     * The quality value is passed to updateSpeakerIcon, so the same 3/4 rule there sets
     * clickability and the icon.
     */
    override fun onCallQualityChanged(call: VoipAudioCall, quality: Int) {
        super<VoipAudioCallListener>.onCallQualityChanged(call, quality)
        //更新扬声器状态
        updateSpeakerIcon(quality)
    }

    override fun onMuteChanged(voipAudioCall: VoipAudioCall, muted: Boolean) {
        super<VoipAudioCallListener>.onMuteChanged(voipAudioCall, muted)
        //更新麦克风状态
        updateMicIcon(!muted)
    }

    /**
     * The raw feed id is shown as the state text.
     */
    override fun onRemoteFeedAdded(feedId: String?) {
        stateDescView?.text = feedId
    }


    private fun finishHostActivityIfNeed() {
        fragment?.activity?.apply {
            // Skips finishing an activity that is already finishing or destroyed, so a finish from
            // the hide button or onActivityResult is not repeated.
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }
    }


    protected fun getVoipCall(): VoipAudioCall? = voipCall
    protected fun getFragment(): Fragment? = fragment
    protected fun getPageState(): VoipCallPageState = pageState
    protected fun getCallModel(): VoipCallModel? = callModel
    /**
     * Subclasses override this to change the tag that logTag returns.
     */
    protected open fun getTag(): String = "ACallPageController"
    protected val logTag get() = getTag()

    /**
     * Hides the device options (INVISIBLE) and removes hang-up and answer (GONE); subclasses show
     * them again per state.
     */
    protected fun resetControls() {
        setDeviceOptionsEnabled(false)
        setHangUpVisible(false)
        setAnswerVisible(false)
    }

    protected fun updateMicIcon(isMicOpened: Boolean) {
        micIcon?.setImageResource(
            if (isMicOpened) {
                R.drawable.voip_biz_callpage_mic_on
            } else {
                R.drawable.voip_biz_callpage_mic_close
            }
        )
    }

    protected fun updateSpeakerIcon(deviceType: Int?) {
        // Only 3 or 4 make the speaker button clickable, and only 3 shows the "on" icon. Example:
        // 4 → clickable with the closed icon; null → not clickable, closed icon.
        soundSwitchButton?.isClickable = deviceType == 3 || deviceType == 4
        speakerIcon?.setImageResource(
            if (deviceType == 3) {
                R.drawable.voip_biz_callpage_sound_on
            } else {
                R.drawable.voip_biz_callpage_sound_close
            }
        )
    }

    protected fun setAnswerVisible(visible: Boolean) {
        answerButton?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    protected fun setHangUpVisible(visible: Boolean) {
        hangUpButton?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The same log message is written whether enabling or disabling.
     */
    protected fun setDeviceOptionsEnabled(enabled: Boolean) {
        VoipLogger.logDebug(
            logTag,
            "changeDeviceOptionState - show click buttons, make clickable"
        )
        deviceOptionFrame?.visibility = if (enabled) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        micSwitchButton?.isClickable = enabled
        soundSwitchButton?.isClickable = enabled

        updateMicIcon(voipCall?.isMicOpened == true)
        // Runs after the clickable flag is set above, so the audio route decides the speaker
        // button in the end. Example: enabled true with route 5 → speaker button not clickable.
        updateSpeakerIcon(voipCall?.audioRoute)
    }

    /**
     * Maps the fragment's ON_START, ON_RESUME, ON_PAUSE and ON_STOP events to onStart, onResume,
     * onPause and onStop; other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()

            else -> {
                //do nothing
            }
        }
    }

    // The host fragment's lifecycle, for subclasses (onStateChanged calls these; no-ops here).
    protected open fun onStart() {}
    protected open fun onResume() {}
    protected open fun onPause() {}
    protected open fun onStop() {}

    ///FloatWindow====================================================

    private val mRequestCode = 101
}
