/*
 * The chat calls that the Flutter side makes into native code (the IM host API of the
 * uni-foundation channels). Results come back through ResultCallback2; calls without a result
 * only act (open a chat, dial, clear unread).
 */
package com.didiglobal.driver_uni_foundation.im.uni_native;

import model.ChatMessage;
import model.OrderInfo2;

import java.util.List;

public interface ChatNativeApi {

    void sendMessage(String msg, OrderInfo2 orderInfo2, ResultCallback2<Boolean> resultCallback);

    void callPhone(String phone, String reason, String orderId);

    void clearDDIMUnreadCount(OrderInfo2 orderInfo);

    void openFoodChat(OrderInfo2 orderInfo2);

    void callWithVirtualPhone(String realPhone, String fakePhone, String serviceName, String logContext);

    void startB2CPassengerChat(OrderInfo2 orderInfo2, String speechId);

    void clearSessionsUnreadCount(long sessionId, ResultCallback2<Boolean> resultCallback);

    void openB2CDeliveryChat(OrderInfo2 orderInfo2, String speechId);

    void startPassengerChat(OrderInfo2 orderInfo2);

    void getChatQuickReplyList(OrderInfo2 orderInfo2, ResultCallback2<List<String>> callback);

    void getLatestMsgExceptCurrentUser(OrderInfo2 orderInfo2, ResultCallback2<ChatMessage> callback);

    void getUnreadCount(OrderInfo2 orderInfo2, ResultCallback2<Long> callback);

    void closeChat(OrderInfo2 orderInfo2);

    void getAllUnreadCount(ResultCallback2<Long> callback);

    void openChatList();
}
