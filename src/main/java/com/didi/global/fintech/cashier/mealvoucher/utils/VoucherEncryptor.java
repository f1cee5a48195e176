/*
 * Keeps one AES key and one RSA public key, read once from GlobalEncryptKeyInfo when the lazily
 * built single instance is created. encryptData encrypts payload strings with that AES key through
 * AesEncryptor. encryptAesKey RSA-wraps the same key, so the two outputs always belong to one key.
 */
package com.didi.global.fintech.cashier.mealvoucher.utils;

import com.didi.payment.creditcard.global.model.GlobalEncryptKeyInfo;

public class VoucherEncryptor {
    private static VoucherEncryptor instance;
    private GlobalEncryptKeyInfo keyInfo;
    private String aesKey;
    private String rsaPublicKey;

    private VoucherEncryptor() {
        keyInfo = new GlobalEncryptKeyInfo();
        aesKey = keyInfo.getAESKey();
        rsaPublicKey = keyInfo.getRSAPublicKey();
    }

    public static VoucherEncryptor getInstance() {
        // The first call builds the instance and reads its keys. Every later call returns that
        // same object with unchanged keys.
        if (instance == null) {
            instance = new VoucherEncryptor();
        }
        return instance;
    }

    /**
     * 加密密钥
     */
    public String encryptAesKey() {
        String connectedKey = keyInfo.encryptWithRSA(aesKey, rsaPublicKey);
        return connectedKey;
    }

    /**
     * 业务参数加密
     */
    public String encryptData(String data) {
        // A new AesEncryptor is made on each call and given the shared aesKey, so no key state
        // carries over between calls.
        AesEncryptor aesEncryptor = new AesEncryptor();
        aesEncryptor.setKey(aesKey);
        return aesEncryptor.encrypt(data);
    }

}
