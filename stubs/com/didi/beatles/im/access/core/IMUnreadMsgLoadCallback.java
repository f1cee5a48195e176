/*
 * Stand-in for the IM library's unread-message callback (absent): a session's unread and red-dot
 * counts and its unread messages, newest first.
 */
package com.didi.beatles.im.access.core;

import androidx.annotation.Nullable;

import com.didi.beatles.im.access.msg.IMMsg;

import java.util.List;

public interface IMUnreadMsgLoadCallback {
    void onIMMsgLoad(int unReadCount, int redCount, @Nullable List<IMMsg> msgList);
}
