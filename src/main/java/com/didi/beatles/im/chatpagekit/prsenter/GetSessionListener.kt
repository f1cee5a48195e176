/*
 * What the chat page presenter is told when it asks the session model for its sessions: the
 * sessions found (with the user's role in them, if known) or the I/O failure.
 */
package com.didi.beatles.im.chatpagekit.prsenter

import com.didi.beatles.im.module.entity.IMSession
import java.io.IOException

abstract class GetSessionListener {
    abstract fun onGetSessions(sessionList: MutableList<IMSession>?, myRole: Int?)

    abstract fun onFailure(exception: IOException?)
}
