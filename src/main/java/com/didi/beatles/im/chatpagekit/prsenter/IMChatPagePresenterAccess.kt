/*
 * What the chat page presenter's callbacks (ImageSendCallback, SessionLoadCallback) reach of the
 * presenter from outside the class: its message model, session, view, chat type, business config,
 * session id and the data load that follows a session load.
 */
package com.didi.beatles.im.chatpagekit.prsenter

import com.didi.beatles.im.access.utils.IMBusinessConfig
import com.didi.beatles.im.chatpagekit.view.ChatPageBase
import com.didi.beatles.im.module.MessageModel
import com.didi.beatles.im.module.entity.IMBusinessParam
import com.didi.beatles.im.module.entity.IMSession

internal fun getMessageModel2(presenter: IMChatPagePresenter): MessageModel? = presenter.messageModel

internal fun getSession(presenter: IMChatPagePresenter): IMSession? = presenter.session

internal fun getChatView(presenter: IMChatPagePresenter): ChatPageBase? = presenter.attachedView()

internal fun getChatType(presenter: IMChatPagePresenter): Int = presenter.chatType

internal fun setChatType(presenter: IMChatPagePresenter, chatType: Int) {
    presenter.chatType = chatType
}

internal fun setBusinessConfig(presenter: IMChatPagePresenter, config: IMBusinessConfig?) {
    presenter.businessConfig = config
}

internal fun getSessionId(presenter: IMChatPagePresenter): Long = presenter.sessionId

internal fun setSessionId(presenter: IMChatPagePresenter, sessionId: Long) {
    presenter.sessionId = sessionId
}

/** The page's data load once its session is known (the numbers are the server type and id). */
internal fun onViewCreateLoad(presenter: IMChatPagePresenter, serverType: Int?, serverId: Int?) {
    presenter.onViewCreateLoadData(serverType, serverId)
}

internal fun IMChatPagePresenter.getBusinessParam(): IMBusinessParam = businessParam
