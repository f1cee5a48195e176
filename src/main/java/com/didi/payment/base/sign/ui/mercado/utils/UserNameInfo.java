/*
 * Wraps a user name in a JSON object under sign_user_name and encrypts that JSON text with the AES
 * key the caller passes in.
 */
package com.didi.payment.base.sign.ui.mercado.utils;

import android.text.TextUtils;

import com.didi.payment.creditcard.base.encryption.LianLianEncryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNameInfo {

    private String userName;//用户姓名

    public String encryptWithAES(String aesKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty name is sent as an empty string; if building the JSON throws, the
            // method returns null.
            jsonObject.put("sign_user_name", TextUtils.isEmpty(userName) ? "" : userName);
            return LianLianEncryptUtils.encryptWithAES(jsonObject.toString(), aesKey);
        } catch (JSONException e) {

        }
        return null;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
