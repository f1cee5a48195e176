/*
 * Implements the chat calls that the Flutter side makes into native code. Each order-based call
 * first turns an OrderInfo2 into one of two things: an IMParamModel, through buildParamModel, or a
 * session id, through toSessionId. It then hands that to the IM engine, the chat launcher or the
 * session model. Results always come back through ResultCallback2.success. A missing order or
 * session model is answered with false, zero, an empty list or an empty ChatMessage instead of an
 * error. Dialing goes through makeCall on the current activity and is skipped when
 * isActivityUnavailable reports none.
 */
package com.didiglobal.driver_uni_foundation.im.uni_native;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.access.action.IMActionItem;
import com.didi.beatles.im.access.core.IMUnreadMsgLoadCallback;
import com.didi.beatles.im.access.msg.IMMsg;
import com.didi.beatles.im.access.utils.ConfigLoadListener;
import com.didi.beatles.im.access.utils.IMBusinessConfig;
import com.didi.beatles.im.api.entity.BottomBarTopTabData;
import com.didi.beatles.im.manager.IMManager;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.LocationCallback2;
import com.didi.beatles.im.module.SessionModel;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.im.IMConfigHelper;
import com.didichuxing.driver.sdk.im.IMParamsHolder;
import com.didichuxing.driver.sdk.im.IMUtils;
import com.didichuxing.driver.sdk.im.ImChatLauncher;
import com.didichuxing.driver.sdk.im.ImSendCallback;
import com.didichuxing.driver.sdk.im.model.IMParamModel;
import com.didichuxing.driver.sdk.log.DriverLogger;

import app.callback2.FlutterImBridge;
import app.callback2.ListenerRegistry;

import model.ChatMessage;
import model.OrderInfo2;

import channel.ChannelInitializer;

import config.ChatConfig;

import java.util.ArrayList;
import java.util.List;

public class ChatNativeApiImpl implements ChatNativeApi {

    /**
     * Listeners are registered at construction, so message and session events reach the
     * ListenerRegistry listeners before any API call is made.
     */
    public ChatNativeApiImpl() {
        registerMessageListeners();
    }

    /**
     * Copies the order fields one to one. Business id, order status and the virtual, privacy, pay
     * and multi-user flags arrive as long and are narrowed to int. orderInfo must be non-null, and
     * every caller checks that first.
     */
    private IMParamModel buildParamModel(OrderInfo2 orderInfo) {
        IMParamModel imParamModel = new IMParamModel();
        imParamModel.setOrderId(orderInfo.getOrderId());
        imParamModel.setSecret(orderInfo.getSecret());
        imParamModel.setBusinessId((int) orderInfo.getBusinessId());
        imParamModel.setSceneKey(orderInfo.getSceneKey());
        imParamModel.setPassengerId(orderInfo.getPassengerId());
        imParamModel.setPassengerName(orderInfo.getPassengerName());
        imParamModel.setPassengerIcon(orderInfo.getPassengerIcon());
        imParamModel.setOrderStatus((int) orderInfo.getOrderStatus());
        imParamModel.setArea(orderInfo.getArea());
        imParamModel.setIsVirtual((int) orderInfo.getIsVirtual());
        imParamModel.setVirtualTel(orderInfo.getVirtualTel());
        imParamModel.setMDrvBindData(orderInfo.getMDrvBindData());
        imParamModel.setPhone(orderInfo.getPhone());
        imParamModel.setCallerPhone(orderInfo.getCallerPhone());
        imParamModel.setVoipSessionId(orderInfo.getVoipSessionId());
        imParamModel.setCommunicationDialogJsonStr(orderInfo.getCommunicationDialogJsonStr());
        imParamModel.setFallbackCommunicationDialogJsonStr(orderInfo.getFallbackCommunicationDialogJsonStr());
        imParamModel.setCommunicateBindDecouple(orderInfo.getCommunicateBindDecouple());
        imParamModel.setIsShowFoodImChatTitleRightIcon(orderInfo.getIsShowFoodImChatTitleRightIcon());
        imParamModel.setIsPrivateProtect((int) orderInfo.getIsPrivateProtect());
        imParamModel.setIsPay((int) orderInfo.getIsPay());
        imParamModel.setMultiuserIm((int) orderInfo.getMultiuserIm());
        imParamModel.setExtraDict(orderInfo.getExtraDict());
        imParamModel.setPassengerFeetBackUrl(orderInfo.getPassengerFeedbackUrl());
        return imParamModel;
    }

    private void registerMessageListeners() {
        // 注册IM消息监听和会话消息监听
        IMConfigHelper.ENGINE.addMessageListener(ListenerRegistry.getMessageListener());
        IMEngine.addSessionMessageListener(ListenerRegistry.getSessionMessageListener());
    }

    /**
     * 打开拨号界面
     *
     * @param activity 原生的activity
     * @param phone    电话号码
     */
    public static void makeCall(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call. Any failure, such as a null activity or no app handling the tel: URI, is logged
        // and swallowed.
        try {
            Uri telUri = Uri.parse("tel:" + phone);
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, telUri);
            activity.startActivity(dialIntent);
        } catch (Exception e) {
            DriverLogger.getInstance().printInfo("makeCall error: " + e.getMessage());
        }
    }

    @Override
    public void sendMessage(String msg, OrderInfo2 orderInfo2, ResultCallback2<Boolean> resultCallback) {
        // A null order answers false instead of throwing, so the caller still gets a result.
        if (orderInfo2 == null) {
            resultCallback.success(false);
            return;
        }
        IMParamModel imParamModel = buildParamModel(orderInfo2);
        // The launcher's success and failure map to true and false; nothing else is passed back.
        ImChatLauncher.sendTextMessage(imParamModel, msg, new ImSendCallback() {
            @Override
            public void onSuccess() {
                resultCallback.success(true);
            }

            @Override
            public void onFail() {
                resultCallback.success(false);
            }
        });
    }

    @Override
    public void callPhone(String phone, String reason, String orderId) {
        // Nothing is dialed when there is no usable activity or the number is empty. reason and
        // orderId take no part.
        if (isActivityUnavailable()) return;
        if (!TextUtils.isEmpty(phone)) {
            makeCall(DriverApplication.getInstance().getCurrentActivity(), phone);
        }
    }

    @Override
    public void clearDDIMUnreadCount(OrderInfo2 orderInfo) {
        // Returns silently when the session model or the order is missing. Otherwise it clears
        // unread for the session derived from the order, then tells the Flutter bridge that unread
        // state changed.
        final SessionModel sessionModel = IMManager.getInstance().getSessionModel();
        if (sessionModel == null || orderInfo == null) return;
        sessionModel.clearSessionUnread(toSessionId(orderInfo));
        ChannelInitializer.get(FlutterImBridge.class).notifyUnreadChanged(v -> onSessionEvent(v));
    }

    @Override
    public void openFoodChat(OrderInfo2 orderInfo2) {
        // Errors from building the model or launching the chat are logged, not rethrown.
        if (orderInfo2 == null) return;
        try {
            IMParamModel imParamModel = buildParamModel(orderInfo2);
            ImChatLauncher.openFoodChat(imParamModel);
        } catch (Exception e) {
            DriverLogger.getInstance().printInfo("openFoodChat error: " + e.getMessage());
        }
    }

    @Override
    public void callWithVirtualPhone(String realPhone, String fakePhone, String serviceName, String logContext) {
        // A non-empty real number always wins, and the virtual number is only a fallback. For
        // example, realPhone "" and fakePhone "123" dials 123, while both empty dials nothing.
        // serviceName and logContext are not used.
        if (isActivityUnavailable()) return;
        if (TextUtils.isEmpty(realPhone)) { // real phone
            if (!TextUtils.isEmpty(fakePhone)) {
                makeCall(DriverApplication.getInstance().getCurrentActivity(), fakePhone);
            }
        } else {
            makeCall(DriverApplication.getInstance().getCurrentActivity(), realPhone);
        }
    }

    @Override
    public void startB2CPassengerChat(OrderInfo2 orderInfo2, String speechId) {
        if (orderInfo2 == null) return;
        IMParamModel imParamModel = buildParamModel(orderInfo2);
        ImChatLauncher.openDriverChat(imParamModel, speechId);
    }

    @Override
    public void clearSessionsUnreadCount(long sessionId, ResultCallback2<Boolean> resultCallback) {
        SessionModel sessionModel = IMManager.getInstance().getSessionModel();
        if (sessionModel == null) {
            resultCallback.success(false);
            return;
        }
        // The long session id is narrowed to int, and the session model's completion goes straight
        // to resultCallback.
        sessionModel.clearSessionsUnread((int) sessionId, resultCallback::success);
        // The bridge is notified right after the clear is requested, without waiting for its
        // completion.
        ChannelInitializer.get(FlutterImBridge.class).notifyUnreadChanged(v -> onUnreadEvent(v));
    }

    private static void onSessionEvent(Void v) {
    }

    private static void onUnreadEvent(Void v) {
    }

    @Override
    public void openB2CDeliveryChat(OrderInfo2 orderInfo2, String speechId) {
        // The payload is logged before the null check, so it appears even when no chat opens.
        DriverLogger.getInstance().printInfo("DeliveryB2C openB2CDeliveryChat extendPayLoad: " + speechId);
        if (orderInfo2 == null) return;
        try {
            IMParamModel imParamModel = buildParamModel(orderInfo2);
            // Unlike the other openers, this goes through startB2CDeliveryChat, which registers a
            // business config around the launch.
            startB2CDeliveryChat(imParamModel, speechId);
        } catch (Exception e) {
            DriverLogger.getInstance().printInfo("openB2CDeliveryChat error: " + e.getMessage());
        }
    }

    @Override
    public void startPassengerChat(OrderInfo2 orderInfo2) {
        if (orderInfo2 == null) return;
        IMParamModel imParamModel = buildParamModel(orderInfo2);

        ImChatLauncher.openRiderChat(imParamModel);
    }

    @Override
    public void getChatQuickReplyList(OrderInfo2 orderInfo2, ResultCallback2<List<String>> callback) {
        // A missing order or missing extras yields an empty list, so this branch never passes
        // null. Otherwise ChatConfig derives the quick replies from the extras.
        if (orderInfo2 == null || orderInfo2.getExtraDict() == null) {
            List<String> list = new ArrayList<>();
            callback.success(list);
        } else {
            callback.success(ChatConfig.getInstance().getQuickReplyList(orderInfo2.getExtraDict()));
        }
    }

    @Override
    public void getLatestMsgExceptCurrentUser(OrderInfo2 orderInfo2, ResultCallback2<ChatMessage> callback) {
        // The message is created up front so that every path answers with a ChatMessage, including
        // a null order and a null or empty unread list. Its fields keep their defaults unless a
        // message was loaded.
        final ChatMessage message = new ChatMessage();
        if (orderInfo2 == null) {
            callback.success(message);
            return;
        }
        IMEngine.getUnreadMsgInfo(toSessionId(orderInfo2), new IMUnreadMsgLoadCallback() {
            @Override
            public void onIMMsgLoad(int unReadCount, int redCount, @Nullable List<IMMsg> msgList) {
                if (msgList != null && !msgList.isEmpty()) {
                    // Only the first list entry is used, and its type is sent as the enum ordinal.
                    // The red flag is true when redCount is above zero: redCount 2 gives true, 0
                    // gives false.
                    IMMsg item = msgList.get(0);

                    message.setMessageType(item.type.ordinal());
                    message.setContent(item.textContent);
                    message.setSessionId(item.sessionId);
                    message.setIsShowRed(redCount > 0);
                    message.setUnReadCount(unReadCount);
                }
                callback.success(message);
            }
        });
    }

    @Override
    public void getUnreadCount(OrderInfo2 orderInfo2, ResultCallback2<Long> callback) {
        if (orderInfo2 == null) {
            callback.success(0L);
            return;
        }
        // A null order answers 0 without querying. Otherwise the engine's int count is widened to
        // long.
        IMEngine.getUnreadMessageCount(toSessionId(orderInfo2), new com.didi.beatles.im.module.LocationCallback2() {
            @Override
            public void unReadCount(int count) {
                callback.success((long) count);
            }
        });
    }


    @Override
    public void closeChat(OrderInfo2 orderInfo2) {
        if (orderInfo2 == null) return;
        try {
            // The session to close is found from business id and passenger id only; errors are
            // logged.
            IMEngine.closeSession(toSessionId(orderInfo2));
        } catch (Exception e) {
            DriverLogger.getInstance().printInfo("closeChat error: " + e.getMessage());
        }
    }

    @Override
    public void getAllUnreadCount(ResultCallback2<Long> callback) {
        IMEngine.getAllUnreadMessageCount(new com.didi.beatles.im.module.LocationCallback2() {
            @Override
            public void unReadCount(int count) {
                callback.success((long) count);
            }
        });
    }

    @Override
    public void openChatList() {
        // Launched from the application context, not the current activity.
        IMEngine.startChatListActivity(DriverApplication.getInstance().getApplication());
    }

    public boolean isActivityUnavailable() {
        // True when there is no current activity or the current one is finishing. callPhone and
        // callWithVirtualPhone use it to skip dialing.
        return DriverApplication.getInstance().getCurrentActivity() == null || DriverApplication.getInstance().getCurrentActivity().isFinishing();
    }

    // 将定单转化成SessionId
    public long toSessionId(OrderInfo2 orderInfo) {
        // The order id takes no part. The result depends only on the business id, narrowed to int,
        // and the passenger id. orderInfo must be non-null.
        return IMUtils.generateSessionId((int) orderInfo.getBusinessId(), orderInfo.getPassengerId());
    }

    /**
     * Builds the engine's business parameters from the model and opens the chat detail screen on
     * the given context. A null model does nothing.
     */
    void startChatDetail(Context context, IMParamModel imParamModel, String extendPayLoad) {
        if (null == imParamModel) {
            return;
        }
        IMBusinessParam businessParam = ImChatLauncher.buildBusinessParam(imParamModel);
        // bar_plugin_id is used only when stored as an Integer. A missing key or any other type,
        // such as a Long or a String, leaves the default 200002.
        Object o = imParamModel.getExtraDict().get("bar_plugin_id");
        int barPluginId = 200002;
        if (o instanceof Integer) {
            barPluginId = (Integer) o;
        }

        businessParam.setHasAnyContact(imParamModel.hasAnyContact());
        businessParam.setSessionTag(IMUtils.getSessionTag());
        businessParam.setUserId(IMUtils.getUserId());
        BottomBarTopTabData bottomBarData = new BottomBarTopTabData();
        bottomBarData.setSelectOrderSoda(1);
        businessParam.setBottomBarTopTabData(bottomBarData);
        businessParam.setExtendPayload(extendPayLoad);
        businessParam.setBarPluginId(barPluginId);
        businessParam.setSourceType(3);
        businessParam.setOrderId(imParamModel.getOrderId());
        // Reusing the last sender needs both the multi-user flag equal to 1 and a stored last
        // sender for this order. In that case the stored uid and session id are applied and the
        // sender name is set to empty.
        if (imParamModel.getMultiuserIm() == 1 && ImChatLauncher.hasLastSenderUid(context, imParamModel.getOrderId())) {
            long sercUid = ImChatLauncher.getLastSenderUid(context, imParamModel.getOrderId());
            long sessionId = ImChatLauncher.getLastSenderSession(context, imParamModel.getOrderId());
            businessParam.setSenderName("");
            businessParam.setUseLastSender(true);
            businessParam.setLastSenderUid(sercUid);
            businessParam.setLastSenderSessionId(sessionId);
            DriverLogger.getInstance().debug("B2C_IM", "打开聊天框 sender=" + sercUid);
        }
        // The log below reads the ids back from businessParam after the launch call.
        IMEngine.startChatDetailActivity(context, businessParam);

        DriverLogger.getInstance().debug("IM---Passenger---->>  SessionId=" + businessParam.getSessionId() + "; SelUid=" + businessParam.getSelfUid() + "; PeerUid=" + businessParam.getPeerUid() + "; BusinessId=" + businessParam.getBusinessId() + "; setSelfUserName=" + businessParam.getSelfUserName() + "; PeerUserName=" + businessParam.getPeerUserName());
        return;
    }

    /**
     * Registers a business config for the delivery chat, opens the chat through startChatDetail,
     * then unregisters the config. Because of this order, the config is registered only while the
     * launch call runs.
     */
    void startB2CDeliveryChat(final IMParamModel imParamModel, final String payload) {
        if (null == imParamModel) {
            return;
        }

        if (null != imParamModel.getExtraDict()) {
            // Extras are copied into the shared IMParamsHolder before the chat opens.
            IMParamsHolder.getInstance().setExtras(imParamModel.getExtraDict());
        }

        Application application = DriverApplication.getInstance().getApplication();
        int businessId = imParamModel.getBusinessId();
        // plugin_id follows the same rule as bar_plugin_id: only an Integer replaces the default
        // 2005.
        Object o = imParamModel.getExtraDict().get("plugin_id");
        int pluginId = 2005;
        if (o instanceof Integer) {
            pluginId = (Integer) o;
        }

        IMBusinessConfig imBusinessConfig = new IMBusinessConfig(4069);
        // More-action items come from ChatConfig for the speech id. A null or empty list falls
        // back to ConfigLoadListener's own default.
        imBusinessConfig.setConfigListener(new ConfigLoadListener() {
            @Override
            public List<IMActionItem> getMoreAction(String speechId) {
                List<IMActionItem> items = ChatConfig.getInstance().getMoreActions(speechId);
                if (null == items || items.isEmpty()) {
                    return super.getMoreAction(speechId);
                }
                return items;
            }
        });
        // The plugin is registered on the config and with the engine for this business id before
        // the config itself is registered.
        imBusinessConfig.registerPlugin(pluginId);
        IMEngine.getIMBusinessConfigAbility().registerPluginId(businessId, pluginId);
        IMEngine.registerBusinessConfig(application, businessId, imBusinessConfig);
        startChatDetail(application, imParamModel, payload);
        IMConfigHelper.ENGINE.unRegisterBusinessConfig(application, businessId);
    }
}
