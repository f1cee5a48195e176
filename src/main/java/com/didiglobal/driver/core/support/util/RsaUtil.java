/*
 * Encrypts text with an RSA public key and decrypts it with the matching private key, both passed
 * as Base64 strings that the loaders turn into X.509 and PKCS#8 key objects. Input is processed in
 * fixed-size blocks, each passed through its own doFinal call, and the outputs are concatenated.
 * Encryption returns Base64 text; decryption expects that text and returns the UTF-8 plaintext.
 * Any failure is swallowed and reported as null.
 */
package com.didiglobal.driver.core.support.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * rsa工具类
 */

public final class RsaUtil {

    private RsaUtil() {
        
    }

    /**
     * rsa公钥加密方法
     * @param key base64位公钥串
     */
    @SuppressLint("all")
    public static @Nullable String encryptByPublicKey(String key, String source) {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            PublicKey publicKey = loadPublicKey(key);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            in = new ByteArrayInputStream(source.getBytes("UTF-8"));
            out = new ByteArrayOutputStream();
            // PKCS#1 v1.5 padding takes 11 bytes of each block, so 117 plaintext bytes fill one
            // 128-byte block of a 1024-bit key. For example, 250 bytes of UTF-8 become chunks of
            // 117, 117 and 16, giving 384 output bytes.
            byte[] buffer = new byte[117];
            //分段加密
            int bufferSize;
            while ((bufferSize = in.read(buffer)) != -1) {
                byte[] value;
                if (117 == bufferSize) {
                    // The full buffer is passed directly, since doFinal consumes it before the
                    // next read overwrites it.
                    value = buffer;
                } else {
                    // A short final chunk is copied out so that stale bytes left from the previous
                    // read are not encrypted.
                    value = new byte[bufferSize];
                    for (int i = 0; i < bufferSize; i++) {
                        value[i] = buffer[i];
                    }
                }
                out.write(cipher.doFinal(value));
            }
            // Base64.DEFAULT inserts line breaks into long output, and decoding with DEFAULT
            // accepts them.
            return new String(Base64.encode(out.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            //noop
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

            } catch (IOException e) {
                //noop
            }

            try {
                if (out != null) {
                    out.close();
                }

            } catch (IOException e) {
                //noop
            }
        }
        // Reached only when an exception was caught, such as from a malformed key or a failed
        // cipher call.
        return null;
    }

    /**
     * rsa私钥解密方法
     * @param key base64位私钥字符串
     * @param source 被公钥加密的内容
     * @return 返回解密后的字符串
     */
    public static @Nullable String decryptByPrivateKey(String key, String source) {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            PrivateKey privateKey = loadPrivateKey(key);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            in = new ByteArrayInputStream(Base64.decode(source, Base64.DEFAULT));
            out = new ByteArrayOutputStream();
            // Each 128-byte ciphertext block is decrypted on its own, which relies on encryption
            // having produced whole 128-byte blocks.
            byte[] buffer = new byte[128];
            //分段解密
            int bufferSize;
            while ((bufferSize = in.read(buffer)) != -1) {
                byte[] value;
                if (128 == bufferSize) {
                    value = buffer;
                } else {
                    value = new byte[bufferSize];
                    for (int i = 0; i < bufferSize; i++) {
                        value[i] = buffer[i];
                    }
                }
                out.write(cipher.doFinal(value));
            }
            return new String(out.toByteArray(), "utf-8");
        } catch (Exception e) {
            //noop
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Expects Base64 of a PKCS#8 DER private key. Bad input throws, and the caller turns that into
     * null.
     */
    private static PrivateKey loadPrivateKey(String key) throws Exception {
        byte[] buffer = Base64.decode(key, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }

    private static PublicKey loadPublicKey(String key) throws Exception {
        byte[] buffer = Base64.decode(key, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }
}
