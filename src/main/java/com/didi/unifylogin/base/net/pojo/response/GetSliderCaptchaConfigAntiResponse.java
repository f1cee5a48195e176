/*
 * Wraps the data object of a slider captcha config response and reads captcha_id, slider_type and
 * a risk type from it on demand. Each getter catches any Gson exception and returns null, as it
 * also does when data or the key is missing.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSliderCaptchaConfigAntiResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    private JsonObject data;

    public String getCaptchaId() {
        if (data != null && data.has("captcha_id")) {
            try {
                // JSON null or an object under captcha_id makes getAsString throw, which gives
                // null; a number such as 42 comes back as "42".
                return data.get("captcha_id").getAsString();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 从slider_ext_info.risk_type中获取风控类型
     * @return 风控类型字符串，如果不存在则返回null
     */
    public String getRiskType() {
        if (data == null) {
            return null;
        }
        try {
            // The risk type sits one level down, unlike in the other config response:
            // {"slider_ext_info":{"risk_type":"x"}} gives "x", and a slider_ext_info that is not
            // an object gives null.
            if (data.has("slider_ext_info")) {
                JsonElement sliderExtInfoElement = data.get("slider_ext_info");
                if (sliderExtInfoElement != null && sliderExtInfoElement.isJsonObject()) {
                    JsonObject sliderExtInfo = sliderExtInfoElement.getAsJsonObject();
                    if (sliderExtInfo.has("risk_type")) {
                        return sliderExtInfo.get("risk_type").getAsString();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public Integer getSliderType() {
        if (data != null && data.has("slider_type")) {
            try {
                return data.get("slider_type").getAsInt();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public boolean isSuccess() {
        return errno == 0;
    }
}
