/*
 * Holds one order's chat parameters for the passenger and converts them with the shared Gson
 * instance, where each field's JSON key is the name given in its @SerializedName. Callers fill the
 * model through the setters and read it through plain getters and a set of derived helpers:
 * contact checks, the voice switch and tag text taken from the extras map, the session extra with
 * its fallback, and the order keys attached to traces. When toJson or toMap throws, the exception
 * is recorded on a trace span and an empty string or an empty map is returned instead.
 */
package com.didichuxing.driver.sdk.im.model;

import android.text.TextUtils;

import com.didiglobal.lambo.TraceFactory;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import parser.GsonHolder;

/**
 * Apart from the serialization helpers, every method reads or writes fields directly, so
 * concurrent setters and getters share the instance without any locking.
 */
public class IMParamModel implements Cloneable {

    private final static String EMPTY_STRING = "";

    @SerializedName("isVirtual")
    private int isVirtual;

    @SerializedName("virtualTel")
    private String virtualTel;

    @SerializedName("orderStatus")
    private int orderStatus;

    @SerializedName("passengerId")
    private long passengerId;

    @SerializedName("phone")
    private String phone;

    /**
     * This field starts as the empty constant rather than null, so hasAnyContact treats an
     * untouched model as having no bound contact. Setting it to null makes isEmptyString false,
     * and hasAnyContact then returns true.
     */
    @SerializedName("communicate_bind_decouple")
    private String communicate_bind_decouple = EMPTY_STRING;

    @SerializedName("passengerName")
    private String passengerName;

    @SerializedName("isPay")
    private int isPay;

    @SerializedName("sceneKey")
    private String sceneKey;

    @SerializedName("mDrvBindData")
    private String mDrvBindData;

    @SerializedName("passengerIcon")
    private String passengerIcon;

    @SerializedName("fallbackCommunicationDialogJsonStr")
    private String fallbackCommunicationDialogJsonStr;

    @SerializedName("secret")
    private String secret;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("area")
    private String area;

    @SerializedName("voipSessionId")
    private String voipSessionId;

    @SerializedName("callerPhone")
    private String callerPhone;

    @SerializedName("businessId")
    private int businessId;

    @SerializedName("showFeetBackIcon")
    private boolean showFeetBackIcon;

    @SerializedName("isPrivateProtect")
    private int isPrivateProtect;

    @SerializedName("multiuserIm")
    private int multiuserIm;

    /**
     * May be null until setExtraDict is called; getTagText and getVoiceSwitch check for null
     * before reading keys.
     */
    @SerializedName("extraDict")
    private Map<Object, Object> extraDict;

    @SerializedName("isShowFoodImChatTitleRightIcon")
    private long isShowFoodImChatTitleRightIcon;

    @SerializedName("imFeedFuncGuide")
    private String imFeedFuncGuide;

    @SerializedName("passengerFeetBackUrl")
    private String passengerFeetBackUrl;

    @SerializedName("communicationDialogJsonStr")
    private String communicationDialogJsonStr;

    /**
     * Records the exception's text and stack trace on a new trace span under the given tag. Any
     * failure while tracing is swallowed, so toJson and toMap still return their fallback values.
     */
    private void logException(String tag, Exception e) {
        try {
            Map<String, Object> info = new HashMap<>();
            if (e != null) {
                info.put("", e.toString());
                info.put("", Arrays.toString(e.getStackTrace()));
            }
            TraceFactory.newSpan("").record(tag, info);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the exact string "" counts as empty here. Unlike TextUtils.isEmpty, this returns false
     * for null.
     */
    public static boolean isEmptyString(String str) {
        return EMPTY_STRING.equals(str);
    }

    public static boolean isOne(long number) {
        return number == 1;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setCallerPhone(String callerPhone) {
        this.callerPhone = callerPhone;
    }

    public void setCommunicateBindDecouple(String communicateBindDecouple) {
        this.communicate_bind_decouple = communicateBindDecouple;
    }

    public void setCommunicationDialogJsonStr(String communicationDialogJsonStr) {
        this.communicationDialogJsonStr = communicationDialogJsonStr;
    }

    public void setExtraDict(Map<Object, Object> extraDict) {
        this.extraDict = extraDict;
    }

    public void setFallbackCommunicationDialogJsonStr(String fallbackCommunicationDialogJsonStr) {
        this.fallbackCommunicationDialogJsonStr = fallbackCommunicationDialogJsonStr;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setIsPrivateProtect(int isPrivateProtect) {
        this.isPrivateProtect = isPrivateProtect;
    }

    public void setIsShowFoodImChatTitleRightIcon(long isShowFoodImChatTitleRightIcon) {
        this.isShowFoodImChatTitleRightIcon = isShowFoodImChatTitleRightIcon;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setMDrvBindData(String mDrvBindData) {
        this.mDrvBindData = mDrvBindData;
    }

    public void setMultiuserIm(int multiuserIm) {
        this.multiuserIm = multiuserIm;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPassengerFeetBackUrl(String passengerFeetBackUrl) {
        this.passengerFeetBackUrl = passengerFeetBackUrl;
    }

    public void setPassengerIcon(String passengerIcon) {
        this.passengerIcon = passengerIcon;
    }

    public void setPassengerId(long passengerId) {
        this.passengerId = passengerId;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setVirtualTel(String virtualTel) {
        this.virtualTel = virtualTel;
    }

    public void setVoipSessionId(String voipSessionId) {
        this.voipSessionId = voipSessionId;
    }

    public String getArea() {
        return this.area;
    }

    public String toJson() {
        try {
            return GsonHolder.get().toJson(this);
        } catch (Exception e) {
            logException("", e);
            return "";
        }
    }

    public int getBusinessId() {
        return this.businessId;
    }

    public String getCommunicateBindDecouple() {
        return communicate_bind_decouple;
    }

    public String getCommunicationDialogJsonStr() {
        return communicationDialogJsonStr;
    }

    public Map<Object, Object> getExtraDict() {
        return extraDict;
    }

    /**
     * Round-trips through a JSON tree so the map's keys are the serialized names, not the Java
     * field names. If either step throws, the result is a new empty mutable map.
     */
    public Map<String, Object> toMap() {
        try {
            JsonElement jsonTree = GsonHolder.get().toJsonTree(this);
            return GsonHolder.get().fromJson(jsonTree, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            logException("", e);
            return new HashMap<>();
        }
    }

    /**
     * The int field is widened to long here, while getProtectType returns the same value as an
     * int.
     */
    public long getIsPrivateProtect() {
        return isPrivateProtect;
    }

    public long getIsShowFoodImChatTitleRightIcon() {
        return this.isShowFoodImChatTitleRightIcon;
    }

    public int getMultiuserIm() {
        return multiuserIm;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPassengerFeetBackUrl() {
        return passengerFeetBackUrl;
    }

    public long getPassengerId() {
        return passengerId;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public String getSecret() {
        return secret;
    }

    public String getVoipSessionId() {
        return voipSessionId;
    }

    /**
     * True when any of four contact routes is present. Phone, caller phone and VoIP session are
     * checked with TextUtils.isEmpty, so null and "" both count as absent; the bind-decouple value
     * is checked with isEmptyString, so only "" counts as absent.
     */
    public boolean hasAnyContact() {
        return !TextUtils.isEmpty(phone)
                || !TextUtils.isEmpty(callerPhone)
                || !TextUtils.isEmpty(voipSessionId)
                || !isEmptyString(communicate_bind_decouple);
    }

    /**
     * Unlike hasAnyContact, this ignores the VoIP session and the bind-decouple value.
     */
    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(callerPhone);
    }

    /** 1 when the passenger's number is protected (a private number). */
    public int getProtectType() {
        return isPrivateProtect;
    }

    /** The chat peer: the passenger. */
    public long getPeerUid() {
        return passengerId;
    }

    public String getPeerUserName() {
        return passengerName;
    }

    public Map<Object, Object> getExtras() {
        return extraDict;
    }

    /** The tag shown beside the peer's name, carried in the extras under tag_text. */
    public String getTagText() {
        // The value is turned into text with String.valueOf, so a stored number 5 gives "5". A
        // missing key, a null value or a null map all give "".
        Object value = extraDict == null ? null : extraDict.get("tag_text");
        return value == null ? EMPTY_STRING : String.valueOf(value);
    }

    /** The driver's binding data, handed to the chat as its extra info. */
    public String getExtraInfo() {
        return mDrvBindData;
    }

    /** The voice switch carried in the extras (voice_switch), as it came. */
    public Object getVoiceSwitch() {
        // Returns the raw value unconverted; parseCanSendVoice decides how to interpret it.
        return extraDict == null ? null : extraDict.get("voice_switch");
    }

    /** A voice switch of 1 (number or text) or true allows voice messages. */
    public static boolean parseCanSendVoice(Object voiceSwitch) {
        // Examples: Boolean true gives true. A Number is truncated by intValue, so 1, 1.0 and 1.7
        // give true while 0 and 2 give false. Any other object is compared as trimmed text, so " 1
        // " and "1.0" give true but "true" gives false. Null gives false.
        if (voiceSwitch instanceof Boolean) {
            return (Boolean) voiceSwitch;
        }
        if (voiceSwitch instanceof Number) {
            return ((Number) voiceSwitch).intValue() == 1;
        }
        return voiceSwitch != null && ("1".equals(String.valueOf(voiceSwitch).trim())
                || "1.0".equals(String.valueOf(voiceSwitch).trim()));
    }

    public boolean canSendVoice() {
        return parseCanSendVoice(getVoiceSwitch());
    }

    /** 1 when several users may chat on the order (the last sender's session is reused). */
    public int getChatMode() {
        return multiuserIm;
    }

    /**
     * Produces exactly the toJson output, including its "" fallback when serialization fails.
     */
    public String toLogString() {
        return toJson();
    }

    /** The order's keys that go with every IM trace. */
    public Map<String, Object> getTraceExtras() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("order_id", orderId);
        extras.put("business_id", businessId);
        extras.put("order_status", orderStatus);
        extras.put("scene_key", sceneKey);
        return extras;
    }

    /** The call-method dialog's JSON for the chat session, or its fallback when there is none. */
    public String getSessionExtra() {
        // A null or empty primary value selects the fallback. The fallback is returned as it is,
        // so the result can still be null.
        return TextUtils.isEmpty(communicationDialogJsonStr) ? fallbackCommunicationDialogJsonStr
                : communicationDialogJsonStr;
    }

    /** communicate_bind_decouple of "1": the contact way is sent by the server on demand. */
    public static boolean isBindDecoupled(String communicateBindDecouple) {
        // Only the exact string "1" matches, so null, " 1" and "1.0" all give false.
        return "1".equals(communicateBindDecouple);
    }

}
