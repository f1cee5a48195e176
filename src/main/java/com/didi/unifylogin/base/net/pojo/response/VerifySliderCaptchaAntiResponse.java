/*
 * Wraps the data object of a slider captcha verify response and reads result and verify_ticket,
 * falling back to false or null on any missing key or wrong type.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class VerifySliderCaptchaAntiResponse extends BaseResponse {

    @SerializedName("data")
    private JsonObject data;

    public boolean isResult() {
        if (data != null && data.has("result")) {
            try {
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
        // Needs errno 0 and a true result; errno 0 with {"result":false} is not a success.
        return errno == 0 && isResult();
    }
}
