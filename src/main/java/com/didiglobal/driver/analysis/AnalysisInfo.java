/*
 * Carries the attributes of one pushed order and turns them into maps for reporting. Values come
 * in through the constructors (a pair of ids, an OrderFields holder or a Parcel) or by writing the
 * public fields directly. They go out through toSerializedMap, which keys each field by its
 * @SerializedName and drops unset values, through toSummaryMap, which uses short fixed keys and
 * keeps everything, or through writeToParcel. Int fields use -1 to mark a value as unset, so a
 * field left at its default is left out of the serialized map. writeToParcel and the Parcel
 * constructor must list the fields in the same order and with the same types.
 */
package com.didiglobal.driver.analysis;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.EmptyChecks;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AnalysisInfo implements Parcelable {
    /**
     * Excluded by key from toSerializedMap; it still appears in toString and in the Parcel.
     */
    @SerializedName("order_coming_date")
    public String orderComingDate;

    @SerializedName("pub_order_id")
    public String orderId;

    @SerializedName("pub_low_order_id")
    public String lowOrderId;

    @SerializedName("pub_push_token")
    public String pushToken;

    /**
     * -1 marks the value as unset, and toSerializedMap skips any Integer equal to -1, so both 0
     * and 1 are reported.
     */
    @SerializedName("pub_is_zhi_pai")
    public int isZhiPai = -1;

    @SerializedName("pub_combo_type")
    public int comboType = -1;

    @SerializedName("pub_is_carpool")
    public int isCarpool = -1;

    @SerializedName("pub_pull_type")
    public int pullType = -1;

    @SerializedName("pub_serial_order")
    public int serialOrder = -1;

    @SerializedName("pub_order_type_name")
    public String orderTypeName;

    @SerializedName("pub_travel_id")
    public String travelId;

    @SerializedName("broad_is_grab")
    public int isGrab = -1;

    @SerializedName("pub_order_status")
    public String status;

    @SerializedName("pub_is_ignore_endcharge")
    public String isIgnoreEndCharge;

    @SerializedName("pub_is_offline_pay")
    public String isOfflinePay;

    @SerializedName("pub_require_level")
    public String requireLevel;

    /**
     * Defaults to 1 rather than -1, but toSerializedMap skips this key outright, so the value only
     * reaches toString and the Parcel.
     */
    @SerializedName("broad_is_wait")
    public int isWait = 1;

    /**
     * Stored as a String, so the default "-1" does not match the Integer -1 filter in
     * toSerializedMap and is reported as it stands.
     */
    @SerializedName("is_anycar")
    public String isAnyCar = "-1";

    /**
     * Reads one field reflectively and opens access only for the read. An IllegalAccessException
     * is swallowed and yields null, which toSerializedMap treats as absent.
     */
    private Object readFieldValue(final Object targetObj, final Field targetField) {
        Object fieldValue = null;
        if (targetField != null) {
            targetField.setAccessible(true);
            try {
                fieldValue = targetField.get(targetObj);
            } catch (IllegalAccessException e) {

            }
            targetField.setAccessible(false);
        }
        return fieldValue;
    }

    // Collects every @SerializedName field, skipping nulls, unset ints (-1) and the date/wait keys
    public Map<String, Object> toSerializedMap() {
        Map<String, Object> fields = new HashMap<>();
        // getDeclaredFields lists only the fields declared on the runtime class itself. That
        // includes the static CREATOR, which has no @SerializedName and is skipped below.
        Field[] order_fields = this.getClass().getDeclaredFields();

        // When EmptyChecks.isEmpty reports the array as empty, the still-empty map is returned.
        if (EmptyChecks.isEmpty(order_fields)) {
            return fields;
        }

        for (Field field : order_fields) {
            if (field.isAnnotationPresent(SerializedName.class)) {
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                String key = serializedName.value();
                // Primitive int fields come back boxed as Integer, which is what lets the -1 check
                // below match them.
                Object value = readFieldValue(this, field);

                // Null values, such as String fields never assigned, are left out entirely rather
                // than put in as null.
                if (!TextUtils.isEmpty(key) && value != null) {
                    // Example: comboType -1 is skipped, isCarpool 0 is kept as pub_is_carpool=0,
                    // and orderId "123" gives pub_order_id="123".
                    if (value instanceof Integer && (int) value == -1) {
                        continue;
                    }

                    if (key.equals("order_coming_date")) {
                        continue;
                    }

                    if (key.equals("broad_is_wait")) {
                        continue;
                    }

                    // HashMap keeps no key order, so callers cannot rely on the order of the
                    // entries.
                    fields.put(key, value);
                }
            }
        }
        return fields;
    }

    /**
     * Unlike toSerializedMap, this applies no filtering: null Strings and -1 ints are put in as
     * they are. orderComingDate, isZhiPai, comboType, isGrab and several other fields are not
     * included.
     */
    public Map<String, Object> toSummaryMap() {
        Map<String, Object> summaryMap = new HashMap<>();
        summaryMap.put("pushToken", pushToken);
        summaryMap.put("orderId", orderId);
        summaryMap.put("lorderId", lowOrderId);
        summaryMap.put("travelId", travelId);
        summaryMap.put("pType", pullType);
        summaryMap.put("reqLevel", requireLevel);
        summaryMap.put("isAnyCar", isAnyCar);
        summaryMap.put("isCarpool", isCarpool);
        summaryMap.put("isSer", serialOrder);
        summaryMap.put("status", status);

        return summaryMap;
    }


    @Override
    public String toString() {
        // Labels the text OrderInfo and leaves out lowOrderId.
        return "OrderInfo{" +
                "date='" + orderComingDate + '\'' +
                ", orderId='" + orderId + '\'' +
                ", pushToken='" + pushToken + '\'' +

                ", isZhiPai=" + isZhiPai +
                ", comboType=" + comboType +
                ", isCarpool=" + isCarpool +
                ", pullType=" + pullType +
                ", serialOrder=" + serialOrder +
                ", orderTypeName=" + orderTypeName +
                ", travelId='" + travelId + '\'' +
                ", isGrab='" + isGrab + '\'' +
                ", status='" + status + '\'' +
                ", isIgnoreEndCharge='" + isIgnoreEndCharge + '\'' +
                ", isOfflinePay='" + isOfflinePay + '\'' +
                ", require_level='" + requireLevel + '\'' +
                ", isWait='" + isWait + '\'' +
                ", isAnyCar='" + isAnyCar + '\'' +
                '}';

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 18 values, and the Parcel constructor reads them back in exactly this order. Adding,
     * removing or reordering a field here needs the same change there; otherwise every later value
     * is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderComingDate);
        dest.writeString(this.orderId);
        dest.writeString(this.lowOrderId);
        dest.writeString(this.pushToken);

        dest.writeInt(this.isZhiPai);
        dest.writeInt(this.comboType);
        dest.writeInt(this.isCarpool);
        dest.writeInt(this.pullType);
        dest.writeInt(this.serialOrder);
        dest.writeString(this.orderTypeName);

        dest.writeString(this.travelId);
        dest.writeInt(this.isGrab);
        dest.writeString(this.status);
        dest.writeString(this.isIgnoreEndCharge);
        dest.writeString(this.isOfflinePay);
        dest.writeString(this.requireLevel);
        dest.writeInt(this.isWait);
        dest.writeString(this.isAnyCar);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<AnalysisInfo> CREATOR = new Creator<AnalysisInfo>() {
        @Override
        public AnalysisInfo createFromParcel(Parcel source) {
            return new AnalysisInfo(source);
        }

        @Override
        public AnalysisInfo[] newArray(int size) {
            return new AnalysisInfo[size];
        }
    };

    /**
     * Sets only the two ids, and every other field keeps its declared default. For example,
     * toSerializedMap of AnalysisInfo("a","b") yields pub_order_id, pub_low_order_id and
     * is_anycar="-1".
     */
    public AnalysisInfo(String orderId, String lowOrderId) {
        this.orderId = orderId;
        this.lowOrderId = lowOrderId;
    }

    /**
     * Copies eleven values out of an OrderFields holder. travelId, isGrab, status,
     * isIgnoreEndCharge, isOfflinePay, isWait and isAnyCar keep their defaults. A null finder
     * throws NullPointerException at the first getter.
     */
    public AnalysisInfo(OrderFields finder) {
        this.orderComingDate = OrderFields.getComingDate(finder);
        this.orderId = OrderFields.getOrderId(finder);
        this.lowOrderId = finder.lowOrderId;
        this.pushToken = OrderFields.getPushToken(finder);
        this.isZhiPai = OrderFields.getIsZhiPai(finder);
        this.comboType = OrderFields.getComboType(finder);
        this.isCarpool = OrderFields.getIsCarpool(finder);
        this.pullType = OrderFields.getPullType(finder);
        this.serialOrder = OrderFields.getSerialOrder(finder);
        this.orderTypeName = OrderFields.getOrderTypeName(finder);
        this.requireLevel = OrderFields.getRequireLevel(finder);
    }

    /**
     * Mirrors writeToParcel field for field; any change to the order there must be made here too.
     */
    protected AnalysisInfo(Parcel in) {
        this.orderComingDate = in.readString();
        this.orderId = in.readString();
        this.lowOrderId = in.readString();
        this.pushToken = in.readString();

        this.isZhiPai = in.readInt();
        this.comboType = in.readInt();
        this.isCarpool = in.readInt();
        this.pullType = in.readInt();
        this.serialOrder = in.readInt();
        this.orderTypeName = in.readString();

        this.travelId = in.readString();
        this.isGrab = in.readInt();
        this.status = in.readString();
        this.isIgnoreEndCharge = in.readString();
        this.isOfflinePay = in.readString();
        this.requireLevel = in.readString();
        this.isWait = in.readInt();
        this.isAnyCar = in.readString();
    }

    /**
     * Holds the order values that the AnalysisInfo constructor reads through static getters taking
     * the instance as an argument. Its int fields default to 0, not -1, so a value that was never
     * set reaches AnalysisInfo as 0 and is kept by toSerializedMap.
     */
    static public class OrderFields {
        private String comingDate;
        private String orderId;
        public String lowOrderId;
        private String pushToken;

        private int isZhiPai;
        private int comboType;
        private int isCarpool;
        private int pullType;
        private int serialOrder;
        private String orderTypeName;
        private String requireLevel;

        static int getComboType(final OrderFields finder) {
            return finder.comboType;
        }

        static int getIsCarpool(final OrderFields finder) {
            return finder.isCarpool;
        }

        static int getIsZhiPai(final OrderFields finder) {
            return finder.isZhiPai;
        }

        static String getComingDate(final OrderFields finder) {
            return finder.comingDate;
        }

        static String getOrderId(final OrderFields finder) {
            return finder.orderId;
        }

        static String getOrderTypeName(final OrderFields finder) {
            return finder.orderTypeName;
        }

        static int getPullType(final OrderFields finder) {
            return finder.pullType;
        }

        static String getPushToken(final OrderFields finder) {
            return finder.pushToken;
        }

        static String getRequireLevel(final OrderFields finder) {
            return finder.requireLevel;
        }

        static int getSerialOrder(final OrderFields finder) {
            return finder.serialOrder;
        }
    }

}
