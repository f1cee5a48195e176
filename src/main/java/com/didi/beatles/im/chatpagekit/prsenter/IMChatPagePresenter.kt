/*
 * Callbacks that pass send and session-load results into the chat page presenter. TextSendCallback
 * logs text-send results and forwards them to an access callback on the main thread.
 * ImageSendCallback turns a loaded bitmap into an image message. SessionLoadCallback copies the
 * first loaded session onto the target, sets up the presenter in a fixed order, and then starts
 * the first page load.
 */
package com.didi.beatles.im.chatpagekit.prsenter

import android.graphics.Bitmap
import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback
import com.didi.beatles.im.module.SessionListener
import com.didi.beatles.im.module.TextSendListener
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.utils.IMLogger
import com.didi.beatles.im.utils.LogMessageFormat
import com.didi.beatles.im.utils.MainThreadHelper
import com.didi.beatles.im.utils.imageloader.AccountUtils
import resource.ResourceUtil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.collection.LongSparseArray
import callbacks2.EventBusRegistry
import callbacks2.EventReporter
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.action.IMActionFactory
import com.didi.beatles.im.access.action.IMActionItem
import com.didi.beatles.im.access.core.IMPushEngine
import com.didi.beatles.im.access.style.IMStyleManager
import com.didi.beatles.im.access.utils.IMBusinessConfig
import com.didi.beatles.im.api.entity.IMBaseResponse
import com.didi.beatles.im.api.entity.IMComplainTypeResponse
import com.didi.beatles.im.api.entity.IMLocationEntity
import com.didi.beatles.im.api.entity.IMMessageDownExtend
import com.didi.beatles.im.api.entity.IMOrderStatusChangeBody
import com.didi.beatles.im.api.entity.IMSendMessageResponse
import com.didi.beatles.im.api.entity.IMSessionExtendInfo
import com.didi.beatles.im.basemvp.IIMPresenter
import com.didi.beatles.im.chatpagekit.view.ChatPageBase
import com.didi.beatles.im.common.IMPollingService
import com.didi.beatles.im.db.entity.IMMessageDaoEntity
import com.didi.beatles.im.event.IMBackgroundSendMessage
import com.didi.beatles.im.event.IMChatPageSmoothScrollEvent
import com.didi.beatles.im.event.IMCustomWordRefreshEvent
import com.didi.beatles.im.event.IMInnerSchemeEvent
import com.didi.beatles.im.event.IMMessageColloectionUpdateEvent
import com.didi.beatles.im.event.IMMessageDetailFinishEvent
import com.didi.beatles.im.event.IMMessageEmptyEvent
import com.didi.beatles.im.event.IMMessageHandleExpiredPicEvent
import com.didi.beatles.im.event.IMMessageHandleSensitiveReceiverEvent
import com.didi.beatles.im.event.IMMessageHandleSensitiveSenderEvent
import com.didi.beatles.im.event.IMMessageSysCardShowEvent
import com.didi.beatles.im.event.IMMessageUnlockRecyclerViewEvent
import com.didi.beatles.im.event.IMMessageUpdateReadStatusEvent
import com.didi.beatles.im.event.IMSendAddressEvent
import com.didi.beatles.im.event.IMSessionInfoUpdateErrorEvent
import com.didi.beatles.im.event.IMSessionInfoUpdateEvent
import com.didi.beatles.im.event.IMShowCustomWordDialogEvent
import com.didi.beatles.im.event.IMSkipToMainActivityEvent
import com.didi.beatles.im.event.IMViewImageEvent
import com.didi.beatles.im.event.IMViewStreetImageEvent
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMActionTipManager
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.manager.IMMessageReadStatusManager
import com.didi.beatles.im.module.GlobalModel
import com.didi.beatles.im.module.HistoryMessageListener
import com.didi.beatles.im.module.IMEmojiModule
import com.didi.beatles.im.module.MessageListener
import com.didi.beatles.im.module.MessageModel
import com.didi.beatles.im.module.SessionListenerAdapter
import com.didi.beatles.im.module.SessionModel
import com.didi.beatles.im.module.entity.IMAddress
import com.didi.beatles.im.module.entity.IMBusinessParam
import com.didi.beatles.im.net.IMNetCallback
import com.didi.beatles.im.picture.entity.IMLocalMedia
import com.didi.beatles.im.protocol.model.IMBottomGuideConfig
import com.didi.beatles.im.utils.ChatUtils
import com.didi.beatles.im.utils.ClientIdProvider
import com.didi.beatles.im.utils.IMJsonUtil
import com.didi.beatles.im.utils.IMToastHelper
import com.didi.beatles.im.utils.PollingAlarmUtil
import com.didi.beatles.im.utils.TextLengthUtil
import com.didi.beatles.im.utils.imageloader.ImageLoader
import com.didi.beatles.im.views.bottombar.IMConversationBottomBar
import com.didi.beatles.im.views.dialog.ConfirmDialog
import emoji.EmojiHostManager
import guide.DateUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import picture.builder.PictureSelector
import app.session2.SessionTracker
import tracking.AuthRequest
import tracking.BusinessTracker
import tracking.EventTracker
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * When callback is null, both outcomes are only logged. Otherwise the notification is posted to
 * the main thread, so it runs after the listener method has returned.
 */
class TextSendCallback(private val callback: IMAccessSendMessageCallback?) : TextSendListener {

    override fun onSuccess(message: IMMessage) {
        IMLogger.log(
            "IMChatPagePresenter",
            LogMessageFormat.format("[sendTextMessageNotInsertDb]  onSuccess")
        )
        callback?.let {
            MainThreadHelper.post { notifySuccessStatus(it, message) }
        }
    }

    override fun onError(content: String, errNo: Int, errMsg: String) {
        IMLogger.log(
            "IMChatPagePresenter",
            LogMessageFormat.format(
                "[sendTextMessageNotInsertDb] onError  errNo=",
                errNo, " |errMsg=", errMsg, " |msgContent=", content
            )
        )
        callback?.let {
            MainThreadHelper.post { notifyErrorStatus(it, errNo, content, errMsg) }
        }
    }

    private fun notifySuccessStatus(callback: IMAccessSendMessageCallback, message: IMMessage) {
        // Status 0 marks success, and the second argument carries the message id. On error, that
        // same argument carries the message content instead.
        callback.onSendStatusChanged(0, message.getMessageId(), null)
    }

    private fun notifyErrorStatus(
        callback: IMAccessSendMessageCallback,
        errNo: Int,
        content: String?,
        errMsg: String?
    ) {
        callback.onSendStatusChanged(errNo, content, errMsg)
    }
}


class ImageSendCallback(
    private val imageUrl: String?,
    private val imageKey: String?,
    private val presenter: IMChatPagePresenter
) : AccountUtils {

    override fun onStart() {}

    override fun onSuccess(bitmap: Bitmap?) {
        val width = bitmap?.width
        val height = bitmap?.height
        // All four values must be present. A null bitmap leaves width and height null, so nothing
        // is sent. A 640x480 bitmap sends width 640 and height 480.
        if (imageUrl != null && imageKey != null && width != null && height != null) {
            getMessageModel2(presenter)?.sendImageMessage(
                imageUrl, imageKey, width,
                height, presenter.getBusinessParam(), getSession(presenter)
            ) { updateImageList(presenter, it) }
        }
    }

    private fun updateImageList(presenter: IMChatPagePresenter, list: List<IMMessage>) {
        getChatView(presenter)?.updateImageList(list)
    }

    override fun onFailed() {
        IMLogger.log("IMChatPagePresenter", "[sendImageMessage] image send fail")
    }
}

class SessionLoadCallback(
    private val targetSession: IMSession,
    private val presenter: IMChatPagePresenter,
    private val sourceSession: IMSession,
    private val pageNum: Int?,
    private val pageSize: Int?
) : SessionListener {

    override fun onSessionLoad(data: List<IMSession>?) {
        // For null or empty data the target session keeps its current values, but the presenter
        // setup below still runs.
        if (data != null && data.isNotEmpty()) {
            val session = data[0]
            // Copy the loaded session's values onto the target session
            targetSession.apply {
                name = session.name
                extendInfo = session.extendInfo
                status = session.status
                icon = session.icon
                createTime = session.createTime
                unreadCount = session.unreadCount
                lastMessage = session.lastMessage
                sessionType = session.sessionType
                tag = session.tag
                chatType = session.chatType
                // This applies only when extendInfo is present. Read status turns on when ack
                // equals 1, so ack 0 gives false. Translation turns on when lag_ty is non-null.
                // Without extendInfo, both flags keep their previous values.
                session.extendInfo?.let { extend ->
                    supportMsgReadStatus = extend.ack == 1
                    this.supportTranslate = session.extendInfo?.lag_ty != null
                }
            }
        }
        setChatType(presenter, targetSession.chatType)

        // This checks the source session's type, not the target's. Type 4 takes the resource key
        // from the business param name, and any other type takes it from the chat type set just
        // above.
        if (sourceSession.sessionType == 4) {
            ResourceUtil.set(presenter.getBusinessParam().name)
        } else {
            ResourceUtil.set(getChatType(presenter))
        }

        // This must come after setChatType, because the config is looked up by the target's
        // session type together with that chat type.
        setBusinessConfig(
            presenter, com.didi.beatles.im.access.IMEngine.getInstance(
                com.didi.beatles.im.IMContextInfoHelper.getContext()
            ).getCurrentBusinessConfig(targetSession.sessionType, getChatType(presenter))
        )
        setSessionId(presenter, targetSession.sessionId)
        // The id is read back after setSessionId, so the push engine holds the same id the
        // presenter now uses.
        com.didi.beatles.im.access.core.IMPushEngine.holdMessageSessionId = getSessionId(presenter)
        // This runs last, so the page load sees the chat type, config and session id already set.
        onViewCreateLoad(presenter, pageNum, pageSize)
    }

    override fun onSessionOptionResult(sessionList: List<IMSession>?, resultCode: Int) {}

    override fun onSessionStatusUpdate(data: List<IMSession>?) {}
}

/*
 * Runs one chat page: it starts from the business parameters, loads the session, then registers
 * for bus events, loads emoji and global config, and attaches the message and session listeners
 * once the page is both created and resumed. Outgoing text, image, emoji, template and location
 * sends go through the message model, and any message the model hands back right away is pushed
 * into the view. Model callbacks and main-thread EventBus events update the view, the session and
 * read status. Sent messages and shown system cards build up over the page's life and are
 * reported, with all listeners released, in onViewDestroy.
 */
/**
 * 聊天页的逻辑处理
 *
 */
class IMChatPagePresenter(mIMBusinessParam: IMBusinessParam) : IIMPresenter<ChatPageBase>(),
    EventReporter {
    /**
     * Set from the constructor and never replaced; the setter stays private, but the object itself
     * changes through resetStatus and setSmartReply before sends.
     */
    var businessParam: IMBusinessParam = mIMBusinessParam
        private set

    // 会话Id
    var sessionId: Long = 0
        /**
         * Stays 0 until SessionLoadCallback.onGetSessions assigns it, so listeners, history loads
         * and event filters that run before that see session id 0.
         */
        internal set

    /**
     * Created on demand in onViewCreate and resumeChat, and set to null on pause and destroy, so
     * the next resumeChat builds a fresh one.
     */
    private var sessionListener: SessionListener? = null
    /**
     * Attached to the message model for sessionId in resumeChat and detached in both onViewPause
     * and onViewDestroy; each resume after a pause makes a new instance.
     */
    private var messageListener: MessageListener? = null
    /**
     * Reset when a session is loaded or updated and when the page is destroyed.
     */
    private val traceLogger: SessionTracker = SessionTracker.getInstance("IMS")
    /**
     * Read by loadEmojiList, getMoreActions and showLocationDialog; when it is null, emoji loading
     * and the location dialog are skipped and no plugin list reaches the action factory.
     */
    var businessConfig: IMBusinessConfig? = null
        internal set
    /**
     * Starts at -1 and is passed unchanged to message pulls, emoji loading, bottom guide configs,
     * auth notifications and session-open reporting.
     */
    var chatType = -1
        internal set
    // 会话、消息模型
    private var sessionModel: SessionModel? = IMManager.getInstance().sessionModel
    /**
     * Taken from the IMManager singleton once, when the presenter is built; every later use
     * null-checks it.
     */
    internal var messageModel: MessageModel? = IMManager.getInstance().messageModel
    /**
     * Supplies the global config that onViewCreateLoadData loads and the bottom guide list read
     * through bottomGuideList.
     */
    private var globalModel: GlobalModel? = IMManager.getInstance().globalModel
    // 会话信息
    var session: IMSession? = IMSession.fromBusinessParam(businessParam)
        /**
         * First built from businessParam; onSessionUpdate swaps it for a newer object only when
         * the session ids match, so its id stays the same for the page's whole life.
         */
        private set
    // 已发送的消息，按cloud unique msg id排序，页面销毁时上报
    var pendingMessages: TreeSet<IMMessage>? = TreeSet { p1, p2 ->
        if (p1 == null || p1.getCloudUniqueMsgId() == null || p2 == null || p2.getCloudUniqueMsgId() == null) {
            // A result of 0 makes the TreeSet treat the two messages as one, so a message whose
            // cloud unique id is null is dropped if the set already holds any element, and a
            // message sent again with the same id is kept only once; e.g. with "a" stored, adding
            // a null-id message leaves the set at size 1.
            0
        } else p1.getCloudUniqueMsgId().compareTo(p2.getCloudUniqueMsgId())
    }
        private set
    // 是否已执行onResume
    private var resumed = false
    // 页面是否创建
    private val viewCreated = AtomicBoolean(false)
    // 展示过的系统卡片消息，页面销毁时上报
    private val sysCardMessages = LongSparseArray<IMMessage>(1)

    /**
     * Worked out again on every read from the global model for the current chatType; it is null
     * when the global model is null.
     */
    val bottomGuideList: List<IMBottomGuideConfig>?
        get() = globalModel?.getBottomGuideConfigs(chatType)

    /**
     * Resolves to the view's activity, so it is null whenever no view is attached.
     */
    override val context: Context?
        get() = view?.getActivity()

    /**
     * 发送结果的回调
     */
    private fun handleSendResult(rspBean: IMSendMessageResponse?, imMessage: IMMessage?) {
        // Acts only on a successful response and inserts a one-time local guide tip. All of these
        // must hold: quick control allows adding, the session's client extension info has not yet
        // recorded the insert, the source type is 0, and the shared guide counter is below 5. With
        // the counter at 4, one more insert raises it to 5 and no later session gets the tip.
        if (rspBean == null) {
            return
        }
        if (rspBean.isSuccess) {
            val clientExtendInfo = session?.getClientExtendInfo()
            val dateUtils = DateUtils2.getInstance(view?.getActivity())
            val quickControl = session?.getExtendInfo()?.quickControl
            if (quickControl != null &&
                quickControl.isSupportAdd == 1 &&
                clientExtendInfo != null &&
                !clientExtendInfo.isInsertAddCommonWordGuideMsg &&
                businessParam.getSourceType() == 0 &&
                dateUtils.getGuideCount() < 5
            ) {
                // 图片或老文本消息发送成功后插入添加常用语的引导消息
                if (session?.getExtendInfo()?.quickControl?.isSupportImage == 1 && imMessage != null && imMessage.getType() == 196608 ||
                    imMessage != null && imMessage.getType() == 65536
                ) {
                    val msgTxt: String = ResourceUtil.getString(R.string.GRider_20240109_RbWk_fDyx)
                    // The tip goes into the chat first; the session model then records that it was
                    // inserted, and the shared counter is bumped.
                    sendTipMessage(msgTxt)
                    sessionModel?.setCommonWordGuideInserted(sessionId, true)
                    dateUtils.addGuideCount()
                }
            }
        }
    }

    /**
     * 展示错误内容
     *
     * @param bean
     */
    private fun showResponseError(bean: IMBaseResponse?) {
        // Does nothing for a null response, a missing message model, or a success. For the error
        // numbers listed below, a non-empty errmsg becomes a local tip message inside the chat;
        // any other error number shows errmsg as a toast and returns before the tip step.
        if (bean == null || messageModel == null) {
            return
        }
        if (!bean.isSuccess) {
            val errMsg = bean.errmsg
            when (bean.errno) {
                // These error numbers break out of the when and fall through to the tip-message
                // path below.
                100000116, 200000010, 200000011, 200000012 -> {
                }

                else -> {
                    if (!TextUtils.isEmpty(errMsg)) {
                        view?.showToast(R.drawable.im_toast_warm, errMsg!!)
                    }
                    return
                }
            }
            if (TextUtils.isEmpty(errMsg)) return
            sendTipMessage(bean.errmsg)
        }
    }

    private fun handleSendScheme(msgDataObject: Any) {
        // Only an IMOrderStatusChangeBody.ExtendInfo payload is handled; any other object is
        // ignored without logging.
        if (msgDataObject is IMOrderStatusChangeBody.ExtendInfo) {
            val extendInfo = msgDataObject
            IMLogger.info(
                TAG,
                "[handleSendMsgScheme] " + extendInfo.msgType + " | " + extendInfo.msgData
            )
            if (extendInfo.msgType > 0 && extendInfo.msgData != null) {
                var sendMsgStr: String? = null
                // Type 65536 sends msgData.content as is, and type 458752 sends the whole msgData
                // serialized to JSON. For any other type sendMsgStr stays null and nothing is
                // sent. The send uses wordType -1 and no quote, so the smart-reply flag is
                // cleared.
                when (extendInfo.msgType) {
                    65536 -> {
                        sendMsgStr = extendInfo.msgData.content
                    }

                    458752 -> {
                        sendMsgStr = IMJsonUtil.toJson(extendInfo.msgData)
                    }
                }
                if (sendMsgStr != null) {
                    sendTextMessage(sendMsgStr, extendInfo.msgType, -1, null)
                }
            }
        }
    }

    /**
     * 表情数据预加载
     */
    private fun loadEmojiList() {
        // Runs only when the business config turns on emoji. Because the host is kept in the
        // EmojiHostManager singleton, the fetch is skipped once any page has set it. The callback
        // takes the host from the first list element only, and the key falls back to "" when the
        // session has no extension info.
        if (businessConfig?.isShowEmoji == true) {
            if (EmojiHostManager.getInstance().getHost() != null) {
                return
            }
            businessConfig?.getIMEmojiList(
                if (session?.getExtendInfo() != null) session?.getExtendInfo()?.qk_key else "",
                chatType
            ) { arrayList ->
                if (arrayList != null && arrayList.size > 0) {
                    EmojiHostManager.getInstance().setHost((arrayList[0] as IMEmojiModule).host)
                }
            }
        }
    }

    /**
     * 会话打开上报
     */
    private fun reportSessionOpen() {
        // Decodes the session key to a number and clears only bit 48 with the inverted mask; e.g.
        // 0x1000000000005 becomes 5, while a value without that bit passes through unchanged.
        val timeStamp = IMSession.decodeSessionKey(session?.getSessionKey()) and (0x1000000000000L.inv())
        BusinessTracker.getInstance().onSessionOpen(timeStamp, chatType)
    }

    /**
     * Returns early until onViewCreateLoadData has set viewCreated. That call re-enters here if
     * onResume already happened, so listeners attach only after the session is loaded, whichever
     * of the two comes first.
     */
    private fun resumeChat() {
        if (!viewCreated.get()) {
            IMLogger.info(TAG, "onResume return")
            return
        }
        // 注册消息接收监听
        if (messageListener == null) {
            messageListener = MessageCallback(view)
        }
        // Added on every resume and removed again in onViewPause, so a listener is attached only
        // while the page is resumed.
        messageModel?.addMessageListener(messageListener, sessionId)
        // Pulls messages for this chatType starting from 0 with mode 2, right after the listener
        // is attached so the results can reach it.
        messageModel?.pullMessages(chatType, 0L, 2)
        if (sessionListener == null) {
            sessionListener = SessionCallback(view)
            sessionListener?.let { sessionModel?.addSessionListener(it) }
        }
        if (sessionModel != null) {
            IMLogger.info(
                IMConversationBottomBar::class.java.simpleName,
                "get mSession status $businessParam"
            )
            // The SessionCallback is also passed straight to loadSessionStatus.
            sessionModel?.loadSessionStatus(
                -1,
                -1,
                businessParam,
                session,
                sessionListener
            )
        }

        val processName = "im.service.IMPollingService"
        // Starts the polling alarm with interval 60 under this process name; onViewPause stops the
        // same service and name.
        PollingAlarmUtil.startAlarm(IMContextInfoHelper.getContext(), 60, IMPollingService::class.java, processName)
        view?.onPresenterResume()
        // The "duration" entry carries the current wall-clock time in milliseconds, and "ret" is
        // always 0.
        val param = mapOf(
            "product" to session?.getProductId(), "uid" to session?.getPeerUid(),
            "duration" to System.currentTimeMillis(), "ret" to 0
        )
        IMContextInfoHelper.checkInit()
        EventTracker.event("tech_pub_ddim_chat_item_content_sw").addAll(param)
            .send()
    }

    /**
     * 加载新会话信息
     */
    private fun loadSessionInfo(
        session: IMSession?,
        serverType: Int?,
        serverId: Int?
    ) {
        // With a null session nothing is requested, so SessionLoadCallback never runs and the page
        // never reaches onViewCreateLoadData.
        traceLogger.reset()
        if (session != null) {
            sessionModel?.loadSession(
                businessParam.getSessionIds(),
                SessionLoadCallback(session, serverType, serverId)
            )
        }
    }

    /**
     * 创建加载数据
     *
     * @param serverType
     * @param serverId
     */
    internal fun onViewCreateLoadData(serverType: Int?, serverId: Int?) {
        // Runs once the session load returns. It bails out if the activity is already destroyed,
        // which leaves viewCreated false so resumeChat stays a no-op.
        if (view?.isDestroyed() == true) {
            IMLogger.info(TAG, "onViewCreateLoadDataAfter activity has Destroyed")
            return
        }
        // The presenter registers with both the custom registry and EventBus here; onViewDestroy
        // unregisters from both.
        EventBusRegistry.getInstance().register(this)
        //加载表情数据
        loadEmojiList()
        //上报会话打开
        reportSessionOpen()
        globalModel?.loadGlobalConfig(false)
        // 注册EventBus
        EventBus.getDefault().register(this)
        // The view is told the session is ready before viewCreated flips, so the resumeChat below
        // sees a view that has already done its setup.
        view?.onSessionReady(serverType, serverId)
        // compareAndSet makes this a one-way false-to-true switch.
        viewCreated.compareAndSet(false, true)
        if (resumed) {
            IMLogger.info(TAG, "onViewCreateLoadDataAfter after onResume")
            resumeChat()
        }
    }

    private fun markSessionLoaded() {
        // Needs the session, its extension info and the message model. Only when input is 0 and
        // ChatUtils still rates the session valid is the model told that input is disabled for
        // sessionId.
        if (session == null ||
            session?.getExtendInfo() == null ||
            messageModel == null
        ) {
            return
        }
        if (session?.getExtendInfo()?.input == 0 &&
            ChatUtils.isSessionValid(session)
        ) {
            messageModel?.onInputDisabled(sessionId)
        }
    }

    /**
     * 上报发送状态
     *
     * @param messages
     */
    private fun reportSendStatus(messages: TreeSet<IMMessage>?) {
        // Joins the cloud unique ids in the TreeSet's ascending order, putting "#" between
        // entries; the counter i keeps a separator off the end, e.g. "a", "b", "c" gives "a#b#c".
        // An empty or null set sends nothing.
        if (messages != null && !messages.isEmpty()) {
            val uniqMsgIds = StringBuilder()
            var i = 0
            for (msg in messages) {
                uniqMsgIds.append(msg.getCloudUniqueMsgId())
                if (i != messages.size - 1) {
                    uniqMsgIds.append("#")
                }
                i++
                IMLogger.info(
                    TAG,
                    "[reportChat] uniq_msg_id = " + msg.getCloudUniqueMsgId() + ",msg_id = " + msg.getMsgId()
                )
            }
            EventTracker.event("pub_ddim_chat_item_content_sw")
                .add("product_id", session?.getProductId())
                .add("peer_uid", session?.getPeerUid())
                .add("uniq_msg_id_list", uniqMsgIds.toString())
                .send()
        }
    }

    /**
     * 上报看到的详情消息
     */
    private fun reportMessageDetail(messages: List<IMMessage>?) {
        // Uses the activity ids of only the first five messages, e.g. a page of 7 messages yields
        // 5 ids. They are reported twice: as a JSON array through BusinessTracker and as a
        // "#"-joined string through EventTracker.
        if (messages == null || messages.isEmpty()) {
            return
        }

        val param = HashMap<String, Any?>()
        param["msg_id"] = session?.getPeerUid()
        val length = messages.size
        var i = 0
        val activityIds = ArrayList<Long>()
        while (i < length && i < 5) {
            // getMessageExtendInfo is used directly, so each message in this range must have
            // extension info.
            val info: IMMessageDownExtend =
                messages[i].getMessageExtendInfo()
            activityIds.add(info.activity_id)
            i++
        }
        param["sids"] = session?.getSessionId()
        param["activity_id"] = IMJsonUtil.toJson(activityIds)
        BusinessTracker.getInstance().track("ddim_detail_all_note_sw", param)
        val sb = StringBuilder()
        for (j in activityIds.indices) {
            sb.append(activityIds[j])
            if (j != activityIds.size - 1) {
                sb.append("#")
            }
        }
        EventTracker.event("ddim_service_item_content_sw")
            .add("product_id", session?.getProductId())
            .add("no_appid", session?.getPeerUid())
            .add("send_uid", session?.getPeerUid())
            .add("activity_id", sb.toString())
            .add("msg_serv_id", session?.getSessionId())
            .send()
    }

    /**
     * 上报助手会话的发送状态
     *
     * @param messages
     */
    private fun reportHelperSendStatus(messages: TreeSet<IMMessage>?) {
        // Builds the activity id list and the unique id list in the same loop with the same
        // separator rule, so the nth entry of each belongs to the same message.
        if (messages != null && !messages.isEmpty()) {
            val uniqMsgIds = StringBuilder()
            val activityIds = StringBuilder()
            var i = 0
            for (msg in messages) {
                val info: IMMessageDownExtend =
                    msg.getMessageExtendInfo()
                activityIds.append(info.activity_id)
                uniqMsgIds.append(msg.getCloudUniqueMsgId())
                if (i != messages.size - 1) {
                    activityIds.append("#")
                    uniqMsgIds.append("#")
                }
                i++
                IMLogger.info(
                    TAG,
                    "[reportHelperChat] uniq_msg_id = " + msg.getCloudUniqueMsgId() + ",msg_id = " + msg.getMsgId()
                )
            }
            EventTracker.event("ddim_service_item_content_sw")
                .add("product_id", session?.getProductId())
                .add("no_appid", session?.getPeerUid())
                .add("send_uid", session?.getPeerUid())
                .add("activity_id", activityIds.toString())
                .add("uniq_msg_id_list", uniqMsgIds.toString())
                .send()
        }
    }

    /**
     * 发送带回调的文本消息
     *
     * @param message
     * @param wordType
     * @param quoteId
     * @param quoteBody
     */
    private fun sendMessage(
        message: String,
        dataType: Int,
        wordType: Int,
        quoteId: Long,
        quoteBody: Any?,
        callback: IMAccessSendMessageCallback
    ) {
        // A quoted send that routes the result to the caller's callback through TextSendCallback
        // instead of adding a message to the view here. wordType 2 sets smart reply to 1 and any
        // other value sets 0; the only caller passes -1.
        if (messageModel == null) {
            return
        }
        prepareSend()
        businessParam.setSmartReply(if (wordType == 2) 1 else 0)
        messageModel?.sendTextWithCallback(
            message, dataType, businessParam, session, quoteBody, 0, quoteId,
            TextSendCallback(callback)
        )
    }

    /**
     * Notifies AuthRequest before each text, template, emoji, image, resend and quoted send;
     * location, street-image and picker-image sends do not call it.
     */
    private fun prepareSend() {
        AuthRequest.onMessageSend(chatType, sessionId, 2)
    }

    /**
     * 更新消息的已读状态
     *
     * @param msgList
     */
    private fun updateReadStatus(msgList: List<IMMessage>) {
        // Collects the server message ids in list order and passes them to the model for
        // sessionId; an empty list does nothing.
        if (messageModel == null || msgList.isEmpty()) {
            return
        }
        val length = msgList.size
        val msgIds = ArrayList<Long>()
        var i = 0
        while (i < length) {
            msgIds.add(msgList[i].getMid())
            i++
        }
        messageModel?.updateReadStatus(sessionId, msgIds)
    }

    /**
     * 地址转换为地址实体
     *
     * @param imAddress
     * @return
     */
    private fun toLocationEntity(imAddress: IMAddress): IMLocationEntity {
        // Copies the address fields one to one; when the address text is empty, the display name
        // is used as the address instead.
        val entity = IMLocationEntity()
        entity.displayname = imAddress.getDisplayName()
        entity.cityId = imAddress.getCityId()
        entity.cityName = imAddress.getCityName()
        entity.lat = imAddress.getLat()
        entity.lng = imAddress.getLng()
        entity.address = imAddress.getAddress()
        entity.country_iso_code = imAddress.getCountryIsoCode()
        if (TextLengthUtil.isEmpty(entity.address)) {
            entity.address = imAddress.getDisplayName()
        }
        return entity
    }

    /**
     * 客户端本地的tip提示消息
     */
    private fun sendTipMessage(message: String) {
        // Builds a local tip message from the current uid, a fresh client id, status 200, type
        // 393217 and the current time. It is shown in the view first and then written through the
        // message model; nothing is sent to the server here.
        val userId: Long = IMContextInfoHelper.getUid()
        val clientId: Long = ClientIdProvider.getInstance().generateId()
        val entity = IMMessageDaoEntity()
        entity.setText_content(message)
        entity.setStatus(200)
        entity.setSession_id(sessionId)
        entity.setCreate_time(System.currentTimeMillis())
        entity.setType(393217)
        val msg = IMMessage(entity)
        msg.setSenderUid(userId)
        msg.setContent(message)
        msg.bindSession(sessionId, clientId)
        // 显示到UI层
        view?.addMessage(msg)
        // 数据库更新
        messageModel?.insertMessage(msg)
    }

    /**
     * Shows the complaint types only when both the body and complaint_info are present; a network
     * failure is only logged, so the view gets nothing.
     */
    fun loadComplainTypes() {
        messageModel?.loadComplainTypes(businessParam, object : IMNetCallback<IMComplainTypeResponse>() {
            override fun success(value: IMComplainTypeResponse) {
                if (value.body != null && value.body.complaint_info != null) {
                    view?.showComplainTypes(value.body.complaint_info)
                }
            }

            override fun failure(exception: IOException) {
                IMLogger.error(
                    TAG,
                    LogMessageFormat.concat("获取投诉类型接口错误 -> ", exception.message.toString())
                )
            }
        })
    }

    /**
     * Null when there is no session, which onViewDestroy treats as a non-helper session.
     */
    val sessionType: Int?
        get() = session?.getType()

    /**
     * 获取展示的扩展菜单项
     */
    fun getMoreActions(activity: Activity): List<IMActionItem>? {
        // Returns null when the session has no extension info or the factory yields no items. The
        // tip manager is sent the raw actionIds, not the filtered items, and is still notified
        // when the list ends up empty.
        var actionItems: List<IMActionItem>? = null
        if (session?.getExtendInfo() == null) {
            return actionItems
        }
        val actionIds = session?.getExtendInfo()?.actionIds
        val openActionIds = session?.getExtendInfo()?.openActionIds
        val plugins = businessConfig?.pluginList
        val disableActions = session?.getExtendInfo()?.userControl?.controlStatus?.disableActions
        actionItems = IMActionFactory.generateItems(
            activity,
            actionIds, openActionIds,
            plugins, disableActions
        )
        session?.let {
            IMActionTipManager.getInstance().onSystemActionsUpdated(
                chatType,
                sessionId,
                it.getPeerUid(),
                session?.getExtendInfo()?.actionIds
            )
        }
        return if (actionItems != null && !actionItems.isEmpty()) actionItems else null
    }

    /**
     * session更新的回调处理
     *
     * @param sessions
     */
    fun onSessionUpdate(sessions: List<IMSession>?) {
        // Only the first session in the list counts, and it is ignored unless its id equals the
        // current session's id. The trace logger is reset even when the update is ignored.
        traceLogger.reset()
        if (sessions == null || sessions.isEmpty()) {
            return
        }
        val newSession = sessions[0]
        // 需要更新的session的Id和当前Session的Id不相等的时候不更新
        if (session == null ||
            newSession.getSessionId() != session!!.getSessionId()
        ) {
            return
        }
        // The business status is reset before the swap so the view's onSessionChanged sees the old
        // and new sessions with cleared status.
        businessParam.resetStatus()
        val oldSession = session
        session = newSession
        view?.onSessionChanged(oldSession, newSession)
        IMLogger.info(
            "IMEventDispatcher",
            "NOTIFY_SEESIONINFO_CHANGE mSession status-->" + session?.isEnable().toString()
        )
        val extendInfo = session?.getExtendInfo()
        if (extendInfo != null) {
            // The enable flag and the input value from the new extension info are written back to
            // the session model for sessionId.
            if (session?.isEnable() == true) {
                sessionModel?.updateSessionStatus(sessionId, true, extendInfo.input)
            } else {
                sessionModel?.updateSessionStatus(sessionId, false, extendInfo.input)
            }
        }

        // The view is refreshed before markSessionLoaded runs, and updateExtendInfo comes last,
        // after any input-disabled notice has been sent.
        view?.refreshSession(session)
        markSessionLoaded()
        view?.updateExtendInfo(session?.getExtendInfo())
    }

    fun refreshPage() {
        view?.refreshPage()
    }

    /**
     * Starts the page: the view is told first, then a session listener is added to the model, then
     * the session load begins. That load leads on to onViewCreateLoadData.
     */
    fun onViewCreate(serverType: Int?, serverId: Int?) {
        IMLogger.info(TAG, "onViewCreate()")
        view?.onPresenterCreate()
        val callback = SessionCallback(view)
        sessionListener = callback
        sessionModel?.addSessionListener(callback)
        loadSessionInfo(session, serverType, serverId)
    }

    /**
     * 发送文本消息
     *
     * @param message
     * @param msgType
     * @param wordType
     * @param textQuote
     */
    fun sendTextMessage(
        message: String?,
        msgType: Int,
        wordType: Int,
        textQuote: Any?
    ) {
        // The model returns the new message right away; when it does, the message is added to the
        // view. A null return, or a missing model, leaves the view unchanged.
        IMLogger.info(
            TAG,
            "[sendTextMessage] message=" + message + ",type=" + msgType + ",wordType=" + wordType + ",extra=" + textQuote
        )
        if (messageModel == null) {
            return
        }
        prepareSend()
        // Smart reply is 1 only for wordType 2; the flag stays on businessParam until the next
        // send that sets it.
        businessParam.setSmartReply(if (wordType == 2) 1 else 0)
        val msg = messageModel?.sendTextMessage(
            message,
            msgType,
            businessParam,
            session,
            textQuote,
            0,
            null
        )
        if (msg != null) {
            view?.addMessage(msg)
        }
    }

    /**
     * 发图
     *
     * @param imgUrl
     * @param imgFid
     * @param msgType
     * @param wordType
     */
    fun sendImageMessage(
        imgUrl: String?,
        imgFid: String?,
        msgType: Int,
        wordType: Int
    ) {
        // Nothing is added to the view here. ImageLoader is handed an ImageSendCallback that
        // carries the url, the fid and this presenter.
        IMLogger.info(
            TAG,
            "[sendImageMessage] imageUrl=$imgUrl,imageFid=$imgFid,type=$msgType,wordType=$wordType"
        )
        if (messageModel == null) {
            return
        }
        prepareSend()
        businessParam.setSmartReply(if (wordType == 2) 1 else 0)
        ImageLoader.getInstance().load(
            imgUrl,
            ImageSendCallback(imgUrl, imgFid, this)
        )
    }

    // 分享街景图
    override fun sendStreetImage(appId: Int) {
        // ChatUtils decides whether another street image may be sent; if not, a toast is shown and
        // nothing is sent. A snapshot of session is passed to the model as a non-null value.
        if (!ChatUtils.canSendStreetImage()) {
            IMToastHelper.showToast(
                IMContextInfoHelper.getContext(),
                ResourceUtil.getString(R.string.im_plugin_street_image_send_frequently)
            )
            return
        }
        val currentSession = session
        if (messageModel != null && currentSession != null) {
            messageModel?.sendStreetImage(appId, businessParam, currentSession)
        }
    }

    /**
     * 重发消息
     */
    fun resendMessage(chatRecord: IMMessage) {
        // The status is set to 100 before dispatch. Text-like types, type 131072 and type 196608
        // each go to their own resend method. Any other type returns after prepareSend and the
        // status change, with no resend and no view update.
        if (messageModel == null) {
            IMLogger.error(TAG, "the messageModule is null while resend msg")
            return
        }
        prepareSend()
        chatRecord.setStatus(100)
        val msg: IMMessage? = when (chatRecord.getType()) {
            65536, 65537, 327680, 393223, 393232, 458752, 10486017 ->
                messageModel?.resendTextMessage(chatRecord, businessParam, session, null)

            131072 ->
                messageModel?.resendVoiceMessage(chatRecord, businessParam, session, null)

            196608 ->
                messageModel?.resendImageMessage(chatRecord, businessParam, session)

            else -> return
        }
        if (null != msg) {
            view?.updateMessage(msg)
        }
    }

    /**
     * 更新会话消息
     */
    fun updateSessionMessage(imMessage: IMMessage) {
        // Copies the session's user info and type onto the message before IMManager updates the
        // session list entry from it.
        imMessage.userInfo = session?.getUserInfo()
        session?.let {
            imMessage.setSessionType(it.getType())
        }
        // 更新会话列表的描述
        IMManager.getInstance().updateSession(imMessage)
    }

    /**
     * 单条文本消息
     */
    fun sendSingleMessage(message: String?, msgType: Int) {
        // Unlike sendTextMessage, this leaves the smart-reply flag as the last send set it.
        if (messageModel == null) {
            return
        }
        prepareSend()
        val msg = messageModel?.sendSingleMessage(
            message,
            msgType,
            businessParam,
            session, null
        )
        if (msg != null) {
            view?.addMessage(msg)
        }
    }

    /**
     * 表情消息发送
     *
     * @param emojiId
     * @param url
     * @param emojiKey
     */
    fun sendEmojiWithId(emojiId: String?, url: String?, emojiKey: String?) {
        // Uses whatever emoji host is cached in EmojiHostManager, which is null until
        // loadEmojiList has stored one. The click is tracked even when the model returns no
        // message.
        if (messageModel == null) {
            return
        }
        prepareSend()
        val msg = messageModel?.sendEmojiMessage(
            emojiId,
            url,
            EmojiHostManager.getInstance().getHost(),
            emojiKey,
            businessParam,
            session
        )
        if (msg != null) {
            view?.addMessage(msg)
        }
        EventTracker.event("wyc_ddim_emoji_ck").add("emoji_id", emojiId).send()
    }

    /**
     * 获取历史消息
     *
     * @param lastId
     * @param isNewMessage
     */
    fun loadHistory(lastId: Long, isNewMessage: Boolean) {
        // Requests pages of 20 around lastId with -1 for business id and session type; results
        // arrive through MessageCallback.onHistoryMessageLoad.
        IMLogger.info(
            TAG,
            "[loadHistoryList] lastId=$lastId,isNewMessage=$isNewMessage"
        )
        messageModel
            ?.loadHistory(sessionId, lastId, 20, isNewMessage, false, null, -1, -1)
    }

    /**
     * 进页面后，获取历史消息
     *
     * @param lastId
     * @param isNewMessage
     */
    fun loadHistoryOfInit(lastId: Long, isNewMessage: Boolean) {
        IMLogger.info(
            TAG,
            "[loadHistoryListOfInit] lastId=$lastId,isNewMessage=$isNewMessage"
        )
        // Takes a snapshot of session so the nullable property is read once; without a session it
        // falls back to loadHistory, which passes -1 for both values.
        val currentSession = session
        if (currentSession != null) {
            messageModel?.loadHistory(
                sessionId, lastId, 20, isNewMessage, false, null,
                businessParam.getBusinessId(), currentSession.getType()
            )
        } else {
            loadHistory(lastId, isNewMessage)
        }
    }

    /**
     * HistoryMessageListener
     */
    inner class MessageCallback(view: ChatPageBase?) : HistoryMessageListener() {
        // 聊天页面弱引用
        private var viewRef: WeakReference<ChatPageBase?>? = null

        /**
         * Keeps the view only through a WeakReference, so a model that holds this listener does
         * not keep the page alive; each view call is skipped once it has been collected.
         */
        init {
            viewRef = WeakReference(view)
        }

        /**
         * Read at call time, so it reflects the sessionId assigned after the session load.
         */
        override val sid: Long
            get() = sessionId

        /**
         * Loaded messages always go to the view. For pages loaded before the anchor (isAfter
         * false), and when the session supports read status, it asks for read status for the
         * current user's own messages that don't have one yet; the request is made even when that
         * list is empty. Helper sessions (type 4) also report the detail messages.
         */
        override fun onHistoryMessageLoad(
            messageList: MutableList<IMMessage>?,
            isAfter: Boolean
        ) {
            if (messageList != null) {
                viewRef?.get()?.onHistoryLoaded(messageList, isAfter)
            }
            if (!isAfter) {
                //判断是否要请求消息的已读未读状态
                if (session != null && session?.supportMsgReadStatus == true) {
                    val needRequestStatusList = ArrayList<Long>()
                    if (messageList != null) {
                        for (message in messageList) {
                            if (!message.hasReadStatus() && message.getSenderUid() == IMContextInfoHelper.getUid()) {
                                needRequestStatusList.add(message.getMid())
                            }
                        }
                    }
                    IMLogger.debug(
                        "IMMessageReadStatusManager",
                        "request msgs read status,size is " + needRequestStatusList.size
                    )
                    messageModel?.requestReadStatus(sessionId, needRequestStatusList)
                }
            }
            if (session != null && session?.getType() == 4) {
                reportMessageDetail(messageList)
            }
        }

        /**
         * Only sent-side changes reach the view; otherwise the messages are removed from the
         * read-status manager's reported set.
         */
        override fun onReadStatusChange(messageList: MutableList<IMMessage>?, isSend: Boolean) {
            if (isSend) {
                if (messageList != null) {
                    viewRef?.get()?.onReadStatusChanged(messageList)
                }
            } else {
                IMMessageReadStatusManager.getInstance().removeHasReportMsg(messageList)
            }
        }

        override fun onReceive(messageList: MutableList<IMMessage>?) {
            if (messageList != null) {
                viewRef?.get()?.onMessagesReceived(messageList)
            }
        }

        /**
         * Order matters: recommendation text first, then the guide-tip check, then error display,
         * then the message update. Last, the message goes into pendingMessages, which keeps one
         * entry per cloud unique id and is null after onViewDestroy, so later adds are skipped.
         */
        override fun onSendStatusChanged(
            imMessage: IMMessage?,
            errorCode: Int,
            response: IMSendMessageResponse?
        ) {
            if (response != null
                && response.isSuccess
                && response.body != null
                && response.body.recom != null
            ) {
                viewRef?.get()?.onRecommendText(response.body.recom)
                IMLogger.info("IMBottombar", "结构化消息发送成功，recom = " + response.body.recom)
            }
            handleSendResult(response, imMessage)
            showResponseError(response)

            if (imMessage != null) {
                viewRef?.get()?.updateMessage(imMessage)
                pendingMessages?.add(imMessage)
            }
        }

        /**
         * Only the recommendation text is forwarded; the message is not updated, not reported and
         * gets no error handling.
         */
        override fun onSendStatusChangedNotInsertDb(
            message: IMMessage?,
            errorCode: Int,
            response: IMSendMessageResponse?
        ) {
            if (response != null
                && response.isSuccess
                && response.body != null
                && response.body.recom != null
            ) {
                viewRef?.get()?.onRecommendText(response.body?.recom)
                IMLogger.info("IMBottombar", "结构化消息发送成功不入库，recom = " + response.body?.recom)
            }
        }

        override fun onReceive(text: String?) {
            viewRef?.get()?.onRecommendText(text)
        }

    }

    /**
     * 资源的释放，监听的注销
     */
    fun onViewDestroy() {
        // Sends one event per shown system card. Cards of type 393219 whose parsed body has
        // alignStyle 2 and a button group also send a second event, with anal_txt falling back to
        // "" when the body has no extend. After that the pending send report goes out and every
        // registration and listener is released.
        traceLogger.reset()
        val total: Int = sysCardMessages.size()
        for (i in 0 until total) {
            val message: IMMessage = sysCardMessages.valueAt(i)
            val isLink: Int = if (message.linkType > 0) 1 else 0
            EventTracker.event("ddim_message_sys_item_sw")
                .add("product_id", session?.getProductId())
                .add("client_type", IMContextInfoHelper.getClientType())
                .add("msg_type", message.getType())
                .add("msg_link", isLink)
                .add("activity_id", message.getActivityId())
                .send()
            if (message.getType() == 393219) {
                val body =
                    IMJsonUtil.fromJson(message.getContent(), IMOrderStatusChangeBody::class.java)
                if (body != null && body.alignStyle == 2 && body.btnGroup != null) {
                    val eventTracker = EventTracker
                        .event("beat_p_imrpt_succard_sw")
                        .add("uid", IMContextInfoHelper.getUid())
                    val analTxt: String? = if (body.extend != null) body.extend.analTxt else ""
                    eventTracker.add("anal_txt", analTxt).send()
                }
            }
        }
        // Helper sessions (type 4) use the variant that also reports activity ids; a null
        // sessionType counts as not 4.
        if (sessionType != 4) {
            reportSendStatus(pendingMessages)
        } else {
            reportHelperSendStatus(pendingMessages)
        }
        pendingMessages?.clear()
        // Setting the field to null makes later onSendStatusChanged calls skip the add.
        pendingMessages = null
        // 取消EventBus监听
        EventBus.getDefault().unregister(this)
        EventBusRegistry.getInstance().unregister(this)
        sessionListener?.let {
            sessionModel?.removeSessionListener(it)
        }
        sessionListener = null
        if (messageModel != null) {
            messageModel?.removeMessageListener(messageListener, sessionId)
            messageModel?.release()
        }
        messageListener = null
        view?.onPresenterDestroy()
    }

    /**
     * 页面不可见时，注销会话和消息的监听
     */
    fun onViewPause() {
        // The manual read-status report runs only for sessions that support it, but the manager is
        // torn down either way.
        if (session?.supportMsgReadStatus == true) {
            IMMessageReadStatusManager.getInstance().reportByHand()
        }
        IMMessageReadStatusManager.getInstance().destory()
        if (sessionModel != null) {
            // Leaving the session and releasing both models here means the next onResume has to
            // attach listeners and load status again through resumeChat.
            sessionModel?.onLeaveSession(sessionId)
            sessionModel?.release()
        }
        IMManager.getInstance().clearIMRedDot()
        // Resets the push engine's held session id to 0 while the page is not visible.
        IMPushEngine.holdMessageSessionId = 0L
        if (messageModel != null) {
            messageModel?.removeMessageListener(messageListener, sessionId)
            messageModel?.release()
        }
        messageListener = null
        sessionListener?.let {
            sessionModel?.removeSessionListener(it)
        }
        sessionListener = null
        resumed = false
        val processName = "im.service.IMPollingService"
        // Matches the startAlarm in resumeChat by service class and process name.
        PollingAlarmUtil.stopAlarm(IMContextInfoHelper.getContext(), IMPollingService::class.java, processName)
        view?.onPresenterPause()
    }

    /**
     * The flag is set before resumeChat so that, if the view is not created yet,
     * onViewCreateLoadData will make the deferred call once the session loads.
     */
    fun onResume() {
        resumed = true
        resumeChat()
    }

    /**
     * index is ignored; the text is sent with wordType -1, which clears smart reply.
     */
    override fun sendText(index: Int, message: String?, dataType: Int, extra: Any?) {
        sendTextMessage(message, dataType, -1, extra)
    }

    /**
     * The send goes ahead only when message, quoteBody and callback are all non-null; otherwise
     * the request is dropped and the callback is never invoked.
     */
    override fun sendMessageWithCallback(
        message: String?, dataType: Int, quoteId: Long, quoteBody: Any?,
        callback: IMAccessSendMessageCallback?
    ) {
        if (message != null && quoteBody != null && callback != null) {
            sendMessage(message, dataType, -1, quoteId, quoteBody, callback)
        }
    }

    /**
     * Sends a template message and adds the model's returned message to the view when there is
     * one.
     */
    override fun sendByType(dataType: Int, templateId: String?, templateContent: String?, pos: Int) {
        if (messageModel == null) {
            return
        }
        prepareSend()
        val msg = messageModel?.sendTemplateMessage(
            dataType,
            templateId,
            templateContent,
            pos,
            businessParam,
            session, null
        )
        if (msg != null) {
            view?.addMessage(msg)
        }
    }

    /**
     * 发送地址消息
     */
    override fun sendLocation(addressEvent: IMSendAddressEvent?, isPrimary: Boolean) {
        // Sends right away with no confirmation, unlike showLocationDialog, using the same
        // location type 10486017 and the same address conversion.
        val address = addressEvent?.address
        if (address == null) {
            IMLogger.log("[sendLocationMessage] address is null")
            return
        }
        if (messageModel == null) return
        val msg = messageModel?.sendLocationMessage(
            toLocationEntity(address),
            10486017, businessParam,
            session
        )
        if (msg != null) {
            view?.addMessage(msg)
        }
    }

    /**
     * sessionCallback
     */
    inner class SessionCallback(view: ChatPageBase?) : SessionListenerAdapter() {
        private var viewRef: WeakReference<ChatPageBase?>? = null

        init {
            // Holds the view weakly for the same reason as MessageCallback; session loads are sent
            // on to onSessionUpdate.
            viewRef = WeakReference(view)
        }

        override fun onSessionLoad(sessionList: MutableList<IMSession>?) {
            onSessionUpdate(sessionList)
        }

        /**
         * Status updates are deliberately not handled.
         */
        override fun onSessionStatusUpdate(sessionList: MutableList<IMSession>?) {}

        override fun onSessionOptionResult(sessionList: MutableList<IMSession>?, status: Int) {
            IMLogger.info(
                TAG,
                "[onSessionOptionResult] sessionSize=" + sessionList?.size + ",status=" + status
            )
            // -1 and any unknown status only hide the loading view. 3 closes the page through a
            // delayed post. 111 disables the session locally, clears its open action ids and
            // reports the close to the view with false.
            when (status) {
                -1 -> {
                    viewRef?.get()?.hideLoading()
                    IMLogger.info(TAG, "隐藏 loading")
                }

                3 -> {
                    IMLogger.info(
                        TAG, "onSessionOptionResult SESSION_DELETE_SUCCEED"
                    )
                    // finishPage is deferred by 300 through MainThreadHelper.postDelayed instead
                    // of running inside the callback.
                    MainThreadHelper.postDelayed(
                        { viewRef?.get()?.finishPage() },
                        300L
                    )
                }

                111 -> {
                    businessParam.resetStatus()
                    // Marks the session disabled in the model with input 0, whatever the extension
                    // info says.
                    sessionModel?.updateSessionStatus(sessionId, false, 0)
                    if (session != null) {
                        session?.setEnable(false)
                        if (session?.getExtendInfo() != null) {
                            session?.getExtendInfo()?.openActionIds = null
                        }
                    }
                    viewRef?.get()?.onSessionClosed(session, false)
                }

                else -> {
                    viewRef?.get()?.hideLoading()
                }
            }
        }

    }

    /**
     * Null for the GLOBAL_PSG style, when there is no session, or when it has no extension info;
     * otherwise the extension info's list as is.
     */
    val bottomTabInfoList: List<IMSessionExtendInfo.BottomTabInfo>?
        get() = if (IMStyleManager.getCurBusinessStyle() == IMStyleManager.Style.GLOBAL_PSG || session == null || (session!!.getExtendInfo() == null)) {
            null
        } else session!!
            .getExtendInfo().bottomTabInfoList

    /**
     * 是否支持动作的点击
     *
     * @param item
     * @return
     */
    fun isMoreActionEnabled(item: IMActionItem?): Boolean {
        // True only when the session has extension info with actionIds, and the item is
        // net-controlled and its pluginId is in those ids. Every other case, including a null
        // item, returns false.
        if (session != null) {
            if (session?.getExtendInfo() != null) {
                if (session?.getExtendInfo()?.actionIds == null) {
                    return false
                }
                val moreActionNetControlItem =
                    item?.moreActionNetControlItem
                if (moreActionNetControlItem != null && moreActionNetControlItem.isNetControl) {
                    return session?.getExtendInfo()?.actionIds?.contains(
                        moreActionNetControlItem.pluginId
                    ) == true
                }
                IMLogger.log("enableMoreActionShow actionItem moreActionNetControlItem is null or isNetControl is false")
            }
        }
        return false
    }

    /**
     * 大图预览的回调方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewImageEvent(event: IMViewImageEvent) {
        // Collects the adapter's type 196608 messages, preferring content over image url and
        // skipping messages with neither. initFocus is the picture index of the last message whose
        // mid matches the event's, and stays 0 when none matches. A non-empty session watermark is
        // passed along.
        var initFocus = 0
        val adapter = view?.getMessageAdapter() ?: return
        val imMessages = adapter.getMessagesByType(196608) ?: return
        val pictures = ArrayList<String>()
        val total = imMessages.size
        for (i in 0 until total) {
            val message = imMessages[i]
            if (message.getMid() == event.message.getMid()) {
                initFocus = pictures.size
            }
            val originUrl = message.getContent()
            val imageUrl = message.getImageUrl()
            if (!TextUtils.isEmpty(originUrl)) {
                pictures.add(originUrl)
            } else if (!TextUtils.isEmpty(imageUrl)) {
                pictures.add(imageUrl)
            }
        }
        var sessionWaterMark: String? = null
        if (session != null && session?.getExtendInfo() != null) {
            if (!TextUtils.isEmpty(session?.getExtendInfo()?.watermark)) {
                sessionWaterMark = session?.getExtendInfo()?.watermark
            }
        }
        view?.previewImages(initFocus, pictures, sessionWaterMark)
    }

    /**
     * 街景图预览的回调方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewStreetImageEvent(event: IMViewStreetImageEvent) {
        IMLogger.info(TAG, "[onViewStreetImageEvent]")
        // Previews a single street image at index 0 when its url is not empty, with the same
        // watermark rule as onViewImageEvent.
        val body = event.body ?: return
        val streetImage = body.streetImage ?: return
        if (!TextUtils.isEmpty(streetImage.imageUrl)) {
            val pictures = ArrayList<String>()
            pictures.add(event.body.streetImage.imageUrl)
            var sessionWaterMark: String? = null
            if (session != null && session?.getExtendInfo() != null) {
                if (!TextUtils.isEmpty(session?.getExtendInfo()?.watermark)) {
                    sessionWaterMark = session?.getExtendInfo()?.watermark
                }
            }
            view?.previewImages(0, pictures, sessionWaterMark)
        }
    }

    /**
     * 后台发送的消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveBackgroundSendMsg(event: IMBackgroundSendMessage?) {
        // Adds a message sent in the background only when it belongs to this page's sessionId.
        IMLogger.info(TAG, "[receiveBackgroundSendMsg]")
        val imMessage = event?.imMessage ?: return
        if (imMessage.getSid() == sessionId) {
            view?.addMessage(imMessage)
        }
    }

    /**
     * Shown cards are stored by card id and reported in onViewDestroy; append behaves like put for
     * a card id already present, so each card is reported once. Cards are also recorded when there
     * is no session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSysCardShow(event: IMMessageSysCardShowEvent) {
        val message: IMMessage? = event.message
        if (message != null) {
            // 助手会话不记录系统卡片
            if (session == null || session?.getType() != 4) {
                sysCardMessages.append(message.getCardId(), message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCustomCommonWord(event: IMCustomWordRefreshEvent) {
        // Only sessions of type 1 refresh their common words.
        if (session?.getType() == 1) {
            view?.refreshCommonWords()
        }
    }

    /**
     * 发送地址前的确认弹窗
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationDialog(event: IMSendAddressEvent) {
        // Shows the dialog only when the business config turns on the extension icon; the alert
        // string is formatted with the address's display name. Confirming sends the location as
        // sendLocation does, and cancelling does nothing.
        val address = event.address ?: return
        if (businessConfig?.isShowExtendIcon == true) {
            val alert: String = ResourceUtil.getString(R.string.bts_im_location_alert)
            val content: String = String.format(alert, address.getDisplayName())
            val confirmListener = object : ConfirmDialog.ConfirmListener {

                override fun onConfirm() {
                    if (messageModel == null) return
                    val msg: IMMessage? = messageModel?.sendLocationMessage(
                        toLocationEntity(address),
                        10486017, businessParam,
                        session
                    )
                    if (msg != null) {
                        view?.addMessage(msg)
                    }
                }

                override fun onCancel() {
                }
            }
            view?.showConfirmDialog(content, confirmListener)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showRecommendCustomDialog(event: IMShowCustomWordDialogEvent) {
        // Opens the custom word dialog with the event text, no extra arguments, mode 2 and -1.
        view?.showCustomWordDialog(event.text, null, null, 2, -1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgListIsEmpty(event: IMMessageEmptyEvent?) {
        // Only helper sessions (type 4) show the empty view.
        if (session?.getType() == 4) {
            view?.showEmptyView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skipToMainActivity(event: IMSkipToMainActivityEvent) {
        view?.skipToMain(event.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun smoothScrollMessageRecyclerView(event: IMChatPageSmoothScrollEvent) {
        view?.smoothScroll(event.scrollHeight)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unLockRecycleHeight(event: IMMessageUnlockRecyclerViewEvent) {
        view?.unlockRecyclerHeight()
    }

    /**
     * 消息收藏状态更新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgCollection(event: IMMessageColloectionUpdateEvent) {
        IMLogger.info(TAG, "[updateMsgCollection]")
        // Filters on the current session's id, not the sessionId field; with no session nothing is
        // updated.
        for (message in event.updateMessages) {
            val currentSession = session
            if (currentSession != null && message.getSid() == currentSession.getSessionId()) {
                view?.updateMessage(message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgReadStatus(event: IMMessageUpdateReadStatusEvent) {
        // The event list is asserted non-null before the read-status update.
        updateReadStatus(event.list!!)
    }

    /**
     * 接收方敏感消息处理
     * @param senderEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleReceiverSensitive(senderEvent: IMMessageHandleSensitiveReceiverEvent) {
        IMLogger.info(TAG, "[handleReceiverSensitive]")
        // Passes the unique message id on to the view as is, without checking the session.
        view?.onReceiverSensitive(senderEvent.uniqMsgId)
    }

    /**
     * 发送方敏感消息处理
     * @param senderEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSenderSensitive(senderEvent: IMMessageHandleSensitiveSenderEvent) {
        IMLogger.info(TAG, "[handleSenderSensitive]")
        // A null list is ignored; otherwise only messages in this sessionId are updated in the
        // view.
        val messages = senderEvent.updateMessages ?: return
        for (message in messages) {
            if (message.getSid() == sessionId) {
                view?.updateMessage(message)
            }
        }
    }

    /**
     * 过期图片处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleExpiredPic(event: IMMessageHandleExpiredPicEvent) {
        IMLogger.info(TAG, "[handleExpiredPic]")
        // Same session filter as handleSenderSensitive, applied to messages with expired images.
        val messages = event.updateMessages ?: return
        for (message in messages) {
            if (message.getSid() == sessionId) {
                view?.updateMessage(message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleInnerSchemeEvent(event: IMInnerSchemeEvent) {
        // "/send_msg" forwards the payload to handleSendScheme and "/take_photo" opens the camera;
        // any other action is only logged as an error.
        when (event.action) {
            "/send_msg" -> handleSendScheme(event.data)
            "/take_photo" -> view?.takePhoto()
            else -> IMLogger.error(TAG, "[handleInnerSchemeEvent] Invalid event : " + event.action)
        }
    }

    /**
     * 关闭界面的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOuterFinishEvent(event: IMMessageDetailFinishEvent) {
        // Closes this page only when the event names its sessionId.
        if (sessionId == event.finishSessionId) {
            view?.finishPage()
        }
    }

    /**
     * 会话信息更新失败
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionInfoUpdateErrorEvent(event: IMSessionInfoUpdateErrorEvent) {
        IMLogger.info(
            "IMEventDispatcher",
            "NOTIFY_SEESIONINFO_CHANGE onSessionInfoUpdateErrorEvent--> " + event.errorStatusCode
        )
        // Only status 111 is handled: the session is disabled with input 0, and its long-press
        // actions are copied from the first session in the event when present, or cleared
        // otherwise. The view is told the session closed with true, unlike the false passed from
        // SessionCallback.
        if (event.errorStatusCode == 111) {
            businessParam.resetStatus()
            sessionModel?.updateSessionStatus(sessionId, false, 0)
            session?.setEnable(false)
            val imSessionList = event.imSessionList
            if (imSessionList != null && imSessionList.size > 0 &&
                event.imSessionList[0].getExtendInfo()?.longPressActionList != null
            ) {
                session?.getExtendInfo()?.longPressActionList =
                    event.imSessionList[0].getExtendInfo()?.longPressActionList
            } else {
                session?.getExtendInfo()?.longPressActionList = null
            }
            view?.onSessionClosed(session, true)
        }
    }

    /**
     * 会话信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionInfoUpdateEvent(event: IMSessionInfoUpdateEvent) {
        IMLogger.info(TAG, "NOTIFY_SEESIONINFO_CHANGE handleSessionUpdate-->")
        // A null session list is ignored; otherwise the same id check as any session update
        // applies.
        event.imSessionList?.let {
            onSessionUpdate(it)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on RESULT_OK with request code 188. The picked media are logged and sent as
        // one batch, and the messages the model reports back are added to the view together; there
        // is no prepareSend call here.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            //图片选择结果回调
            val selectList: List<IMLocalMedia> =
                PictureSelector.getResultMedia(data)
            IMLogger.info(
                TAG,
                LogMessageFormat.concat("共选择图片->", selectList.size)
            )
            for (media in selectList) {
                IMLogger.info(
                    TAG,
                    LogMessageFormat.concat("选择图片 -> ", media.path)
                )
            }
            messageModel
                ?.sendImages(selectList, businessParam, session) { result ->
                    view?.addMessages(result)
                }
        }
    }

    /**
     * 会话信息加载回调
     */
    private inner class SessionLoadCallback(
        mSession: IMSession?,
        serverType: Int?,
        serverId: Int?
    ) : GetSessionListener() {
        // Session数据源
        private val mSessionRef: WeakReference<IMSession?> = WeakReference(mSession)
        /**
         * Kept so the server type and id reach onViewCreateLoadData after the asynchronous load;
         * the fallback session is held only weakly.
         */
        private val mServerType: Int? = serverType
        private val mServerId: Int? = serverId

        /**
         * The first returned session wins, otherwise the session passed in, if it is still
         * reachable. sessionId is set only when one of them exists, but onViewCreateLoadData runs
         * in every case, so an empty result leaves the id at 0.
         */
        override fun onGetSessions(sessionList: MutableList<IMSession>?, myRole: Int?) {
            val newSession =
                if (!sessionList.isNullOrEmpty()) sessionList[0] else mSessionRef.get()
            if (newSession != null) {
                sessionId = newSession.getSessionId()
            }
            onViewCreateLoadData(mServerType, mServerId)
        }

        /**
         * Only hides the loading view; onViewCreateLoadData is not reached, so listeners and event
         * subscriptions never attach for this page.
         */
        override fun onFailure(exception: IOException?) {
            view?.hideLoading()
        }
    }

    companion object {
        /**
         * Log tag shared by the presenter and its inner callbacks.
         */
        private const val TAG = "IMChatPagePresenter"
    }
}
