/*
 * Answer to "is this a DiDi card": errorCode 10000 with a pop-up whose display tells what to show
 * ("1" none is held, "2" to "4" a dialog with its text).
 */
package com.didi.payment.creditcard.global.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DidiCardCheckResp extends BaseResult {
    @SerializedName("data")
    public WrapperData wrapperData;

    public static class WrapperData implements Serializable {
        @SerializedName("errorCode")
        public int errorCode;
        @SerializedName("popupInfo")
        public PopupInfo popupInfo;
    }

    public static class PopupInfo implements Serializable {
        @SerializedName("display")
        public String display;
        @SerializedName("content")
        public String content;
    }
}
