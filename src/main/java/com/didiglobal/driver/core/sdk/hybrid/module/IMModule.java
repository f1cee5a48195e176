/*
 * Bridges the page to the IM engine: closing a chat session, opening a chat with a customer, and
 * sending a text message. openChat and sendIM build the same IMParamModel from the page's business
 * and customer fields; results go back as a result code or a session id.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.app.Activity;
import android.text.TextUtils;

import com.didi.beatles.im.access.IMEngine;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.im.IMUtils;
import com.didichuxing.driver.sdk.im.ImChatLauncher;
import com.didichuxing.driver.sdk.im.ImSendCallback;
import com.didichuxing.driver.sdk.im.model.IMParamModel;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import java.util.Collections;

import org.json.JSONObject;

import app.facade.ActivityNavigatorProxy;

public class IMModule extends AbstractHybridModule {
    public IMModule(HybridableContainer container) {
        super(container);
    }

    /**
     * 关闭IM窗口
     */
    @JsMethod("closeChat")
    public void closeChat(JSONObject data, final JsCallback callback) {
        // sessionId arrives as a string, defaulting to 0, and must parse as a long. The page
        // always gets result 0 once the close call returns.
        IMEngine.closeSession(Long.parseLong(data.optString("sessionId", "0")));
        callback.onCallback(new JSONObject(Collections.singletonMap("result", 0)));
    }

    /**
     * 打开IM窗口
     */
    @JsMethod("openChat")
    public void openChat(JSONObject data, final JsCallback callback) {
        String businessId = data.optString("businessId", "");
        String customerId = data.optString("customerId", "");
        String imSecret = data.optString("imSecret", "");
        String customerUsername = data.optString("customerUsername", "");
        String customerHeaderImg = data.optString("customerHeaderImg", "");

        IMParamModel paramModel = new IMParamModel();
        // businessId and customerId must be decimal strings; the empty default throws
        // NumberFormatException before any chat opens.
        paramModel.setBusinessId(Integer.parseInt(businessId));
        paramModel.setPassengerId(Long.parseLong(customerId));
        paramModel.setSecret(imSecret);
        paramModel.setPassengerName(customerUsername);
        paramModel.setPassengerIcon(customerHeaderImg);
        // Derived from the business and passenger ids and returned as a string, so a 64-bit value
        // reaches JavaScript without rounding and closeChat can parse it back to a long.
        long sessionId = IMUtils.generateSessionId(paramModel.getBusinessId(), paramModel.getPassengerId());
        ImChatLauncher.openFoodChat(paramModel);
        callback.onCallback(new JSONObject(Collections.singletonMap("sessionId", String.valueOf(sessionId))));
    }

    /**
     * 发送IM文本信息
     * -1 发送失败
     * 0  发送成功
     */
    @JsMethod("sendIM")
    public void sendIM(JSONObject data, final JsCallback callback) {
        String businessId = data.optString("businessId", "");
        String customerId = data.optString("customerId", "");
        String imSecret = data.optString("imSecret", "");
        String customerUsername = data.optString("customerUsername", "");
        String customerHeaderImg = data.optString("customerHeaderImg", "");
        String message = data.optString("message", "");

        // An empty message replies -1 without touching the IM engine.
        if (TextUtils.isEmpty(message)) {
            callback.onCallback(new JSONObject(Collections.singletonMap("result", -1)));
            return;
        }

        Activity activity = ActivityNavigatorProxy.getInstance().getTopActivity();
        // A missing, finishing or destroyed top activity also replies -1; the activity only gates
        // the send and is not passed on.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            callback.onCallback(new JSONObject(Collections.singletonMap("result", -1)));
            return;
        }

        IMParamModel paramModel = new IMParamModel();
        paramModel.setBusinessId(Integer.parseInt(businessId));
        paramModel.setPassengerId(Long.parseLong(customerId));
        paramModel.setSecret(imSecret);
        paramModel.setPassengerName(customerUsername);
        paramModel.setPassengerIcon(customerHeaderImg);

        // The final reply comes from the send callback: -1 on failure, 0 on success.
        ImChatLauncher.sendTextMessage(paramModel, message, new ImSendCallback() {

            @Override
            public void onFail() {
                callback.onCallback(new JSONObject(Collections.singletonMap("result", -1)));
            }

            @Override
            public void onSuccess() {
                callback.onCallback(new JSONObject(Collections.singletonMap("result", 0)));
            }
        });

    }

}
