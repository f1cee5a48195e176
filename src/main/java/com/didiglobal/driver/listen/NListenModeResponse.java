/*
 * Holds listen-mode settings as decoded by Gson: destination, region, grab-mode, carpool,
 * car-level and restriction options. Nested types cover the address, the car-level entries and the
 * restriction switch. Each field is filled from the JSON key in its @SerializedName, so the key
 * and not the field name decides the mapping. StrangeArrayList gives the car-level list an
 * equality that looks only at each entry's open flag. Fields with initializers keep those values
 * when their key is absent, since Gson only writes fields whose keys appear.
 */
package com.didiglobal.driver.listen;

import com.google.gson.annotations.SerializedName;
import com.garvidor.didi.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class NListenModeResponse extends NBaseResponse {

    /**
     * Destination block under addr_info; the coordinates read 0.0 when their keys are absent.
     */
    public class AddrInfo {
        @SerializedName("dest_name")
        public String mDestName;

        @SerializedName("dest_address")
        public String mDestAddress;

        @SerializedName("dest_lng")
        public double mDestLng;

        @SerializedName("dest_lat")
        public double mDestLat;
    }

    /**
     * One car level and its on/off state; mSwitch is read from the open key and is the only field
     * StrangeArrayList.equals compares.
     */
    public class CarLevelModeItem implements Serializable {
        @SerializedName("level")
        public int mLevel;
        @SerializedName("car_desc")
        public String mCarDesc;
        @SerializedName("open")
        public int mSwitch;
        @SerializedName("switch_desc")
        public String mSwitchDesc;
    }

    /**
     * Both level fields are kept as raw strings and are not parsed here.
     */
    public class CarLevelInfo {
        @SerializedName("default_level")
        public String mDefaultLevel;

        @SerializedName("level_info")
        public String mLevelInfo;
    }

    @SuppressWarnings("serial")
    public static class StrangeArrayList<CarLevelModeItem> extends ArrayList<NListenModeResponse.CarLevelModeItem> {
        /**
         * Walks both lists in step and compares only mSwitch, stopping at the shorter list, so
         * lengths and other fields are ignored. For example, [open 1, open 0] equals [open 1], and
         * an empty list equals any List, while [open 1] against [open 0] is false. Each element of
         * the other list is cast to CarLevelModeItem.
         */
        @SuppressWarnings("WeakerAccess")
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof List) {
                ListIterator<NListenModeResponse.CarLevelModeItem> selfItr = this.listIterator();
                ListIterator<?> objItr = ((List<?>) obj).listIterator();
                while (selfItr.hasNext() && objItr.hasNext()) {
                    NListenModeResponse.CarLevelModeItem self = selfItr.next();
                    NListenModeResponse.CarLevelModeItem obj1 = (NListenModeResponse.CarLevelModeItem) objItr.next();
                    if (self.mSwitch != obj1.mSwitch)
                        return false;
                }
                return true;
            }
            return false;
        }
    }

    @SerializedName("level_mode_switch")
    public StrangeArrayList<CarLevelModeItem> mLevelModeSwitchList;

    @SerializedName("show_direct")
    public int show_direct;

    /**
     * With Object elements Gson keeps each entry in its generic form (map, list, string, number or
     * boolean) rather than as a typed class; the same holds for mAllRideRegion and
     * listen_pair_routes.
     */
    @SerializedName("show_direct_detail")
    public List<Object> show_direct_detail;

    @SerializedName("addr_info")
    public AddrInfo mAddrInfo;

    @SerializedName("ride_region")
    public String mRideRegion;

    @SerializedName("max_region_num")
    public int mMaxRegionNum;

    @SerializedName("direct_info_url")
    public String mDirectInfoUrl;

    @SerializedName("is_direct")
    public int is_direct;

    @SerializedName("dest_times_flag")
    public int mDestTimesFlag;

    @SerializedName("dest_remaining_num")
    public int dest_remaining_num;

    @SerializedName("dest_max_edit_num")
    public int mDestMaxEditNum;

    @SerializedName("compet_show_dest")
    public int mCompetShowDest;

    @SerializedName("show_dest")
    public int mShowDest;

    @SerializedName("show_dm")
    public int show_dm;

    @SerializedName("show_inter")
    public boolean show_inter;

    @SerializedName("show_listen_mode")
    public int show_listen_mode;

    @SerializedName("show_start_time")
    public int mShowStartTime;

    /**
     * Read from ride_start_time despite the field name.
     */
    @SerializedName("ride_start_time")
    public long mRegionStartTime;

    @SerializedName("grab_mode")
    public int mGrabMode;

    @SerializedName("show_auto_grab")
    public int mShowAutoGrab;

    @SerializedName("auto_grab_flag")
    public int mAutoGrabFlag;

    @SerializedName("show_assign")
    public int mShowAssign;

    @SerializedName("show_carpool")
    public int mShowCarpool;

    @SerializedName("show_listen_dest")
    public int mShowListenDest;

    /**
     * Starts at 1, so a response without listen_dest_flag reads as 1 rather than 0;
     * mShowListenAirportStationFlag does the same.
     */
    @SerializedName("listen_dest_flag")
    public int mListenDestFlag = 1;

    //顺风车接机接站显隐
    @SerializedName("show_listen_airport_station")
    public int mShowListenAirportStation;

    @SerializedName("listen_airport_station_flag")
    public int mShowListenAirportStationFlag = 1;

    @SerializedName("distance_config")
    public String mDistanceConfig;

    @SerializedName("listen_distance")
    public String mListenDistance;

    @SerializedName("listen_mode")
    public int mListenMode;

    /**
     * Filled from the sp_flag key.
     */
    @SerializedName("sp_flag")
    public int mListenCarpoolMode;

    @SerializedName("female_car_label_switch")
    public int mShowFemaleCarLabelSwitch;

    /**
     * 仅接单女乘客状态 AllPassengerOrNot
     */
    @SerializedName("only_female_passenger")
    public int mOnlyFemalePassenger;

    @SerializedName("last_alert")
    public String mLastAlert;

    @SerializedName("car_level")
    public CarLevelInfo mCarLevel;

    @SerializedName("all_ride_region")
    public List<Object> mAllRideRegion;

    /**
     * Starts at -1, like mDefaultAutoGrabFlag and default_receive_dm, so an absent key leaves -1,
     * distinct from a sent 0.
     */
    @SerializedName("default_grab_mode")
    public int mDefaultGrabMode = -1;

    @SerializedName("default_auto_grab_flag")
    public int mDefaultAutoGrabFlag = -1;

    @SerializedName("listen_pair_routes")
    public ArrayList<Object> listen_pair_routes;

    @SerializedName("listen_inter_carpool")
    public int listen_inter_carpool;

    @SerializedName("carpool_value_desc")
    public String mCarpoolValueDesc;

    @SerializedName("default_receive_dm")
    public int default_receive_dm = -1;

    @SerializedName("carpool_guide_url")
    public String mCarpoolGuideUrl;

    @SerializedName("carpool_guide_tip")
    public String mCarpoolGuideTip;

    @SerializedName("book_stime")
    public long mBookStime;

    @SerializedName("book_etime")
    public long mBookEtime;

    @SerializedName("receive_level")
    public String mReceiveLevel;

    @SerializedName("receive_level_type")
    public int mReceiveLevelType;

    @SerializedName("receive_level_tips")
    public String mReceiveLevelTips;

    /**
     * 热区限制开关
     */
    @SerializedName("restrict_switch")
    public RestrictSwitch restrictSwitch;


    /**
     * Restriction switch state plus the popup title, description and button text for turning it on
     * and for turning it off, with help text and link.
     */
    public class RestrictSwitch implements Serializable {
        @SerializedName("switch_status")
        public int switch_status;

        @SerializedName("switch_title")
        public String switch_title;

        @SerializedName("switch_name")
        public String switch_name;

        @SerializedName("pop_window_title_when_switch_on")
        public String pop_window_title_when_switch_on;

        @SerializedName("pop_window_desc_when_switch_on")
        public String pop_window_desc_when_switch_on;

        @SerializedName("pop_window_button_when_switch_on")
        public String pop_window_button_when_switch_on;

        @SerializedName("pop_window_title_when_switch_off")
        public String pop_window_title_when_switch_off;

        @SerializedName("pop_window_desc_when_switch_off")
        public String pop_window_desc_when_switch_off;

        @SerializedName("pop_window_button_when_switch_off")
        public String pop_window_button_when_switch_off;

        @SerializedName("help_text")
        public String help_text;

        @SerializedName("help_link")
        public String help_link;
    }

}
