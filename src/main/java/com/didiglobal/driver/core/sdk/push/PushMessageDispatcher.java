/*
 * Decodes common push messages from protobuf bytes and routes each one by its integer type.
 * dispatchPayload logs every message and first lets a remotely configured rule list claim it. With
 * SafeConfig on, it sends a fixed set of types only to LoggerProxy. Any other message runs a
 * built-in action (TTS with toast, config refresh, dialog or notification) or a Speaker looked up
 * by type. All shared state is the static Speaker table, which is filled once through SPI.
 */
package com.didiglobal.driver.core.sdk.push;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import app.bridge.LoggerProxy;
import app.bridge.TimedEventProxy;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didi.sdk.protobuf.CommonMsgReq;
import com.didichuxing.driver.sdk.tts.Priority;
import com.didichuxing.driver.sdk.tts.Tts;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.support.config.ConfigUpdater;
import com.didiglobal.driver.core.support.config.Apollo.safe.SafeConfig;
import com.didiglobal.driver.core.support.util.NotificationUtil;
import com.didiglobal.driver.core.ui.dialog.CommonDialog;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.lambo.TraceFactory;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import speech.Speaker;
import util.StringUtils2;
import com.garvidor.didi.util.ToastUtil;

/**
 * 推送消息解析类
 */
public class PushMessageDispatcher {

    /**
     * Holds Speakers keyed by getAudioId(). The table is filled only in the static initializer, so
     * a Speaker with the same id as an earlier one replaces it.
     */
    private static SparseArray<Speaker> handlers = new SparseArray<>();

    static {
        //通过 SPI 加载所有 Speaker 实现并按类型注册
        for (Speaker speaker : ServiceLoader.create(Speaker.class)) {
            if (speaker == null) {
                continue;
            }
            handlers.put(speaker.getAudioId(), speaker);
        }
    }

    /**
     * Maps the tts_priority number from a push to a Priority, and any value outside 0 to 4 gives
     * INVALID. A message without tts_priority reads as 0 through optInt, so it plays as MANUAL.
     */
    private static Priority toPriority(int value) {
        switch (value) {
            case 0:
                return Priority.MANUAL;
            case 1:
                return Priority.NAVI;
            case 2:
                return Priority.PUSH_MSG;
            case 3:
                return Priority.ORDER;
            case 4:
                return Priority.PUSH_MSG_HP;
            default:
                return Priority.INVALID;
        }

    }

    public static void dispatchPayload(byte[] payload) {
        try {
            CommonMsgReq msgReq = new Wire().parseFrom(payload, CommonMsgReq.class);
            // Absent protobuf fields fall back to the Wire default type and an empty message, so
            // msg is never null below.
            int type = Wire.get(msgReq.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE);
            String msg = Wire.get(msgReq.recommond_msg, "");

            // Every type outside this list is also tracked as a diagnose event; the listed types
            // only get the info log below.
            if (type != 230 && type != 300 && type != 626 && type != 322 && type != 232) {
                DriverLogger.getInstance().trackDiagnose(String.format(Locale.getDefault(), "type=%d,msg=%s", type, msg));
            }

            //report push log
            DriverLogger.getInstance().info3("DiDiProtobufParser", String.format(Locale.getDefault(), "type=%d,msg=%s", type, msg));
            TimedEventProxy.getInstance().onResult(type, msg);

            // This runs before any native handling, so a matching config entry with to_native
            // false stops the message here.
            if (forwardToFlutter(type, msg)) {
                return;
            }

            // With SafeConfig enabled, these types go only to LoggerProxy and skip the switch.
            // With it disabled, they reach the switch and its Speaker lookup.
            if ((type == 54 || type == 55 || type == 321 || type == 13 || type == 35
                    || type == 11001 || type == 310 || type == 701 || type == 6003 || type == 20001 || type == 26031301) && msg != null
                    && SafeConfig.getInstance().isEnabled()) {
                LoggerProxy.getInstance().logLevel(type, msg);
                return;
            }

            // Unlike the list above, 258 is logged and then still reaches the switch default.
            if (type == 258) {
                LoggerProxy.getInstance().logLevel(type, msg);
            }


            switch (type) {
                case 300:
                    playTts(msg);
                    break;
                case 22:
                    new ConfigUpdater().update();
                    break;
                case 60:
                    showDialogMsg(msg);
                    break;

                // This case breaks before the default branch, so no Speaker registered for 100 is
                // ever played.
                case 100:
                    break;

                default:
                    Speaker speaker = handlers.get(type);
                    if (speaker != null) {
                        speaker.playText(msg);
                    }
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * msg must be JSON with a text field. When the app is active, the text is shown in a dialog on
     * the top activity; otherwise it is sent as a notification. Empty text, or no top activity,
     * shows nothing.
     */
    private static void showDialogMsg(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String text = jsonObject.optString("text");
            if (AppUtils.isAppActive(DriverApplication.getInstance().getApplication())) {
                //应用活跃时弹窗提示，否则发送通知
                BaseRawActivity activity = BaseRawActivity.getTopActivity();
                if (activity == null || StringUtils2.isEmpty(text)) {
                    return;
                }
                CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                String confirmText = StringUtils2.getString(R.string.driver_control_know);
                builder.setMessage(text).setSubmitText(confirmText)
                        .setSubmitClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builder.dismissDialog();
                            }
                        }).setCancelable2(false).showDialog();
            } else {
                if (!StringUtils2.isEmpty(text)) {
                    NotificationUtil.getInstance().sendNotification(text);
                }
            }
        } catch (JSONException e) {
            DriverLogger.getInstance().logMessage("parse not pay msg err : " + e.getMessage());
        }
    }

    /**
     * The msg JSON may carry text for a long toast and tts for speech, and an empty value skips
     * that output. Example: {"tts":"hi","tts_priority":2} plays hi at PUSH_MSG and shows no toast.
     */
    private static void playTts(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String text = jsonObject.optString("text");
            String tts = jsonObject.optString("tts");
            int ttsPriority = jsonObject.optInt("tts_priority");
            Priority priority = toPriority(ttsPriority);

            DriverLogger.getInstance().logWithTag("TTS", "push handle tts=" + tts + " tts_priority=" + ttsPriority);

            if (!TextUtils.isEmpty(text)) {
                ToastUtil.showLongText(text);
            }

            if (!TextUtils.isEmpty(tts)) {
                Tts.playTextIfNew(tts, priority);
            }
        } catch (JSONException e) {
            DriverLogger.getInstance().logMessage("parse push tts msg err : " + e.getMessage());
        }
    }

    /**
     * Reads a JSON array from the config param of gd_flutter_push_toggle; each entry holds
     * recommend_type, to_flutter and to_native, and both flags default to true. The first entry
     * whose recommend_type equals type decides: to_flutter sends the message to LoggerProxy, and
     * the result is true, ending native handling, only when to_native is false. Example: an entry
     * with recommend_type 60 and to_native false logs type 60 and skips its dialog. A toggle that
     * is off, an empty config, no match or a JSON error returns false.
     */
    private static boolean forwardToFlutter(int type, String msg) {

        ApolloToggle2 toggle = ApolloClient.getToggle("gd_flutter_push_toggle", false);
        if (toggle.allow()) {
            String config = toggle.getExperiment().getStringParam("config", "");
            if (!TextUtils.isEmpty(config)) {
                try {
                    JSONArray array = new JSONArray(config);
                    for (int index = 0, size = array.length(); index < size; index++) {
                        JSONObject item = (JSONObject) array.get(index);
                        int recommendType = item.optInt("recommend_type");
                        boolean toFlutter = item.optBoolean("to_flutter", true);
                        if (type == recommendType) {
                            if (toFlutter) {
                                LoggerProxy.getInstance().logLevel(type, msg);
                            }
                            return !item.optBoolean("to_native", true);
                        }
                    }
                } catch (JSONException e) {
                    TraceFactory.getProvider().logHighPriorityTagged("Push Parse Config Error", e.toString());
                }
            }
        }
        return false;
    }

}
