/*
 * One set of keys for encrypting card data: a fresh random 16-character AES key per instance and
 * the server's RSA public key (Base64 of an X.509 key, read from the system property
 * "payment.card.rsa_public_key"; none is built in). encryptWithRSA wraps the AES key with it,
 * giving "" when no usable key is set.
 */
package com.didi.payment.creditcard.global.model;

import com.didi.global.fintech.membership.utils.RsaEncryptUtils;

import java.security.SecureRandom;

public class GlobalEncryptKeyInfo {
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final String aesKey;

    public GlobalEncryptKeyInfo() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            builder.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        aesKey = builder.toString();
    }

    public String getAESKey() {
        return aesKey;
    }

    public String getRSAPublicKey() {
        return System.getProperty("payment.card.rsa_public_key", "");
    }

    public String encryptWithRSA(String content, String publicKey) {
        if (content == null || publicKey == null || publicKey.isEmpty()) {
            return "";
        }
        return RsaEncryptUtils.rsaEncrypt(content, publicKey);
    }
}
