/*
 * Stand-in for Adyen's client-side encryption (com.adyen.checkout:cse, not served by the registry
 * reached here). Written from its caller, CardEncryption: the channel's public key comes as
 * "exponentHex|modulusHex"; encrypt(json) wraps a fresh AES key with that RSA key and seals the
 * JSON with AES-GCM, giving "adyenan0_1_1$<wrapped key>$<iv and sealed data>" in Base64.
 */
package com.adyen.checkout.cse;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class ClientSideEncrypter {
    private static final String PREFIX = "adyenan0_1_1$";

    private final PublicKey publicKey;

    public ClientSideEncrypter(String publicKeyString) throws GeneralSecurityException {
        String[] parts = publicKeyString.split("\\|");
        if (parts.length != 2) {
            throw new GeneralSecurityException("public key is not exponent|modulus");
        }
        RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(parts[1], 16), new BigInteger(parts[0], 16));
        publicKey = KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    public String encrypt(String plainText) throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey aesKey = generator.generateKey();
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(64, iv));
        byte[] sealed = aes.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] ivAndSealed = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, ivAndSealed, 0, iv.length);
        System.arraycopy(sealed, 0, ivAndSealed, iv.length, sealed.length);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] wrapped = rsa.doFinal(aesKey.getEncoded());
        Base64.Encoder b64 = Base64.getEncoder();
        return PREFIX + b64.encodeToString(wrapped) + "$" + b64.encodeToString(ivAndSealed);
    }
}
