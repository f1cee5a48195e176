/*
 * Opens the IM chat detail screen for the driver, food and rider scenes, and handles phone-call
 * clicks on that screen's title icon. Each open method first traces the scene, including for a
 * null model, and then registers an IMBusinessConfig with a listener for the model's business id.
 * It then starts the chat activity with a param from buildBusinessParam and unregisters the config
 * as soon as the start call returns. The two listener classes keep the model and route title-icon
 * clicks to dialogs or dialPhone. The last sender uid and session are read from the
 * LAST_IM_MESSAGE preferences so a passenger chat can reuse an earlier session.
 */
package com.didichuxing.driver.sdk.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.facade.ClientInfo;
import app.facade.SessionInfoProxy;

import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.access.action.IMActionItem;
import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback;
import com.didi.beatles.im.access.utils.ConfigLoadListener;
import com.didi.beatles.im.access.utils.IMBusinessConfig;
import com.didi.beatles.im.api.entity.BottomBarTopTabData;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.im.model.IMParamModel;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.ApolloToggleReader;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.garvidor.didi.util.ToastUtil;
import app.im.ImActionsProxy;
import biometric.BiometricVerifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImChatLauncher {

    private static final int[] EMPTY_INT_ARRAY = new int[0];

    /**
     * Package-level entry to reportImClick, used by both listeners; the three trailing values go
     * into the trace map as given, null included.
     */
    static void reportClickEvent(String sceneName, IMParamModel model, String extendPayload, String decouplingSwitch, Boolean canShowCallMethodDialogV2, Boolean clickHandled) {
        reportImClick(sceneName, model, extendPayload, decouplingSwitch, canShowCallMethodDialogV2, clickHandled);
    }

    /**
     * The click is traced before the null check, so a null model is still logged as "empty".
     * Protect type 1 shows extendPayload as a toast instead of calling. Any other type starts a
     * call only when context is an Activity, so an Application context does nothing.
     */
    public static void dialPhone(Context context, IMParamModel model, String extendPayload) {
        reportImClick("ImHelper拨号方法被触发",model,extendPayload, null, null, null);
        // 模型为空不处理
        if (model == null) {
            return;
        }
        // 是隐私号
        if (model.getProtectType() == 1) {
            ToastUtil.show(extendPayload);
        } else {
            if (context instanceof Activity) {
                ImActionsProxy.getInstance().startCall((Activity) context, model);
            }
        }
    }

    /**
     * Example: ("sender_uid", "88") gives "sender_uid_88", so each account id has its own
     * preference key.
     */
    private static String buildKey(String senderName, String peerUid) {
        return senderName + "_" + peerUid;
    }

    /**
     * Copies the model into a new IMBusinessParam and has side effects on BasePresenter. The model
     * must be non-null because getSceneKey is called before any check. The update time is read
     * from SessionInfoProxy before anything else is set.
     */
    public static IMBusinessParam buildBusinessParam(IMParamModel model) {
        long updateTime = SessionInfoProxy.getInstance().getUpdateTime();
        IMBusinessParam param = new IMBusinessParam();
        String sceneKey = model.getSceneKey();

        DriverLogger.getInstance().logMessage("IM --startDriverChatDetailActivity(): sceneKey = " + sceneKey);
        // 设置sceneKey
        param.setSceneKey(sceneKey);

        // 设置sessionId
        param.setSessionId(BasePresenter.getSessionId(model.getBusinessId(), model.getPeerUid()));

        // 设置businessId
        param.setBusinessId(model.getBusinessId());

        param.setUpdateTime(updateTime);

        // 设置peerUserId
        param.setPeerUid(model.getPeerUid());

        // Example: order status 5 passes the model's secret. Status 6 leaves the secret unset and
        // resets the BasePresenter session for this business and peer.
        if (model.getOrderStatus() <= 5) {
            param.setSecret(model.getSecret());
        } else {
            BasePresenter.resetSession(model.getBusinessId(), model.getPeerUid());
        }
        // 设置自己显示的名字
        ClientInfo clientInfo = SessionInfoProxy.getInstance().getAccount();
        // Self name comes from resolveDriverName; the tag is "" when there is no account.
        param.setSelfUserName(resolveDriverName(clientInfo));
        param.setSelfUserTag(clientInfo != null ? clientInfo.tag : "");
        param.setPeerUserName(model.getPeerUserName());
        param.setPeerNickName(model.getPeerUserName());
        param.setTagText(model.getTagText());
        // The tag is shown only when the tag text is non-empty, and the same text is used for peer
        // name and nickname.
        param.setShowTag(!TextUtils.isEmpty(model.getTagText()));
        param.setOrderStatus(String.valueOf(model.getOrderStatus()));
        // Extra info is copied only when non-empty, so the param keeps its default otherwise.
        if (!TextUtils.isEmpty(model.getExtraInfo())) {
            param.setExtraInfo(model.getExtraInfo());
        }
        return param;
    }

    /**
     * 获取最后一次发送IM的用户uid
     */
    public static long getLastSenderUid(Context context, String accountId) {
        // A null or empty account id returns -1 without opening preferences. -1 is also the
        // default for a missing key, so callers read -1 as no stored sender.
        if (accountId == null || accountId.isEmpty()) {
            return -1L;
        }
        // Reads key "sender_uid_<accountId>" from the private LAST_IM_MESSAGE file.
        return SharedPreferencesHookUtils.openPreferences(context, "LAST_IM_MESSAGE", Context.MODE_PRIVATE).getLong(buildKey("sender_uid", accountId), -1L);
    }

    /**
     * Same lookup and -1 rules as getLastSenderUid, but for the "sender_session_<accountId>" key.
     */
    public static long getLastSenderSession(Context context, String accountId) {
        if (accountId == null || accountId.isEmpty()) {
            return -1L;
        }
        return SharedPreferencesHookUtils.openPreferences(context, "LAST_IM_MESSAGE", Context.MODE_PRIVATE).getLong(buildKey("sender_session", accountId), -1L);
    }

    /**
     * A stored value of exactly -1 cannot be told apart from a missing one and counts as absent.
     */
    public static boolean hasLastSenderUid(Context context, String accountId) {
        return getLastSenderUid(context, accountId) != -1L;
    }

    /**
     * A non-empty short name from the toggle reader wins. If it is empty, the account's user name
     * is used, or "" when there is no account.
     */
    private static String resolveDriverName(@Nullable ClientInfo clientInfo) {
        String shortName = ApolloToggleReader.getString("flutter_driver_info", "driver_short_name", "");
        if (TextUtils.isEmpty(shortName)) {
            return clientInfo != null ? clientInfo.userName : "";
        }
        return shortName;
    }

    public static void sendTextMessage(IMParamModel businessParam, String text, final ImSendCallback callback) {
        // Sends with a param built from the model, which must be non-null. Send status 0 calls
        // onSuccess and every other status calls onFail. error and extData are dropped, and
        // callback must be non-null when the status arrives.
        IMEngine.sendTextMessage(buildBusinessParam(businessParam), text, 0, new IMAccessSendMessageCallback() {
            @Override
            public void onSendStatusChanged(int sendStatus, String error, String extData) {
                if (sendStatus == 0) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Used only by openDriverChat. It adds fixed source, page and tab settings plus extendPayload
     * on top of buildBusinessParam.
     */
    private static void startPassengerChat(Context context, IMParamModel model, String extendPayload) {
        if (model == null) {
            return;
        }
        // 创建业务侧参数体
        IMBusinessParam param = buildBusinessParam(model);
        param.setCanSendVoice(model.canSendVoice());
        param.setChatDetailType(BasePresenter.getChatDetailType());
        param.setCurrentUid(BasePresenter.getCurrentUid());
        BottomBarTopTabData data = new BottomBarTopTabData();
        data.setSelectOrder(1);
        param.setBottomBarTopTabData(data);
        param.setExtendPayload(extendPayload);
        param.setSourceId(200001);
        param.setPageType(3);
        param.setOrderId(model.getOrderId());
        // With chat mode 1 and a stored sender for this order id, the peer uid and session id are
        // replaced by the stored ones and the secret is cleared. For example, a stored uid of 42
        // overrides the model's peer uid. In any other case the values from buildBusinessParam
        // stay.
        if (model.getChatMode() == 1) {
            // 已经发过消息了，历史有用户id
            if (hasLastSenderUid(context, model.getOrderId())) {
                long peerUserId = getLastSenderUid(context, model.getOrderId());
                long peerSessionId = getLastSenderSession(context, model.getOrderId());
                param.setSecret("");
                param.setUseHistorySession(true);
                param.setPeerUid(peerUserId);
                param.setSessionId(peerSessionId);
                DriverLogger.getInstance().debug("", "" + peerUserId);
            }
        }
        // Callers pass the Application context here; the log afterwards only reads the param.
        IMEngine.startChatDetailActivity(context, param);
        DriverLogger.getInstance().info("IM---Passenger---->>  SessionId=" + param.getSessionId() + "" +
                "" + param.getSessionKey() + "; PeerUid=" + param.getPeerUid() + "; BusinessId=" + param.getBusinessId()
                + "; setSelfUserName=" + param.getSelfUserName() + "; PeerUserName=" + param.getPeerUserName());
    }

    /**
     * 打开IM 对话
     * @param model IM参数模型
     * @param extendPayload 拓展载体
     */
    public static void openDriverChat(IMParamModel model, String extendPayload) {
        // Traced with an empty scene name before the null check. The null check then ends the
        // method with nothing registered.
        reportImScene("", model, extendPayload);
        // 模型为空不处理
        if (model == null) {
            return;
        }
        // 获取上下文
        Application application = DriverApplication.getInstance().getApplication();

        // 设置参数
        int businessId = model.getBusinessId();
        // 创建业务配置对象
        IMBusinessConfig driverConfig = new IMBusinessConfig(4069);
        // 设置chatDetailTitle右上角icon点击事件
        String sessionExtraJsonStr = ImActionsProxy.getInstance().getSummary();
        // The summary from ImActionsProxy becomes the listener's extendPayload. dialPhone later
        // shows it as a toast for protected numbers.
        driverConfig.setConfigListener(new PhoneCallConfigListener(model, sessionExtraJsonStr));

        driverConfig.registerPlugin(2004);

        // 挂载至注册模块中
        IMEngine.registerBusinessConfig(application, businessId, driverConfig);
        // 拉起聊天室详情页面
        ImChatLauncher.startPassengerChat(application, model, extendPayload);
        // Registration brackets the launch: it is added just before startPassengerChat and removed
        // right after it returns.
        IMConfigHelper.ENGINE.unRegisterBusinessConfig(application, businessId);
    }

    /**
     * Differs from the driver and rider paths in two ways. It uses MoreActionConfigListener
     * instead of the phone-call listener, and it takes voice permission from parseCanSendVoice on
     * the voice switch.
     */
    public static void openFoodChat(IMParamModel model) {
        reportSceneOpen("food",model);
        // 模型为空不处理
        if (model == null) {
            return;
        }
        // Extras go into IMParamsHolder only when non-null, so earlier extras are not cleared by a
        // model without any.
        if (model.getExtras()!=null){
            IMParamsHolder.getInstance().setExtras(model.getExtras());
        }
        // 获取上下文
        Application application = DriverApplication.getInstance().getApplication();

        // 设置参数
        int businessId = model.getBusinessId();

        // 创建业务配置对象
        IMBusinessConfig config=new IMBusinessConfig(4069);
        // 设置chatDetailTitle右上角icon点击事件
           config.setConfigListener( new ImChatLauncher.MoreActionConfigListener(model));

        // 挂载至注册模块中
        IMEngine.registerBusinessConfig(application, businessId, config);
        // 拉起聊天室详情页面
        ImChatLauncher.startChatDetail(application, model, IMParamModel.parseCanSendVoice(model.getVoiceSwitch()));
        // Same bracketing as openDriverChat: the config exists only around the startChatDetail
        // call.
        IMConfigHelper.ENGINE.unRegisterBusinessConfig(application, businessId);
    }

    /**
     * Shared by the food and rider paths. It uses page type 2, skips the last-sender lookup and
     * sets no extendPayload, unlike startPassengerChat.
     */
    private static void startChatDetail(Context context, IMParamModel model, boolean canSendVoice) {
        if (model == null) {
            return;
        }
        IMBusinessParam param = buildBusinessParam(model);
        param.setCanSendVoice(canSendVoice);
        param.setChatDetailType(BasePresenter.getChatDetailType());
        param.setCurrentUid(BasePresenter.getCurrentUid());
        param.setOrderId(model.getOrderId());
        param.setPageType(2);
        IMEngine.startChatDetailActivity(context, param);
        DriverLogger.getInstance().info("IM---Passenger---->>  SessionId=" + param.getSessionId() + "" +
                "" + param.getSessionKey() + "; PeerUid=" + param.getPeerUid() + "; BusinessId=" + param.getBusinessId()
                + "; setSelfUserName=" + param.getSelfUserName() + "; PeerUserName=" + param.getPeerUserName());
    }

    /**
     * Follows the openDriverChat flow, but stores non-null extras first and launches through
     * startChatDetail with the model's own canSendVoice.
     */
    public static void openRiderChat(IMParamModel model) {
        reportSceneOpen("rider", model);
        // 模型为空不处理
        if (model == null) {
            return;
        }
        if (model.getExtras() != null) {
            IMParamsHolder.getInstance().setExtras(model.getExtras());
        }
        // 获取上下文
        Application application = DriverApplication.getInstance().getApplication();

        // 设置参数
        int businessId = model.getBusinessId();

        // 创建业务配置对象
        IMBusinessConfig driverConfig = new IMBusinessConfig(4069);
        // 设置chatDetailTitle右上角icon点击事件
        String sessionExtraJsonStr = ImActionsProxy.getInstance().getSummary();
        driverConfig.setConfigListener(new PhoneCallConfigListener(model, sessionExtraJsonStr));

        // 挂载至注册模块中
        IMEngine.registerBusinessConfig(application, businessId, driverConfig);
        // 拉起聊天室详情页面
        ImChatLauncher.startChatDetail(application, model, model.canSendVoice());
        IMConfigHelper.ENGINE.unRegisterBusinessConfig(application, businessId);
    }

    /**
     * Scene trace without an extend payload.
     */
    private static void reportSceneOpen(String sceneName, IMParamModel model) {
        reportImScene(sceneName, model, null);
    }

    /**
     * 上报进入的场景
     */
    private static void reportImScene(String sceneName, IMParamModel model, String extendPayload) {
        // Every exception is swallowed so that tracing cannot stop a chat from opening. A null
        // model is logged as "empty" with decouple flag "-1".
        try {
            String communicateBindDecouple = model != null ? model.getCommunicateBindDecouple() : "-1";
            Map<String, Object> params = new HashMap<>();
            params.put("sceneName", sceneName);
            params.put("communicateBindDecouple", communicateBindDecouple);
            params.put("imParamModel", model != null ? model.toLogString() : "empty");

            if (model != null) {
                Map<String, Object> extra = model.getTraceExtras();
                if (extra != null) {
                    // Trace extras are added after the fixed keys and can overwrite them.
                    // extendPayLoad is put afterwards, so it wins over an extra of the same name.
                    params.putAll(extra);
                }
            }
            params.put("extendPayLoad", extendPayload);
            TraceFactory.newSpan("").logEvent("", sceneName, params);

            // The extra match event is logged only for non-rider scenes whose flag passes
            // isBindDecoupled. For example, the driver scene "" qualifies but "rider" never does.
            if (!"rider".equals(sceneName)) {
                if (IMParamModel.isBindDecoupled(communicateBindDecouple)) {
                    TraceFactory.newSpan("").logMatch("非出行快车命中按需下发通信方式", sceneName, params);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Logs an action span; null flags are stored as null values in the HashMap. Exceptions are
     * swallowed just as in reportImScene.
     */
    private static void reportImClick(String sceneName, IMParamModel model, String extendPayload, String communicateBindDecouple, Boolean canShowCallMethodDialogV2, Boolean clickHandled) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("communicateBindDecouple", communicateBindDecouple);
            params.put("canShowCallMethodDialogV2", canShowCallMethodDialogV2);
            params.put("clickHandled", clickHandled);
            params.put("imParamModel", model != null ? model.toLogString() : "empty");

            if (model != null) {
                Map<String, Object> extra = model.getTraceExtras();
                // Extras are merged only when non-empty. protectMsg is put last, so it overrides
                // an extra with that key.
                if (extra != null && !extra.isEmpty()) {
                    params.putAll(extra);
                }
            }
            params.put("protectMsg", extendPayload);
            TraceFactory.newSpan("").logAction(sceneName, params);
        } catch (Exception e) {
        }
    }

    /**
     * Title listener for the food chat. It keeps the model for BiometricVerifier and click
     * tracing.
     */
    public static class MoreActionConfigListener extends ConfigLoadListener {

        private final IMParamModel model;

        public MoreActionConfigListener(IMParamModel model) {
            this.model = model;
        }

        @Override
        public List<IMActionItem> getMoreAction(String phone) {
            List<IMActionItem> moreAction = BiometricVerifier.getInstance().getMoreActions(phone);
            // A null or empty list from BiometricVerifier falls back to the base class actions.
            if (moreAction == null || moreAction.isEmpty()) {
                return super.getMoreAction(phone);
            }
            return moreAction;
        }

        @Override
        public void onChatTitleRightIconClick(Activity activity, View view) {
            // Order: the verifier handler runs, then the base handler, and the click is traced
            // last with only the model.
            BiometricVerifier.getInstance().onTitleRightIconClick(activity, model, view);
            super.onChatTitleRightIconClick(activity, view);
            reportClickEvent("", model, null, null, null, null);
        }
    }

    /**
     * Title listener for the driver and rider chats. It picks one calling route per click and
     * keeps the payload passed to dialPhone.
     */
    public static class PhoneCallConfigListener extends ConfigLoadListener {

        private final IMParamModel model;
        private final String extendPayload;

        public PhoneCallConfigListener(IMParamModel model, String extendPayload) {
            this.model = model;
            this.extendPayload = extendPayload;
        }

        @Override
        public void onChatTitleRightIconClick(final Activity activity, View view) {
            // The base handler runs even when activity is null; the method then returns without
            // tracking or dialing.
            super.onChatTitleRightIconClick(activity, view);
            if (activity == null) {
                return;
            }
            OmegaSDKAdapter.trackEvent("ibt_pas_drivercard_phone_ck");
            String sessionExtraJsonStr = null;
            if (model != null) {
                sessionExtraJsonStr = model.getSessionExtra();
            }
            String communicateBindDecouple = model != null ? model.getCommunicateBindDecouple() : "-1";
            boolean handled = false;
            boolean canShow = false;
            // First choice is the decoupled flow, which marks the click handled. Otherwise a
            // non-empty session extra shows the call-method dialog, and its return becomes
            // canShow. A non-empty session extra implies a non-null model, so the model getters
            // here are reached only with a model.
            if (IMParamModel.isBindDecoupled(communicateBindDecouple)) {
                ImActionsProxy.getInstance().handleDecoupledCall(activity, model, extendPayload);
                handled = true;
            } else if (!TextUtils.isEmpty(sessionExtraJsonStr)) {
                Map<String, Object> eventExtra = new HashMap<>();
                eventExtra.put("voip_session_id", model.getVoipSessionId());
                eventExtra.put("has_phone", model.hasPhone() ? 1 : 2);
                eventExtra.put("is_phone_protect", model.getProtectType() == 1 ? 1 : 0);
                canShow = ImActionsProxy.getInstance().showCallMethodDialog(activity, eventExtra, sessionExtraJsonStr, new View.OnClickListener() {
                    @Override
                    public void onClick(@Nullable View v) {
                        // Choosing the call in the dialog goes through dialPhone, so the
                        // protect-type toast rule still applies.
                        ImChatLauncher.dialPhone(activity, model, extendPayload);
                    }
                });
            }

            // 弹窗已展示或已走新通信方式时视为已处理，否则尝试语音拨号弹窗
            if (!handled && !canShow) {
                // Reached when neither route above succeeded. A VoIP dialog is tried only when the
                // model has a non-empty VoIP session id, and its result becomes handled.
                if (model != null && !TextUtils.isEmpty(model.getVoipSessionId())) {
                    Map<String, Object> eventExtra = new HashMap<>();
                    eventExtra.put("voip_session_id", model.getVoipSessionId());
                    eventExtra.put("has_phone", model.hasPhone() ? 1 : 2);
                    eventExtra.put("is_phone_protect", model.getProtectType() == 1 ? 1 : 0);
                    handled = ImActionsProxy.getInstance().showVoipCallDialog(activity, eventExtra, new View.OnClickListener() {
                        @Override
                        public void onClick(@Nullable View v) {
                            ImChatLauncher.dialPhone(activity, model, extendPayload);
                        }
                    });
                }
            } else {
                // Covers a decoupled call or a shown call-method dialog.
                handled = true;
            }

            // Direct dial as the last resort. Example: flag "-1", empty session extra and empty
            // VoIP id reach here, and a null model makes dialPhone just log and return.
            if (!handled) {
                ImChatLauncher.dialPhone(activity, model, extendPayload);
            }

            // Traces the decouple flag, whether the call-method dialog showed, and the final
            // handled value.
            reportClickEvent("", model, extendPayload, communicateBindDecouple, canShow, handled);

        }

        @Override
        public void onShowOrClickFeedback(int eventId, HashMap<String, Object> params) {
            // Unlike the click handler, this needs a non-null model and a mutable, non-null params
            // map. The business id is stored under an empty key.
            params.put("", model.getBusinessId());
            params.put("g_OrderId", model.getOrderId());
            params.put("ostate", model.getOrderStatus());
            // Event id 1 tracks the dialog show event, and any other id tracks the feedback entry
            // click. The base handler then runs with the enriched params.
            if (eventId == 1) {
                OmegaSDKAdapter.trackEvent("ddim_message_dialog_sw", params);
            } else {
                OmegaSDKAdapter.trackEvent("ibt_gp_im_impage_feedbackentry_ck", params);
            }
            super.onShowOrClickFeedback(eventId, params);
        }
    }


}
