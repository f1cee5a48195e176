/*
 * Stand-in for TextSendListener of the maker's IM library (absent): the result of a text sent
 * without storing it: the sent message, or the content with the error number and message.
 */
package com.didi.beatles.im.module;

import com.didi.beatles.im.module.entity.IMMessage;

public interface TextSendListener {
    void onSuccess(IMMessage message);

    void onError(String content, int errNo, String errMsg);
}
