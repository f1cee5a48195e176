/*
 * Encrypts strings with AES through LianLianEncryptUtils, using the key most recently stored by
 * setKey.
 */
package com.didi.global.fintech.cashier.mealvoucher.utils;

import android.text.TextUtils;

import com.didi.payment.creditcard.base.encryption.LianLianEncryptUtils;

public class AesEncryptor {
    private String key = "";

    public String encrypt( String input) {
        // TextUtils.isEmpty is also true for null, so setKey(null) makes the helper receive ""
        // rather than null.
        return LianLianEncryptUtils.encryptWithAES(input, TextUtils.isEmpty(this.key) ? "" :key);
    }
    public void setKey(String key) {
        this.key = key;
    }
}
