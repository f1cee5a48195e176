/*
 * Encrypts a string with an RSA public key and returns the result as single-line Base64. The key
 * is given as Base64 of an X.509-encoded public key; encryptWithDefaultKey supplies an embedded
 * one.
 */
package com.didi.global.fintech.membership.utils;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptUtils {

    public static String rsaEncrypt(String content, String key) {
        String base64Str = "";
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            final byte[] buffer = Base64.decode(key.trim().getBytes(), Base64.DEFAULT);
            PublicKey pubKey = factory.generatePublic(new X509EncodedKeySpec(buffer));
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // PKCS#1 padding limits the UTF-8 input to the key's modulus size in bytes minus 11;
            // longer content throws and ends in "".
            byte[] bytes_cipher = cipher.doFinal(content.getBytes("UTF-8"));
            base64Str = new String(Base64.encode(bytes_cipher, Base64.DEFAULT));
        } catch (Exception e) {
            // Any failure, including a malformed key or null content, leaves base64Str as "", so
            // the method returns "" rather than null.
            e.printStackTrace();
        }
        // 正则表达式：去除\r或\n
        return base64Str.replaceAll("(\\r|\\n)", "");
    }

    public static String encryptWithDefaultKey(Context context, String content) {
        try {

            String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3yWkNvyIYZMLLm4BJdt7DaD/3kxPXkjuvPcsd8aVeoRb4RIFEUZhXCbppEuhGAAgJoaZtMaFEn9pSByQ8V7AaOIZTqDlSus8R1yXOMsotYG7bTgLbaPMB1wGgrn95woNZzZP9tYZ84oBi8Nm5pofEhZ/WImT1HOLVP5EtGG6lbwIDAQAB";

            return rsaEncrypt(content, key);

        } catch (Exception e) {
            e.printStackTrace();

            return null;

        }

    }
}
