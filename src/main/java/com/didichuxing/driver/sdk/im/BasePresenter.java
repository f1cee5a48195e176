/*
 * The driver side's IM session helpers used when a chat is opened: the engine session id of a
 * peer in a business, closing it again once the order is over, the chat page type the driver
 * opens and the signed-in driver's uid.
 */
package com.didichuxing.driver.sdk.im;

import android.text.TextUtils;

import app.facade.SessionInfoProxy;

final class BasePresenter {

    /** Chat detail page type of the driver's one-to-one chat. */
    private static final int CHAT_DETAIL_TYPE_DRIVER = 1;

    private BasePresenter() {
    }

    static long getSessionId(int businessId, long peerUid) {
        return IMUtils.generateSessionId(businessId, peerUid);
    }

    static void resetSession(int businessId, long peerUid) {
        IMUtils.closeSession(businessId, peerUid);
    }

    static int getChatDetailType() {
        return CHAT_DETAIL_TYPE_DRIVER;
    }

    static long getCurrentUid() {
        String userId = SessionInfoProxy.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return 0L;
        }
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
