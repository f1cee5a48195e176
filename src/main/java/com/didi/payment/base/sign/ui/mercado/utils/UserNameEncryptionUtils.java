/*
 * Keeps one shared instance holding an AES key and an RSA public key from GlobalEncryptKeyInfo,
 * and uses them to return the AES key encrypted with RSA and a user name encrypted with that same
 * AES key.
 */
package com.didi.payment.base.sign.ui.mercado.utils;

import com.didi.payment.creditcard.global.model.GlobalEncryptKeyInfo;

public class UserNameEncryptionUtils {

    private static UserNameEncryptionUtils sEncryption;
    /**
     * Field initializers run in order, so mKeyInfo must be created before the two keys below are
     * read from it.
     */
    private GlobalEncryptKeyInfo mKeyInfo =  new GlobalEncryptKeyInfo();
    private String mLocalAesKey = mKeyInfo.getAESKey();
    private String mLocalRsAKey = mKeyInfo.getRSAPublicKey();
    private UserNameEncryptionUtils(){

    }

    public static UserNameEncryptionUtils getInstance() {
        if (sEncryption == null) {
            sEncryption = new UserNameEncryptionUtils();
        }
        return sEncryption;
    }

    /**
     * 获取RSA加密的AES Key
     */
    public String getEncryptedAesKey(){
        return mKeyInfo.encryptWithRSA(mLocalAesKey, mLocalRsAKey);
    }

    public String getEncryptedNameString(String name){
        UserNameInfo userNameInfo = new UserNameInfo();
        userNameInfo.setUserName(name);
        String encryptName = userNameInfo.encryptWithAES(mLocalAesKey);
        return encryptName;
    }
}
