/*
 * Holds one driver-side order as Gson decodes it from JSON. Each @SerializedName key maps a wire
 * field onto a public field, and nested objects land in the static and inner classes below. Every
 * type here implements Serializable, so an order with its nested payloads and its locally filled
 * LocalOrderData can go through Java serialization as one object graph. Identity is by order ID:
 * equals compares mOrderId, and hashCode uses that ID alone. Fields with an initializer
 * keep that value when their key is absent, because Gson builds the object through its no-argument
 * constructor before filling it.
 */
package com.didiglobal.driver.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NOrderInfo implements Serializable {
    // 订单类型
    @SerializedName("type")
    public int mOrderType;
    @SerializedName("status")
    public int mStatus;
    // 订单ID
    @SerializedName("oid")
    public String mOrderId;
    /**
     * Stays 0 when the sid key is missing from the JSON.
     */
    @SerializedName("sid")
    public int mSid = 0;
    // 起点经纬度
    @SerializedName("from_lat")
    public double mFromLat;
    /**
     * A missing from_lat or from_lng leaves 0.0 rather than null, so an absent start point reads
     * as coordinates 0,0.
     */
    @SerializedName("from_lng")
    public double mFromLng;
    // 起点
    @SerializedName("from")
    public String mFromName;
    // 目的地名字
    @SerializedName("to")
    public String mToName;
    @SerializedName("phone")
    public String mPhone;
    @SerializedName("caller_phone")
    public String mCallerPhone;
    // 订单发单时间
    @SerializedName("setuptime")
    public long mStartTime;
    @SerializedName("caller_drvBindData")
    public String mCallerDrvBindData;
    @SerializedName("drvBindData")
    public String mDrvBindData;
    /**
     * The is_* flags in this class arrive as ints rather than JSON booleans; a missing key reads
     * as 0.
     */
    @SerializedName("is_callcar")
    public int mIsCallcar;
    @SerializedName("is_carpool")
    public int mIsCarPool;
    @SerializedName("strive_car_level")
    public String strive_car_level;
    // 目的地纬度
    @SerializedName("to_lat")
    public double mToLat;
    // 目的地经度
    @SerializedName("to_lng")
    public double mToLng;
    @SerializedName("travel_id")
    public String mTravelId;
    /**
     * The initializer of 0 matches the primitive default, so a missing key and an explicit 0
     * cannot be told apart.
     */
    @SerializedName("is_fastcar")
    public int mIsFastCar = 0;
    @SerializedName("is_ignore_endcharge")
    public int mIsIgnoreEndCharge;
    @SerializedName("is_offline_pay")
    public int mIsOfflinePay;
    @SerializedName("is_private_protect")
    public int mIsPrivateProtect;
    @SerializedName("passenger_pin")
    public String mPassengerPin;
    @SerializedName("pin_status_notice")
    public String mPassengerPinStatusNotice;
    @SerializedName("station_lng")
    public double mStationLng;
    @SerializedName("station_lat")
    public double mStationLat;
    @SerializedName("station_name")
    public String mStationName;
    @SerializedName("station_addr")
    public String mStationAddr;
    /**
     * Kept at 0 when combo_type is absent.
     */
    @SerializedName("combo_type")
    public int mComboType = 0;
    @SerializedName("pay_type_change_msg")
    public String mPayTypeChangeMsg;
    @SerializedName("area")
    public String area;
    @SerializedName("business_id")
    public int business_id;
    @SerializedName("combo_desc")
    public String combo_desc;
    @SerializedName("im_key")
    public String im_key;
    @SerializedName("payment_view")
    public PaymentView payment_view;
    /**
     * Filled independently of the same-named keys inside payment_view; the two pairs share
     * nothing.
     */
    @SerializedName("pay_icon")
    public String pay_icon;
    @SerializedName("pay_text")
    public String pay_text;
    /**
     * Starts as an empty string, so it is non-null when the key is absent. An explicit JSON null
     * still overwrites it with null, because Gson sets non-primitive fields even to null.
     */
    @SerializedName("station_id")
    public String station_id = "";
    @SerializedName("multiuser_im")
    public int multiuser_im;
    @SerializedName("business_mode")
    public int business_mode;
    @SerializedName("nav_start_addr")
    public String mNavStartAddr;
    @SerializedName("nav_dest_addr")
    public String mNavDestAddr;
    @SerializedName("arriving_text")
    public String dest_arriving_text;
    /**
     * The sentinel is the text -1, not a number, so comparisons against it must be string
     * comparisons. It survives only when the key is missing.
     */
    @SerializedName("communicate_bind_decouple")
    public String communicate_bind_decouple = "-1";
    /**
     * Elements are untyped, so by default Gson yields maps for JSON objects, lists for arrays, and
     * Double for numbers; callers must cast or re-map them.
     */
    @SerializedName("grab_info")
    public List<Object> grab_info;
    @SerializedName("im_business_id")
    public int im_business_id;
    @SerializedName("accept_order_mode")
    public int accept_order_mode;
    @SerializedName("is_pay")
    public int is_pay;
    public String mStatusButtonText;
    @SerializedName("passenger_id")
    public long passenger_id;
    @SerializedName("passenger_avatar_icon")
    public String passenger_avatar_icon;
    @SerializedName("passenger_avatar_icon_hd")
    public String passenger_avatar_icon_hd;
    @SerializedName("passenger_has_hd_avatar")
    public boolean passenger_has_hd_avatar;
    @SerializedName("passenger_count")
    public int passenger_count;
    @SerializedName("passenger_late_fee_switch")
    public int passenger_late_fee_switch;
    @SerializedName("call_order")
    public int callOrder;
    @SerializedName("call_order_info")
    public CallOrderInfo callOrderInfo;
    @SerializedName("passenger_role")
    public String passenger_role;
    /**
     * JSON object keys are always strings, so a numeric status must be looked up by its string
     * form, for example String.valueOf(3).
     */
    @SerializedName("button_text_by_order_status")
    public Map<String, String> buttonByStatus;
    @SerializedName("grab_success_info")
    public GrabSuccessInfo grabSuccessInfo;
    @SerializedName("slider_btn_wait_text")
    public String sliderBtnWaitText;
    @SerializedName("delivery_new_pattern")
    public int delivery_new_pattern;
    @SerializedName("delivery_info")
    public DeliveryInfo delivery_info;
    /**
     * Inner (non-static) type, so the decoded instance is tied to an enclosing NOrderInfo.
     */
    @SerializedName("ride_code_info")
    public OrderRideCodeModel rideCodeInfo;
    @SerializedName("im_info")
    public ImInfo imInfo;
    @SerializedName("feature_state")
    public int feature_state;
    @SerializedName("way_point_info")
    public WayPointInfo way_point_info;
    @SerializedName("receiver_info")
    public Receiver receiver;
    @SerializedName("is_serial")
    public int is_serial;
    @SerializedName("communication_dialog")
    public DOrderDetailCommunicationDialog communication_dialog;
    @SerializedName("travel_mode")
    public int travelMode;
    @SerializedName("voip_session_id")
    public String voipSessionId;
    /**
     * Defaults to 0 when is_protect is absent.
     */
    @SerializedName("is_protect")
    public int isPhoneProteced = 0;
    @SerializedName("setup_count_down")
    public long setup_count_down;
    @SerializedName("station_passenger_count")
    public int station_passenger_count;
    @SerializedName("callcar_info")
    public CallCarInfo callcar_info;
    /**
     * Read as an int flag like the is_* fields above.
     */
    @SerializedName("is_virtual")
    public int isVirtual;

    /**
     * Arrives as text, so any arithmetic needs a parse by the caller.
     */
    @SerializedName("start_dest_distance")
    public String start_dest_distance;

    /**
     * 乘客昵称与头像
     */
    @SerializedName("passenger_nickname")
    public String mCarPoolPsgNickName;
    @SerializedName("passenger_headpic")
    public String mCarPoolPsgHeadUrl;

    //乘客信息
    @SerializedName("passenger_info")
    public PassengerInfo passenger_info;
    /**
     * -1 marks that the server sent no value, which keeps it distinct from a real 0. The two
     * passenger times below use the same sentinel.
     */
    @SerializedName("driver_late_time")
    public long driver_late_time = -1;
    //乘客应到时间
    @SerializedName("passenger_should_arrive_time")
    public long passenger_should_arrive_time = -1;
    //乘客晚点时间
    @SerializedName("passenger_late_time")
    public long passenger_late_time = -1;

    /**
     * Has no JSON key annotation and starts false, so it carries state set by code rather than by
     * the server payload.
     */
    public boolean isDriverLate = false;
    /**
     * Created together with the order, so a freshly constructed instance always has a non-null
     * LocalOrderData to write into.
     */
    public LocalOrderData mLocalOrderData = new LocalOrderData();


    // 仅按订单ID判断相等
    @Override
    public boolean equals(Object o) {
        // Identity shortcut before any field comparison.
        if (o == this) {
            return true;
        }
        // instanceof also rejects null, and it accepts subclasses of NOrderInfo.
        if (!(o instanceof NOrderInfo)) {
            return false;
        }
        NOrderInfo another = (NOrderInfo) o;
        // The == branch covers two null IDs, so two orders without IDs compare equal, and it
        // covers the same String instance. equals is reached only when this ID is non-null, so a
        // null ID never matches a non-null one.
        return another.mOrderId == mOrderId
                || mOrderId != null && mOrderId.equals(another.mOrderId);
    }

    @Override
    public int hashCode() {
        // Uses only the ID, as equals does. ID "a" gives 97; with a null ID the hash is
        // just 0.
        int hash = 0;
        if (mOrderId != null) {
            hash = hash * 37 + mOrderId.hashCode();
        }
        return hash;
    }

    // 本地订单数据
    public static class LocalOrderData implements Serializable {
        // 结束经纬度
        public double mEndLat;
        public double mEndLng;
        // 结束时间
        public long mEndTime;
        public String mPlusData;
        public String mTravelPlusData;
    }

    /**
     * Non-static, so each instance holds a reference to the enclosing NOrderInfo, and Java
     * serialization writes that order along with it. ImInfo, PaymentView, SafetyBadgeLabel and
     * PassengerInfo work the same way.
     */
    public class OrderRideCodeModel implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("ride_code")
        public String rideCode;
    }

    public class ImInfo implements Serializable {
        @SerializedName("from_address")
        public String fromAddress;
        @SerializedName("to_address")
        public String toAddress;
        /**
         * Decoded as a long; a fractional JSON number here fails the parse.
         */
        @SerializedName("create_time")
        public long createTime;
    }

    /**
     * Static, unlike the models above, so it carries no link to an outer order.
     */
    public static class CallOrderInfo implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        /**
         * The JSON keys here are camelCase, unlike most keys in this class.
         */
        @SerializedName("confirmStr")
        public String confirmStr;
        @SerializedName("cancelStr")
        public String cancelStr;
    }

    public class PaymentView implements Serializable {
        @SerializedName("pay_text")
        public String pay_text;
        @SerializedName("pay_icon")
        public String pay_icon;
        @SerializedName("background_color")
        public String background_color;
        @SerializedName("pay_desc")
        public String pay_desc;
        @SerializedName("font_color")
        public String font_color;
        @SerializedName("pay_desc_color")
        public String pay_desc_color;
        /**
         * Untyped entries, decoded into Gson's default map and list shapes.
         */
        @SerializedName("style_list")
        public List<Object> style_list;
    }

    /**
     * Reached only through PassengerInfo.safetyBadgeLabel.
     */
    public class SafetyBadgeLabel implements Serializable {
        @SerializedName("content")
        public String content;
        @SerializedName("color")
        public String color;
        @SerializedName("bg_color")
        public String bgColor;
    }

    public class PassengerInfo implements Serializable {
        @SerializedName("is_protect_phone")
        public int is_protect_phone;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("passenger_id")
        public long passenger_id;
        @SerializedName("default_avatar_url")
        public String default_avatar_url;
        @SerializedName("avatar_url")
        public String avatar_url;
        @SerializedName("avatar_frame_color")
        public String avatarFrameColor;
        @SerializedName("star_pos")
        public int star_pos;
        @SerializedName("star_level")
        public String star_level;
        @SerializedName("travel_frequency")
        public String travel_frequency;
        @SerializedName("badge_icon")
        public String badgeIcon;
        @SerializedName("is_jump")
        public boolean isJump;
        @SerializedName("phone")
        public String phone;
        @SerializedName("safety_badge_label")
        public SafetyBadgeLabel safetyBadgeLabel;
        /**
         * The Java name differs from its key: it is filled from travel_order_title.
         */
        @SerializedName("travel_order_title")
        public String packageInfo;
        /**
         * No annotation, so it sits beside the server value packageInfo and is not filled from
         * travel_order_title.
         */
        public String localPackageInfo;
        @SerializedName("im_unavailable")
        public boolean imUnavailable;
        @SerializedName("avatar_unavailable")
        public boolean hideAvatar;
        /**
         * Decoded as Integer, so a non-integral number in the array fails the whole parse.
         */
        @SerializedName("avatar_shade_stage")
        public List<Integer> avatarShadeStage;
        @SerializedName("badge_logic")
        public boolean badgeLogic;
    }

    /**
     * Its point list is untyped, like the other List<Object> fields.
     */
    public static class MapInfo implements Serializable {
        @SerializedName("map_points")
        public List<Object> mapPoints;
    }

    /**
     * Reached through GrabSuccessInfo.priceInfo.totalIncome, so each level of that chain can be
     * null.
     */
    public static class TotalIncome implements Serializable {
        @SerializedName("title")
        public String title;

    }

    public static class PriceInfo implements Serializable {
        @SerializedName("total_income")
        public TotalIncome totalIncome;

    }

    public static class DeclareInfo implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("key")
        public String key;
        @SerializedName("font_color")
        public String fontColor;
    }

    /**
     * A different type from DeliveryInfo.grab_success_info, even though both use the
     * grab_success_info key at their own level.
     */
    public static class GrabSuccessInfo implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("declare_info")
        public DeclareInfo declareInfo;
        @SerializedName("extra_fee_list")
        public List<Object> extraFeeList;
        @SerializedName("order_tag")
        public String orderTag;
        @SerializedName("auto_accept_title")
        public String auto_accept_title;
        @SerializedName("auto_accept_icon")
        public String auto_accept_icon;
        @SerializedName("map_info")
        public MapInfo mapInfo;
        @SerializedName("price_info")
        public PriceInfo priceInfo;

    }

    /**
     * Holds one value per theme, dark and light, for the same icon.
     */
    public static class DeliveryInfoIcon implements Serializable {
        @SerializedName("dark")
        public String dark;
        @SerializedName("light")
        public String light;
    }

    public static class DeliveryItemInfo implements Serializable {
        @SerializedName("item_title")
        public String item_title;
        @SerializedName("item_type")
        public String item_type;
    }

    public static class DeliveryWayPointInfo implements Serializable {
        @SerializedName("expand_item_tip")
        public String expand_item_tip;
        @SerializedName("collapse_item_tip")
        public String collapse_item_tip;
        /**
         * Stays 0 when absent, since it has no sentinel initializer.
         */
        @SerializedName("min_waypoint_count")
        public int min_waypoint_count;
    }

    public static class DeliveryItemPhotoTipModel implements Serializable {
        @SerializedName("image_url")
        public String image_url;
        @SerializedName("title")
        public String title;
        @SerializedName("rules")
        public List<String> rules;
        @SerializedName("confirm_button")
        public String confirm_button;
    }

    public static class DeliveryVerifyCancelModel implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("text")
        public String text;
        @SerializedName("cancel_button")
        public String cancel_button;
        @SerializedName("confirm_button")
        public String confirm_button;
    }

    public static class ExpressCodeExplain implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("text")
        public String text;
        @SerializedName("detail_title")
        public String detail_title;
        /**
         * An int code whose values this class does not interpret.
         */
        @SerializedName("input_type")
        public int input_type;
        @SerializedName("button")
        public String button;
        @SerializedName("is_resend_open")
        public boolean is_resend_open;
        @SerializedName("countdown_link_text")
        public String countdown_link_text;
        @SerializedName("link_name")
        public String link_name;

        /**
         * A plain int count; a missing key reads as 0.
         */
        @SerializedName("countdown_left_time")
        public int countdown_left_time;
    }

    public static class DeliveryVerifyPhotoModel implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("tip")
        public String tip;
        @SerializedName("take_photo_text")
        public String take_photo_text;
        @SerializedName("take_photo_url")
        public String take_photo_url;
    }

    public static class DeliveryVerifyInfoModel implements Serializable {
        @SerializedName("verify_code")
        public ExpressCodeExplain verify_code;
        @SerializedName("verify_photo")
        public DeliveryVerifyPhotoModel verify_photo;
        @SerializedName("page_title")
        public String page_title;
        @SerializedName("confirm_button")
        public String confirm_button;
        @SerializedName("cancel_intercept")
        public DeliveryVerifyCancelModel cancel_intercept;
    }

    public static class DeliveryGrabSuccessInfoModel implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("text")
        public String text;
        @SerializedName("phone_button")
        public String phone_button;
        @SerializedName("im_button")
        public String im_button;
        @SerializedName("banner_url")
        public String banner_url;
    }

    public static class DeliveryTipModel implements Serializable {
        /**
         * -1 marks a count the server did not send, so a sent 0 stays meaningful.
         */
        @SerializedName("available_count")
        public int available_count = -1;
        @SerializedName("key")
        public String key;
        @SerializedName("tip")
        public String tip;
    }

    public static class CancelOperationModel implements Serializable {
        @SerializedName("page_type")
        public int page_type;
        @SerializedName("event_id")
        public String event_id;
        @SerializedName("url")
        public String url;
        @SerializedName("cancel_button")
        public String cancel_button;
    }

    /**
     * Pickup and receive verification share DeliveryVerifyInfoModel, so the same code, photo and
     * cancel fields apply to both steps.
     */
    public static class DeliveryInfo implements Serializable {
        @SerializedName("extra_service_note")
        public String extra_service_note;
        @SerializedName("extra_note_icon")
        public DeliveryInfoIcon extra_note_icon;
        @SerializedName("extra_fee_icon")
        public DeliveryInfoIcon extra_fee_icon;
        @SerializedName("note")
        public String note;
        @SerializedName("grab_success_info")
        public DeliveryGrabSuccessInfoModel grab_success_info;
        @SerializedName("item_info")
        public DeliveryItemInfo item_info;
        @SerializedName("item_photo_tip")
        public DeliveryItemPhotoTipModel item_photo_tip;
        @SerializedName("pickup_item_verify_info")
        public DeliveryVerifyInfoModel pickup_item_verify_info;
        @SerializedName("receive_item_verify_info")
        public DeliveryVerifyInfoModel receive_item_verify_info;
        @SerializedName("delivery_tip")
        public DeliveryTipModel delivery_tip;
        @SerializedName("operations")
        public List<Object> operations;
        @SerializedName("user_infos")
        public List<Object> user_infos;
        @SerializedName("waypoint_info")
        public DeliveryWayPointInfo waypoint_info;
        @SerializedName("cancel_operation")
        public CancelOperationModel cancel_operation;
        /**
         * -1 means no limit value arrived, which keeps it distinct from a received 0.
         */
        @SerializedName("take_photo_fail_count_limit")
        public int take_photo_fail_count_limit = -1;
    }

    public static class Receiver implements Serializable{
        @SerializedName("name")
        public String name;
        /**
         * Filled from call_phone, not from a phone key.
         */
        @SerializedName("call_phone")
        public String phone;
        @SerializedName("head_img")
        public String head_img;
        @SerializedName("is_private_protect")
        public int is_private_protect;
        @SerializedName("receiver_role")
        public String receiver_role;
        @SerializedName("im_unavailable")
        public boolean imUnavailable;
        @SerializedName("avatar_unavailable")
        public boolean hideAvatar;
        /**
         * Decoded as a long, like the top-level passenger_id.
         */
        @SerializedName("receiver_passenger_id")
        public long receiver_passenger_id;
    }

    public static class CallCarInfo implements Serializable{
        @SerializedName("bottom_text")
        public String bottom_text;
        @SerializedName("bottom_confirm")
        public String bottom_confirm;
        @SerializedName("bottom_cancel")
        public String bottom_cancel;
        @SerializedName("pop_tips_text")
        public String pop_tips_text;
        @SerializedName("pop_tips_limit")
        public int pop_tips_limit;
        /**
         * Kept as a raw long; this class does not define its unit.
         */
        @SerializedName("timestamp")
        public long timestamp;
        @SerializedName("poi_id")
        public String poi_id;
        @SerializedName("scene_type")
        public int scene_type;
        @SerializedName("sug_place_holder_text")
        public String sug_place_holder_text;
    }

    /**
     * The call list is untyped, so each entry needs casting by the reader.
     */
    public static class DOrderDetailCommunicationDialog implements Serializable{
        @SerializedName("call_list")
        public List<Object> call_list;
        @SerializedName("dialog_title")
        public String dialog_title;
    }
}
