/*
 * Holds one order's details, read from a loosely typed map by fromMap and then exposed through
 * getters, with no setters to change fields afterwards. fromMap reads each key and uses a default
 * when the key is missing or maps to null; otherwise it casts the value to String, Number or Map.
 * Text fields default to an empty string, numeric fields to 0 and extraDict to a new empty
 * HashMap, so getters never return null for an instance built this way. An instance made with the
 * implicit no-argument constructor keeps null strings and a null extraDict instead. A value of the
 * wrong type fails the whole call with a ClassCastException.
 */
package model;

import app.util2.ListUtils;
import java.util.HashMap;
import java.util.Map;

public class OrderInfo2 extends ListUtils {
    private String orderId;
    private String secret;
    private long businessId;
    private String sceneKey;
    private long passengerId;
    private String passengerName;
    private String passengerIcon;
    private long orderStatus;
    private String area;
    /**
     * Flag-like fields such as this one are kept as long rather than boolean, so any number from
     * the map, not just 0 or 1, is stored unchanged.
     */
    private long isVirtual;
    private String virtualTel;
    private String mDrvBindData;
    private String phone;
    private String callerPhone;
    private String voipSessionId;
    private long isPrivateProtect;
    private long isPay;
    /**
     * Holds the very map object found in the input, not a copy, so later changes made through
     * either reference are visible through getExtraDict.
     */
    private Map<Object, Object> extraDict;
    private String communicationDialogJsonStr;
    private String fallbackCommunicationDialogJsonStr;
    private String communicateBindDecouple;
    private long isShowFoodImChatTitleRightIcon;
    private long multiuserIm;
    private String passengerFeedbackUrl;

    /**
     * Throws NullPointerException if map itself is null; entries with keys not named below are
     * ignored.
     */
    public static OrderInfo2 fromMap(Map<String, Object> map) {
        OrderInfo2 orderInfo = new OrderInfo2();
        
        // Each line checks presence and non-null before casting, so a missing key and an explicit
        // null both give the default.
        orderInfo.orderId = map.containsKey("orderId") && map.get("orderId") != null ? (String) map.get("orderId") : "";
        orderInfo.secret = map.containsKey("secret") && map.get("secret") != null ? (String) map.get("secret") : "";
        // Numeric values are read through Number.longValue, so Integer, Long or Double inputs all
        // work; a Double such as 3.9 becomes 3, while a numeric String throws ClassCastException.
        orderInfo.businessId = map.containsKey("businessId") && map.get("businessId") != null ? ((Number)map.get("businessId")).longValue() : 0;
        orderInfo.sceneKey = map.containsKey("sceneKey") && map.get("sceneKey") != null ? (String) map.get("sceneKey") : "";
        orderInfo.passengerId = map.containsKey("passengerId") && map.get("passengerId") != null ? ((Number)map.get("passengerId")).longValue() : 0;
        orderInfo.passengerName = map.containsKey("passengerName") && map.get("passengerName") != null ? (String) map.get("passengerName") : "";
        orderInfo.passengerIcon = map.containsKey("passengerIcon") && map.get("passengerIcon") != null ? (String) map.get("passengerIcon") : "";
        orderInfo.orderStatus = map.containsKey("orderStatus") && map.get("orderStatus") != null ? ((Number)map.get("orderStatus")).longValue() : 0;
        orderInfo.area = map.containsKey("area") && map.get("area") != null ? (String) map.get("area") : "";
        orderInfo.isVirtual = map.containsKey("isVirtual") && map.get("isVirtual") != null ? ((Number)map.get("isVirtual")).longValue() : 0;
        orderInfo.virtualTel = map.containsKey("virtualTel") && map.get("virtualTel") != null ? (String) map.get("virtualTel") : "";
        orderInfo.mDrvBindData = map.containsKey("mDrvBindData") && map.get("mDrvBindData") != null ? (String) map.get("mDrvBindData") : "";
        orderInfo.phone = map.containsKey("phone") && map.get("phone") != null ? (String) map.get("phone") : "";
        orderInfo.callerPhone = map.containsKey("callerPhone") && map.get("callerPhone") != null ? (String) map.get("callerPhone") : "";
        orderInfo.voipSessionId = map.containsKey("voipSessionId") && map.get("voipSessionId") != null ? (String) map.get("voipSessionId") : "";
        orderInfo.isPrivateProtect = map.containsKey("isPrivateProtect") && map.get("isPrivateProtect") != null ? ((Number)map.get("isPrivateProtect")).longValue() : 0;
        orderInfo.isPay = map.containsKey("isPay") && map.get("isPay") != null ? ((Number)map.get("isPay")).longValue() : 0;
        // The cast is unchecked: the value only has to be some Map, and its key and value types
        // are not verified here.
        orderInfo.extraDict = map.containsKey("extraDict") && map.get("extraDict") != null ? (Map<Object, Object>) map.get("extraDict") : new HashMap<>();
        orderInfo.communicationDialogJsonStr = map.containsKey("communicationDialogJsonStr") && map.get("communicationDialogJsonStr") != null ? (String) map.get("communicationDialogJsonStr") : "";
        orderInfo.fallbackCommunicationDialogJsonStr = map.containsKey("fallbackCommunicationDialogJsonStr") && map.get("fallbackCommunicationDialogJsonStr") != null ? (String) map.get("fallbackCommunicationDialogJsonStr") : "";
        orderInfo.communicateBindDecouple = map.containsKey("communicateBindDecouple") && map.get("communicateBindDecouple") != null ? (String) map.get("communicateBindDecouple") : "";
        orderInfo.isShowFoodImChatTitleRightIcon = map.containsKey("isShowFoodImChatTitleRightIcon") && map.get("isShowFoodImChatTitleRightIcon") != null ? ((Number)map.get("isShowFoodImChatTitleRightIcon")).longValue() : 0;
        orderInfo.multiuserIm = map.containsKey("multiuserIm") && map.get("multiuserIm") != null ? ((Number)map.get("multiuserIm")).longValue() : 0;
        orderInfo.passengerFeedbackUrl = map.containsKey("passengerFeedbackUrl") && map.get("passengerFeedbackUrl") != null ? (String) map.get("passengerFeedbackUrl") : "";
        
        return orderInfo;
    }

    // Getters
    public String getOrderId() { return orderId; }

    public String getSecret() { return secret; }

    public long getBusinessId() { return businessId; }

    public String getSceneKey() { return sceneKey; }

    public long getPassengerId() { return passengerId; }

    public String getPassengerName() { return passengerName; }

    public String getPassengerIcon() { return passengerIcon; }

    public long getOrderStatus() { return orderStatus; }

    public String getArea() { return area; }

    public long getIsVirtual() { return isVirtual; }

    public String getVirtualTel() { return virtualTel; }

    public String getMDrvBindData() { return mDrvBindData; }

    public String getPhone() { return phone; }

    public String getCallerPhone() { return callerPhone; }

    public String getVoipSessionId() { return voipSessionId; }

    public long getIsPrivateProtect() { return isPrivateProtect; }

    public long getIsPay() { return isPay; }

    /**
     * Returns the stored map itself, so callers that modify it change this order's data.
     */
    public Map<Object, Object> getExtraDict() { return extraDict; }

    public String getCommunicationDialogJsonStr() { return communicationDialogJsonStr; }

    public String getFallbackCommunicationDialogJsonStr() { return fallbackCommunicationDialogJsonStr; }

    public String getCommunicateBindDecouple() { return communicateBindDecouple; }

    public long getIsShowFoodImChatTitleRightIcon() { return isShowFoodImChatTitleRightIcon; }

    public long getMultiuserIm() { return multiuserIm; }

    public String getPassengerFeedbackUrl() { return passengerFeedbackUrl; }

}
