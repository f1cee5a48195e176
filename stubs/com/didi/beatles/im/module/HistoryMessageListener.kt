/*
 * Stand-in for HistoryMessageListener of the maker's IM library (absent): a session's message
 * listener: history pages, read-status changes, received messages, send results and a recommended
 * text. No IM server is reachable here, so the message model calls none of them.
 */
package com.didi.beatles.im.module

import com.didi.beatles.im.api.entity.IMSendMessageResponse
import com.didi.beatles.im.module.entity.IMMessage

abstract class HistoryMessageListener : MessageListener {

    /** The session whose messages this listener wants. */
    abstract val sid: Long

    abstract fun onHistoryMessageLoad(messageList: MutableList<IMMessage>?, isAfter: Boolean)

    abstract fun onReadStatusChange(messageList: MutableList<IMMessage>?, isSend: Boolean)

    abstract fun onReceive(messageList: MutableList<IMMessage>?)

    abstract fun onSendStatusChanged(imMessage: IMMessage?, errorCode: Int, response: IMSendMessageResponse?)

    abstract fun onSendStatusChangedNotInsertDb(message: IMMessage?, errorCode: Int, response: IMSendMessageResponse?)

    abstract fun onReceive(text: String?)
}
