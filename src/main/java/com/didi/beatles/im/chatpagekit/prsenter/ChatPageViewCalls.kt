/*
 * The chat page presenter's calls on its view under the names it uses: most are ChatPageBase's
 * own methods under another name; the rest are asked of a view that is also a ChatPageExtraView.
 */
package com.didi.beatles.im.chatpagekit.prsenter

import com.didi.beatles.im.api.entity.IMComplainTypeResponse
import com.didi.beatles.im.api.entity.IMSessionExtendInfo
import com.didi.beatles.im.chatpagekit.view.ChatPageBase
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.views.dialog.ConfirmDialog

/** What the presenter asks of its view beyond ChatPageBase. */
interface ChatPageExtraView {
    /**
     * The extension functions below forward to these members one for one, by name and arguments.
     */
    fun hideLoading()
    fun onRecommendText(text: String?)
    fun onSessionClosed(session: IMSession?, byServer: Boolean)
    fun showComplainTypes(info: IMComplainTypeResponse.BodyBean.ComplaintInfoBean)
    fun onReceiverSensitive(uniqMsgId: String?)
    fun unlockRecyclerHeight()
    fun skipToMain(url: String?)
    fun refreshCommonWords()
    fun showConfirmDialog(content: String, listener: ConfirmDialog.ConfirmListener)
    fun onHistoryLoaded(messages: List<IMMessage>, isAfter: Boolean)
    fun onReadStatusChanged(messages: List<IMMessage>)
    fun onMessagesReceived(messages: List<IMMessage>)
}

/**
 * Each of these one-line extensions only renames: it passes its arguments unchanged to the
 * ChatPageBase method on the right and returns that method's result, so changing what a call does
 * means changing the target method.
 */
internal fun ChatPageBase.addMessage(message: IMMessage) = appendMessage(message)
/**
 * The names here do not always match their targets (addMessages calls onMessagesSent,
 * updateImageList calls refreshMessages); go by the target method.
 */
internal fun ChatPageBase.addMessages(messages: List<IMMessage>) = onMessagesSent(messages)
internal fun ChatPageBase.updateImageList(messages: List<IMMessage>) = refreshMessages(messages)
internal fun ChatPageBase.previewImages(index: Int, images: ArrayList<String>, watermark: String?) =
    openImagePreview(index, images, watermark)
internal fun ChatPageBase.finishPage() = finishHost()
internal fun ChatPageBase.updateExtendInfo(info: IMSessionExtendInfo?) = updateNotifyBars(info)
internal fun ChatPageBase.takePhoto() = handleTakePhoto()
internal fun ChatPageBase.smoothScroll(height: Int) = smoothScrollMessages(height)
internal fun ChatPageBase.showCustomWordDialog(title: String?, content: String?, confirmText: String?, style: Int, flags: Int) =
    showCommonWordDialog(title, content, confirmText, style, flags)
internal fun ChatPageBase.refreshSession(session: IMSession?) = onSessionUpdated(session)
internal fun ChatPageBase.refreshPage() = refreshView()
/**
 * Both server numbers are passed on to onViewCreated as they are, nulls included.
 */
internal fun ChatPageBase.onSessionReady(serverType: Int?, serverId: Int?) = onViewCreated(serverType, serverId)
/**
 * The presenter's lifecycle steps map onto the page as create to onViewStart, resume to
 * onViewResume2, pause to onViewPause and destroy to onViewDestroy.
 */
internal fun ChatPageBase.onPresenterCreate() = onViewStart()
internal fun ChatPageBase.onPresenterResume() = onViewResume2()
internal fun ChatPageBase.onPresenterPause() = onViewPause()
internal fun ChatPageBase.onPresenterDestroy() = onViewDestroy()
/**
 * Reports whether the page's activity is gone, as isActivityGone answers it.
 */
internal fun ChatPageBase.isDestroyed(): Boolean = isActivityGone()

/**
 * A safe cast made on each access: a ChatPageBase that does not also implement ChatPageExtraView
 * gives null.
 */
private val ChatPageBase.extra: ChatPageExtraView? get() = this as? ChatPageExtraView

/**
 * Each extension from here on forwards only when the page implements ChatPageExtraView; otherwise
 * the call does nothing.
 */
internal fun ChatPageBase.hideLoading() { extra?.hideLoading() }
internal fun ChatPageBase.onRecommendText(text: String?) { extra?.onRecommendText(text) }
internal fun ChatPageBase.onSessionClosed(session: IMSession?, byServer: Boolean) { extra?.onSessionClosed(session, byServer) }
internal fun ChatPageBase.showComplainTypes(info: IMComplainTypeResponse.BodyBean.ComplaintInfoBean) { extra?.showComplainTypes(info) }
internal fun ChatPageBase.onReceiverSensitive(uniqMsgId: String?) { extra?.onReceiverSensitive(uniqMsgId) }
internal fun ChatPageBase.unlockRecyclerHeight() { extra?.unlockRecyclerHeight() }
internal fun ChatPageBase.skipToMain(url: String?) { extra?.skipToMain(url) }
internal fun ChatPageBase.refreshCommonWords() { extra?.refreshCommonWords() }
internal fun ChatPageBase.showConfirmDialog(content: String, listener: ConfirmDialog.ConfirmListener) { extra?.showConfirmDialog(content, listener) }
/**
 * A page without ChatPageExtraView never hears of loaded history, read-status changes or received
 * messages through these calls.
 */
internal fun ChatPageBase.onHistoryLoaded(messages: List<IMMessage>, isAfter: Boolean) { extra?.onHistoryLoaded(messages, isAfter) }
internal fun ChatPageBase.onReadStatusChanged(messages: List<IMMessage>) { extra?.onReadStatusChanged(messages) }
internal fun ChatPageBase.onMessagesReceived(messages: List<IMMessage>) { extra?.onMessagesReceived(messages) }
