/*
 * Encrypts a country code and phone number with an AES key, and returns that same key encrypted
 * with an RSA public key. Both keys come from one GlobalEncryptKeyInfo, read once when the single
 * instance is built.
 */
package com.didi.payment.nequi.utils;

import com.didi.payment.creditcard.global.model.GlobalEncryptKeyInfo;

public class PhoneEncryptionUtils {
    private GlobalEncryptKeyInfo mKeyInfo;
    private String mLocalAesKey;
    private String mLocalRsAKey;
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * keys.
     */
    private static PhoneEncryptionUtils sEncryption;

    private PhoneEncryptionUtils(){
        mKeyInfo = new GlobalEncryptKeyInfo();
        mLocalAesKey = mKeyInfo.getAESKey();
        mLocalRsAKey = mKeyInfo.getRSAPublicKey();
    }

    public static PhoneEncryptionUtils getInstance() {
        if (sEncryption == null) {
            sEncryption = new PhoneEncryptionUtils();
        }
        return sEncryption;
    }


    /**
     * Returns the AES key that getEncryptedPhoneString uses, encrypted with the stored RSA public
     * key.
     */
    public String getEncryptedAesKey(){
        return mKeyInfo.encryptWithRSA(mLocalAesKey,mLocalRsAKey);
    }

    public String getEncryptedPhoneString(String countryCode, String phoneNumber) {
        UserPhoneInfo userPhoneInfo = new UserPhoneInfo();
        userPhoneInfo.setPhoneCountryCode(countryCode);
        userPhoneInfo.setPhone(phoneNumber);
        return userPhoneInfo.encryptWithAES(mLocalAesKey);
    }

}
