/*
 * Encrypts and decrypts single string fields with a javax.crypto Cipher whose transformation name,
 * and the key algorithm name, are built at run time by decodeString. The constructor stores the
 * SecureStorage and calls init, which assigns the static cipher. That one Cipher is shared by all
 * instances and is re-initialised on every encrypt or decrypt call. encrypt takes the current
 * EncryptionKey and a fresh IV and packs the output with buildResult; decrypt splits a packed
 * string back into key, IV and cipher text with SecureStorage's static getters.
 */
package com.telrofen.welcome_sdk.data.secure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.CharDecodeState2;

/**
 * Performs field encryption
 */
@Keep
public class FieldEncryptor {

    private static final String ALGORITHM;

    private SecureStorage encryptHelper;

    private static Cipher cipher;

    private static int branchSeed = 1;

    private static int branchState;

    static {
        // Must run before decodeString, which subtracts count from every char. count is declared
        // below with no initializer, so it keeps 160; giving it an initializer would reset it
        // after this block.
        initXorKey();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // With a zero fraction the sign term is 0, and MeasureSpec.getMode(0) and Color.alpha(0)
        // are both 0, so this call is decodeString(20, "", 10, 228, true).
        String decrypted = decodeString(20 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), "",
                View.MeasureSpec.getMode(0) + 10, Color.alpha(0) + 228, true);
        ALGORITHM = decrypted.intern();
        branchState = (branchSeed + 7) % 128;
    }

    public FieldEncryptor(Context context, SecureStorage encryptHelper) {
        try {
            BottomBarView.setup(context, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.encryptHelper = encryptHelper;
        try {
            // A GeneralSecurityException is printed, not thrown, so the shared cipher keeps
            // whatever value it had before.
            init();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    private void init() throws GeneralSecurityException {
        int i = branchSeed + 113;
        branchState = i % 128;
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int length;
        int filter;
        int offset;
        if (i % 2 != 0) {
            length = 116 >>> (actionKeyTimeout < 1L ? -1 : actionKeyTimeout == 1L ? 0 : 1);
            long actionKeyTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout();
            filter = (actionKeyTimeoutAgain < 1L ? -1 : actionKeyTimeoutAgain == 1L ? 0 : 1) * 92;
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            offset = 17617 << (zoomTimeout < 1L ? -1 : zoomTimeout == 1L ? 0 : 1);
        } else {
            // With a positive timeout each sign term is 1, giving length 20, filter 10 and offset
            // 228, the same arguments as the static initializer.
            length = 21 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
            long actionKeyTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout();
            filter = (actionKeyTimeoutAgain < 0L ? -1 : actionKeyTimeoutAgain == 0L ? 0 : 1) + 9;
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            offset = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 227;
        }
        String decoded = decodeString(length, "", filter, offset, true);
        String algorithm = decoded.intern();
        cipher = Cipher.getInstance(algorithm);
    }

    public String decrypt(String encryptedField) {
        String result;
        try {
            byte[] key = SecureStorage.getKey(encryptedField);
            byte[] iv = SecureStorage.getIv(encryptedField);
            byte[] cipherText = SecureStorage.getCipherText(encryptedField);

            // When the pid is below 2^22 and both timeouts are below 65536, each shift gives 0, so
            // the call becomes decodeString(3, "", 3, 232, true), matching encrypt.
            int pidBits = android.os.Process.myPid() >> 22;
            int repeatBits = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            int i2 = 232 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            String decoded = decodeString(3 - pidBits, "", 3 - repeatBits, i2, true);
            String cipherName = decoded.intern();
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, cipherName);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            byte[] plainText = cipher.doFinal(cipherText);
            // Decodes with the platform default charset, matching field.getBytes() in encrypt.
            result = new String(plainText);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        }

        branchSeed = (branchState + 77) % 128;
        return result;
    }

    public String encrypt(String field) {
        try {
            EncryptionKey encryptionKey = encryptHelper.getEncryptionKey();
            String keyId = encryptionKey.getKeyId();
            byte[] keyBytes = encryptionKey.getKeyBytes();
            // A new IV is obtained on every call and handed to buildResult with the cipher text
            // and key id.
            byte[] iv = SecureStorage.generateIv();

            // ImageFormat.getBitsPerPixel(0) and TextUtils.indexOf on an empty string both give
            // -1, and Gravity.getAbsoluteGravity(0, 0) gives 0. The arguments are therefore 3, 3
            // and 232, which gives the same key algorithm name as decrypt.
            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);

            String s = "";
            int zeroI = TextUtils.indexOf(s, '0', 0);
            int zeroOdd = android.view.Gravity.getAbsoluteGravity(0, 0);
            String decoded = decodeString(2 - bitsPerPixel, s, 2 - zeroI, 232 - zeroOdd, true);
            String cipherName = decoded.intern();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, cipherName);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

            // A null field throws NullPointerException here, and no catch handles it.
            byte[] plainBytes = field.getBytes();
            byte[] encrypted = cipher.doFinal(plainBytes);

            return encryptHelper.buildResult(encrypted, iv, keyId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions, so a null return means encryption
        // failed.
        branchSeed = (branchState + 5) % 128;
        return null;
    }

    private static int count;

    static void initXorKey() {
        count = 160;
    }

    // Shifts each char by an offset, rotates the result and optionally reverses it.
    private static String decodeString(int len, String input, int state1, int state2, boolean useFilter) {
        int filter = state1;
        int offset = state2;

        char[] chars = input != null ? input.toCharArray() : null;
        // The index, current char and shift are static fields of CharDecodeState2, so every use of
        // them must hold its lock.
        synchronized (CharDecodeState2.lock) {
            char[] output = new char[len];
            CharDecodeState2.index = 0;
            while (CharDecodeState2.index < len) {
                CharDecodeState2.current = chars[CharDecodeState2.index];
                // Each char becomes char + offset - count, truncated to 16 bits. With offset 228
                // and count 160, that is an increase of 68.
                output[CharDecodeState2.index] = (char) (CharDecodeState2.current + offset);
                output[CharDecodeState2.index] -= count;
                CharDecodeState2.index++;
            }
            // The two copies rotate left by filter. For "abcd" and filter 1, the first copy puts
            // "a" at the end and the second moves "bcd" to the front, giving "bcda".
            if (filter > 0) {
                CharDecodeState2.shift = filter;
                char[] temp = new char[len];
                System.arraycopy(output, 0, temp, 0, len);
                System.arraycopy(temp, 0, output, len - CharDecodeState2.shift, CharDecodeState2.shift);
                System.arraycopy(temp, CharDecodeState2.shift, output, 0, len - CharDecodeState2.shift);
            }
            // Reversing then turns "bcda" into "adcb".
            if (useFilter) {
                char[] copy = new char[len];
                CharDecodeState2.index = 0;
                while (CharDecodeState2.index < len) {
                    copy[CharDecodeState2.index] = output[len - CharDecodeState2.index - 1];
                    CharDecodeState2.index++;
                }
                output = copy;
            }
            return new String(output);
        }
    }

}
