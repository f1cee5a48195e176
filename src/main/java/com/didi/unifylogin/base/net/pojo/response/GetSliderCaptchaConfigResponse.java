/*
 * Wraps the data object of a slider captcha config response and reads captcha_id, a top-level
 * risk_type and slider_type from it. Each getter returns null whenever data or the key is missing
 * or the value has the wrong JSON type.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSliderCaptchaConfigResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    private JsonObject data;

    public String getCaptchaId() {
        if (data != null && data.has("captcha_id")) {
            try {
                return data.get("captcha_id").getAsString();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public String getRiskType() {
        if (data != null && data.has("risk_type")) {
            try {
                return data.get("risk_type").getAsString();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public Integer getSliderType() {
        if (data != null && data.has("slider_type")) {
            try {
                // getAsInt also parses a numeric string, so "3" gives 3, while "abc" throws
                // NumberFormatException and yields null.
                return data.get("slider_type").getAsInt();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * errno comes from BaseResponse; success here does not look at data at all.
     */
    public boolean isSuccess() {
        return errno == 0;
    }
}
