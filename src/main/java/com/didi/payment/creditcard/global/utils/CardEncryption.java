/*
 * Encrypts what the add-card page sends: the card (number, expiry, CVV, holder: GlobalBankCardInfo's
 * JSON) and the risk data as JSON under one AES key per process, that AES key wrapped with the
 * server's RSA key, and for an Adyen channel the card under the channel's public key in Adyen's
 * client-side format. The keys come from one GlobalEncryptKeyInfo, read once when the single
 * instance is built.
 */
package com.didi.payment.creditcard.global.utils;

import android.content.Context;

import com.adyen.checkout.cse.ClientSideEncrypter;
import com.didi.payment.creditcard.base.encryption.LianLianEncryptUtils;
import com.didi.payment.creditcard.global.model.GlobalBankCardInfo;
import com.didi.payment.creditcard.global.model.GlobalEncryptKeyInfo;
import com.didi.payment.creditcard.global.model.SignCardParam;

import org.json.JSONException;
import org.json.JSONObject;

public class CardEncryption {
    private static CardEncryption sEncryption;

    private final GlobalEncryptKeyInfo mKeyInfo;
    private final String mLocalAesKey;
    private final String mLocalRsaKey;

    private CardEncryption() {
        mKeyInfo = new GlobalEncryptKeyInfo();
        mLocalAesKey = mKeyInfo.getAESKey();
        mLocalRsaKey = mKeyInfo.getRSAPublicKey();
    }

    public static CardEncryption getInstance() {
        if (sEncryption == null) {
            sEncryption = new CardEncryption();
        }
        return sEncryption;
    }

    /** The AES key of the other methods, wrapped with the server's RSA key. */
    public String getEncryptedAesKey() {
        return mKeyInfo.encryptWithRSA(mLocalAesKey, mLocalRsaKey);
    }

    public String getEncryptCardNo(String cardNo) {
        return LianLianEncryptUtils.encryptWithAES(cardNo == null ? "" : cardNo, mLocalAesKey);
    }

    /** cardMonth is the typed expiry, MMYY; the card's JSON holds no brand. */
    public String getOtherEncryptedCardInfoString(String cardNo, String cardMonth, String cardCvv,
                                                  String cardHolderName, String cardBrandNo) {
        GlobalBankCardInfo card = new GlobalBankCardInfo();
        card.setNumber(cardNo);
        card.setExpiryMonth(month(cardMonth));
        card.setExpiryYear(year(cardMonth));
        card.setCvc(cardCvv);
        card.setHolderName(cardHolderName);
        return card.encryptWithAES(mLocalAesKey);
    }

    /** Empty when the channel's key has not arrived yet. */
    public String getAydenEncryptedCardInfoString(String serverPublicKey, String cardNo, String cardMonth, String cardCvv) {
        if (serverPublicKey == null || serverPublicKey.isEmpty()) {
            return "";
        }
        JSONObject card = new JSONObject();
        try {
            card.put("number", cardNo);
            card.put("expiryMonth", month(cardMonth));
            card.put("expiryYear", "20" + year(cardMonth));
            card.put("cvc", cardCvv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return new ClientSideEncrypter(serverPublicKey).encrypt(card.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getEncryptedRiskInfoString(Context context, String cardNo, String cardMonth, String cardCvv,
                                             String cardHolderName, String cardBrandNo, int cardTypeValue,
                                             boolean isFromOdd, String sessionId, long pageDuration, String resourceId,
                                             SignCardParam signParam, String source, String cardName,
                                             String phone, String email, String address) {
        JSONObject risk = new JSONObject();
        try {
            risk.put("card_bin", cardNo == null ? "" : cardNo.substring(0, Math.min(6, cardNo.length())));
            risk.put("card_type", cardTypeValue);
            risk.put("is_from_odd", isFromOdd);
            risk.put("session_id", sessionId);
            risk.put("page_duration", pageDuration);
            risk.put("resource_id", resourceId);
            risk.put("bind_type", signParam != null ? signParam.bindType : 0);
            risk.put("source", source);
            risk.put("holder_name", cardHolderName);
            risk.put("card_name", cardName);
            risk.put("phone", phone);
            risk.put("email", email);
            risk.put("address", address);
            risk.put("package", context != null ? context.getPackageName() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return LianLianEncryptUtils.encryptWithAES(risk.toString(), mLocalAesKey);
    }

    private static String month(String cardMonth) {
        return cardMonth != null && cardMonth.length() >= 2 ? cardMonth.substring(0, 2) : "";
    }

    private static String year(String cardMonth) {
        return cardMonth != null && cardMonth.length() >= 4 ? cardMonth.substring(cardMonth.length() - 2) : "";
    }
}
