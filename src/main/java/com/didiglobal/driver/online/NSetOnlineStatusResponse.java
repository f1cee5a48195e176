/*
 * Holds the reply to an online-status change as decoded by Gson. It covers auth data, transport
 * and vehicle type, invoice, safety, car-level, upgrade, ban and popup sections, penalty prompts
 * and a nested terms check. Each nested type mirrors one JSON object and is reached through its
 * field here, and several fields reuse types from elsewhere, such as CheckTerms and
 * NListenModeResponse.StrangeArrayList. The class implements Serializable with a fixed
 * serialVersionUID, and so do several of its nested types.
 */
package com.didiglobal.driver.online;

import com.didiglobal.driver.listen.NListenModeResponse;
import com.google.gson.annotations.SerializedName;
import com.garvidor.didi.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.List;

public class NSetOnlineStatusResponse extends NBaseResponse implements Serializable {
    /**
     * Declared explicitly so Java serialization does not derive one from the class shape, which
     * would change whenever members change.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("auth_data")
    public NSetOnlineStatusData data;

    @SerializedName("transport_type")
    public int transportType;

    @SerializedName("invoice_data")
    public InvoiceModel invoiceModel;

    /**
     * A non-static inner class, so serializing an InvoiceModel also writes its enclosing
     * NSetOnlineStatusResponse; the same holds for the other Serializable inner classes here.
     */
    public class InvoiceModel implements Serializable {
        @SerializedName("prefixRfc")
        public String prefixRfc;
        /**
         * 提示信息，接口返回，string
         */
        @SerializedName("hintMessage")
        public String hintMessage;
        /**
         * 协议详情地址，接口返回，string
         */
        @SerializedName("agreementUrl")
        public String agreementUrl;
        @SerializedName("registered")
        public boolean registered;

    }

    public boolean consumedCodeMode = false;

    /**
     * Static nested, unlike most types here, so it carries no reference to an enclosing response.
     */
    public static class SafetyGodData implements Serializable {
        @SerializedName("god_biz_code")
        public int biz_code;

        @SerializedName("cards_image_code")
        public String cards_imgCode;

        @SerializedName("keeper_id")
        public String keeper_id;
    }

    @SerializedName("safety_god_data")
    public SafetyGodData safety_god_data;


    public class LevelModeInfo implements Serializable {
        @Deprecated
        @SerializedName("level_mode_switch")
        public NListenModeResponse.StrangeArrayList<NListenModeResponse.CarLevelModeItem> mLevelModeSwitchList;
        @SerializedName("receive_level_tips")
        public String mReceiveLevelTips;
        @SerializedName("receive_level")
        public String receiveLevel;
        /**
         * Kept as a String here, while NListenModeResponse reads receive_level_type as an int.
         */
        @SerializedName("receive_level_type")
        public String receiveLevelType;
        @SerializedName("driver_require_levels")
        public String driver_require_levels;
    }

    @SerializedName("level_mode_info")
    public LevelModeInfo mLevelModeInfo;

    public class UpgradeInfo2 implements Serializable {
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("redirect_url")
        public String redirectUrl;
        @SerializedName("activity_id")
        public String activityId;
    }

    //升级活动
    @SerializedName("upgrade_info")
    public UpgradeInfo2 mUpradeInfo;

    public class DriverStatusInfo implements Serializable {
        @SerializedName("title_bar")
        public String titleBar;
        @SerializedName("to")
        public String to;
        @SerializedName("context")
        public String context;
        //开始封禁时间
        @SerializedName("start_lock_time")
        public String startLockTime;
        //结束封禁时间
        @SerializedName("end_lock_time")
        public String endLockTime;
    }

    public class PopupWithPicture implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("picture")
        public String picture;
        /**
         * buttons is read into options as generic Gson values, since the element type is Object.
         */
        @SerializedName("buttons")
        public List<Object> options;
    }

    @SerializedName("popup_with_picture")
    public PopupWithPicture popupWithPicture;

    //掉线判罚
    @SerializedName("remind_data")
    public OffInterveneData offInterveneData;

    @SerializedName("refresh_index")
    public boolean refreshIndex;
    //出车判罚
    @SerializedName("prompt_data")
    public StartOffInterveneData startOffInterveneData;

    /**
     * Carries its own errno and errmsg, read from inside the governance_data object.
     */
    public class GovernAnceData implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("btn_title")
        public String btnTitle;
        @SerializedName("errno")
        public int errno;
        @SerializedName("errmsg")
        public String errmsg;

    }

    @SerializedName("popup")
    public PopupData popupData;

    //治理数据
    @SerializedName("governance_data")
    public GovernAnceData governAnceData;

    @SerializedName("driver_status_info")
    public DriverStatusInfo mDriverStatusInfo;


    /**
     * 详细地址弹窗
     */
    @SerializedName("open_location_sheet")
    public OpenLocationSheet open_location_sheet;

    public static class OpenLocationSheet implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("text")
        public String text;

        @SerializedName("banner_url")
        public String banner_url;

        @SerializedName("positive_btn_text")
        public String positive_btn_text;

        @SerializedName("positive_btn_link")
        public String positive_btn_link;
    }

    /**
     * 最小舒享模式
     */
    @SerializedName("select_mode")
    public ComfortStartOffInfo selectMode;

    @SerializedName("vehicle_type")
    public int vehicle_type;

    /**
     * Decoded with the same CheckTerms model used on its own, so its display flag and texts follow
     * that class.
     */
    @SerializedName("minos_data")
    public CheckTerms minos_data;

    public class DesLocation implements Serializable {
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
    }

    /**
     * desLocation nests a DesLocation coordinate pair and stays null when absent, while
     * displayType reads 0 when absent.
     */
    public class OffInterveneData implements Serializable {
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("content")
        public String content;
        @SerializedName("title")
        public String title;
        @SerializedName("interveneName")
        public String interveneName;
        @SerializedName("leftButton")
        public String leftButton;
        @SerializedName("rightButton")
        public String rightButton;
        @SerializedName("desLocation")
        public DesLocation desLocation;
        @SerializedName("displayType")
        public int displayType;
    }

    public class StartOffInterveneData implements Serializable {
        @SerializedName("msg")
        public String msg;
        @SerializedName("btn_left")
        public String btnLeft;
        @SerializedName("btn_right")
        public String btnRight;
        @SerializedName("left_url")
        public String leftUrl;
        @SerializedName("right_url")
        public String rightUrl;
    }

}
