/*
 * Collects request fields as public fields whose snake_case names are also the JSON keys, so
 * callers assign them directly instead of through setters.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class SecondPhoneParam extends BaseParam implements Serializable {

    public String cell;

    public String first_name;

    public String invoke_scene;

    public String last_name;

    public String method_type;

    public int open_passkey;

    public HashMap<String, String> parameter;

    public String ticket;

    public Long uid;

    public int user_type;

    public JsonElement verification_data;

    /**
     * Unlike the final os_type of the slider captcha params, this field defaults to "android" but
     * can be reassigned.
     */
    @SerializedName("os_type")
    public String os_type = "android";

    public SecondPhoneParam(Context context, int countryId) {
        super(context, countryId);
    }
}
