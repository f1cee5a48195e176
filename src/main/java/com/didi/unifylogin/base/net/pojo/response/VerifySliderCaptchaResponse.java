/*
 * Reads result and verify_ticket from the data object of a slider captcha verify response, falling
 * back to false or null instead of throwing.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class VerifySliderCaptchaResponse extends BaseResponse {

    @SerializedName("data")
    private JsonObject data;

    public boolean isResult() {
        if (data != null && data.has("result")) {
            try {
                // getAsBoolean parses a non-boolean value from its string form, so "true" gives
                // true while the number 1 gives false.
                return data.get("result").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public String getVerifyTicket() {
        if (data != null && data.has("verify_ticket")) {
            try {
                return data.get("verify_ticket").getAsString();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public boolean isSuccess() {
        return errno == 0 && isResult();
    }
}
