/*
 * Packs a country code and phone number into a JSON object and AES-encrypts its text.
 */
package com.didi.payment.nequi.utils;

import android.text.TextUtils;

import com.didi.payment.creditcard.base.encryption.LianLianEncryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPhoneInfo {
    private String phone = "";
    private String phoneCountryCode = "";
    /**
     * Null or empty fields are written as empty strings, so setPhone(null) still yields
     * "sign_phone":"". A JSONException is swallowed and the method returns null, so callers must
     * handle a null result.
     */
    public String encryptWithAES(String aesKey){
        String encryptResult = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign_phone_country_code", TextUtils.isEmpty(phoneCountryCode) ? "" : phoneCountryCode);
            jsonObject.put("sign_phone", TextUtils.isEmpty(phone) ? "" : phone);
            encryptResult = LianLianEncryptUtils.encryptWithAES(jsonObject.toString(),aesKey);
        } catch (JSONException e) {
        }
        return encryptResult;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }
}
