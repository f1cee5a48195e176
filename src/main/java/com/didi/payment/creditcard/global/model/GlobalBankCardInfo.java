/*
 * Collects card entry values through setters and turns them into one AES-encrypted JSON string.
 * The setters only store values, and encryptWithAES reads whatever is set when it runs, so every
 * setter call must come before it. The four card fields start empty and are always sent, while cpf
 * and holder name start null and are added only when non-empty.
 */
package com.didi.payment.creditcard.global.model;

import com.didi.payment.creditcard.base.encryption.LianLianEncryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalBankCardInfo {
    private String number = "";       // 卡号
    private String cvc = "";          // 安全码
    private String expirationMonth = "";// 有效期月
    private String expirationYear = ""; // 有效期年

    private String cpf; //cpf 税号
    private String holderName; //持有人姓名

    /**
     * set 税号
     */
    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    /**
     * 持有人姓名
     */
    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    /**
     * Card number.
     */
    public void setNumber(String number) {
        this.number = number;
    }


    /**
     * Card security code.
     */
    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    /**
     * Card expiration month.
     */
    public void setExpiryMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    /**
     * Card expiration year.
     */
    public void setExpiryYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }



    /**
     * Construct a Json String using params and encrypt it with AES.
     */
    public String encryptWithAES(String key) {
        JSONObject cardJson = new JSONObject();
        String encrypt = null;
        try {
            // The four card keys are always written, even when still empty strings.
            cardJson.put("number", number);
            cardJson.put("cvc", cvc);
            cardJson.put("expirationMonth", expirationMonth);
            cardJson.put("expirationYear", expirationYear);
            //可选
            if (null != cpf && !cpf.isEmpty()) {
                cardJson.put("cpf", cpf);
            }
            //可选
            if (null != holderName && !holderName.isEmpty()) {
                // Sent under the key hold_name, not holderName.
                cardJson.put("hold_name", holderName);
            }
            encrypt = LianLianEncryptUtils.encryptWithAES(cardJson.toString(), key);
        } catch (JSONException e) {
            //do nothing
        }
        // Stays null if a JSONException stops the build before encryption, so callers must handle
        // a null result.
        return encrypt;
    }
}
