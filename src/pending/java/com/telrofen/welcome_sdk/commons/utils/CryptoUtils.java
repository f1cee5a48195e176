package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.data.ScanSession;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import codec.CharDecodeState;

public final class CryptoUtils {
    private static char[] decodeTable;
    private static char tableWidth;
    private static int flowSeed = 1;
    private static final char[] hex;
    private static int insertInterval;
    private static int insertLimit;
    private static int flowState;

    static {
        initializeTables();
        decode((byte) (75 - KeyEvent.keyCodeFromString("")),
                "",
                TextUtils.getTrimmedLength("") + 32).intern();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        decode((byte) (59 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                "",
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 63).intern();
        hex = decode((byte) (21 - KeyEvent.getDeadChar(0, 0)),
                "",
                16 - TextUtils.getTrimmedLength("")).intern().toCharArray();
        insertInterval = 64;
        insertLimit = 64;
        int next = flowSeed + 89;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    private static String toHexString(byte[] bytes) {
        flowSeed = (flowState + 121) % 128;
        char[] chars = new char[bytes.length << 1];
        for (int i = 0; i < bytes.length; i++) {
            flowSeed = (flowState + 125) % 128;
            byte b = bytes[i];
            int position = i << 1;
            chars[position] = hex[(b & 0xff) >>> 4];
            chars[position + 1] = hex[b & 0xf];
        }
        return new String(chars);
    }

    public static String decryptAes(byte[] encryptedData, SecretKey aesKey)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
            UnsupportedEncodingException {

        byte val = (byte) (85 - View.getDefaultSize(0, 0));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Cipher cipherDec = Cipher.getInstance(decode(val,
                "",
                20 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern());
        cipherDec.init(Cipher.DECRYPT_MODE, aesKey);
        String result = new String(cipherDec.doFinal(encryptedData),
                decode((byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 99), "",
                        5 - KeyEvent.keyCodeFromString("")).intern());

        flowState = (flowSeed + 99) % 128;

        return result;
    }

    public static byte[] getUtf8Bytes() throws UnsupportedEncodingException {
        flowState = (flowSeed + 97) % 128;
        byte[] bytes = decode((byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 60),
                "",
                Color.green(0) + 64).intern()
                .getBytes(decode((byte) (99 - KeyEvent.normalizeMetaState(0)), "",
                        (android.os.Process.myPid() >> 22) + 5).intern());
        flowSeed = (flowState + 45) % 128;
        return bytes;
    }

    public static byte[] encryptAes(String data, SecretKey encryptionKey)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, UnsupportedEncodingException {

        flowState = (flowSeed + 49) % 128;
        Cipher cipherEncOperator = Cipher.getInstance(decode((byte) (85 - (android.os.Process.myTid() >> 22)),
                "",
                Drawable.resolveOpacity(0, 0) + 20).intern());
        cipherEncOperator.init(Cipher.ENCRYPT_MODE, encryptionKey);
        byte[] encrypted_data_bytes = cipherEncOperator.doFinal(data.getBytes(
                decode((byte) (KeyEvent.keyCodeFromString("") + 99), "",
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5).intern()));
        flowSeed = (flowState + 67) % 128;

        return encrypted_data_bytes;
    }

    private static byte[] xorBytes(byte[] data, byte[] xorKey) {
        if (data == null || data.length == 0) return data;
        int next = flowSeed + 49;
        flowState = next % 128;

        if (next % 2 != 0) {
            throw null;
        }
        if (xorKey == null || xorKey.length == 0) return data;
        byte[] result = new byte[data.length];
        int i = 0;
        while (i < data.length) {
            byte keyByte = xorKey[i % xorKey.length];
            result[i] = (byte) (data[i] ^ keyByte ^ (i & 0xFF));
            i++;
            flowSeed = (flowState + 31) % 128;
        }
        return result;
    }

    // Decodes an obfuscated string: character pairs are mapped through a keyed table, then masked.
    private static String decode(byte offset, String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (CharDecodeState.lock) {
            char[] table = decodeTable;
            char width = tableWidth;
            char[] out = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                out[pairLength] = (char) (chars[pairLength] - offset);
            } else {
                pairLength = length;
            }
            int i = 0;
            if (pairLength > 1) {
                CharDecodeState.index = 0;
                while (true) {
                    int index = CharDecodeState.index;
                    if (index >= pairLength) {
                        break;
                    }
                    CharDecodeState.firstChar = chars[index];
                    CharDecodeState.secondChar = chars[CharDecodeState.index + 1];
                    if (CharDecodeState.firstChar == CharDecodeState.secondChar) {
                        out[CharDecodeState.index] = (char) (CharDecodeState.firstChar - offset);
                        out[CharDecodeState.index + 1] = (char) (CharDecodeState.secondChar - offset);
                    } else {
                        CharDecodeState.firstRow = CharDecodeState.firstChar / width;
                        CharDecodeState.firstColumn = CharDecodeState.firstChar % width;
                        CharDecodeState.secondRow = CharDecodeState.secondChar / width;
                        CharDecodeState.secondColumn = CharDecodeState.secondChar % width;
                        if (CharDecodeState.firstColumn == CharDecodeState.secondColumn) {
                            CharDecodeState.firstRow = (CharDecodeState.firstRow + width - 1) % width;
                            CharDecodeState.secondRow = (CharDecodeState.secondRow + width - 1) % width;
                            int first = CharDecodeState.firstRow * width + CharDecodeState.firstColumn;
                            int second = CharDecodeState.secondRow * width + CharDecodeState.secondColumn;
                            int position = CharDecodeState.index;
                            out[position] = table[first];
                            out[position + 1] = table[second];
                        } else if (CharDecodeState.firstRow == CharDecodeState.secondRow) {
                            CharDecodeState.firstColumn = (CharDecodeState.firstColumn + width - 1) % width;
                            CharDecodeState.secondColumn = (CharDecodeState.secondColumn + width - 1) % width;
                            int first = CharDecodeState.firstRow * width + CharDecodeState.firstColumn;
                            int second = CharDecodeState.secondRow * width + CharDecodeState.secondColumn;
                            int position = CharDecodeState.index;
                            out[position] = table[first];
                            out[position + 1] = table[second];
                        } else {
                            int first = CharDecodeState.firstRow * width + CharDecodeState.secondColumn;
                            int second = CharDecodeState.secondRow * width + CharDecodeState.firstColumn;
                            int position = CharDecodeState.index;
                            out[position] = table[first];
                            out[position + 1] = table[second];
                        }
                    }
                    CharDecodeState.index += 2;
                }
            }
            for (; i < length; i++) {
                out[i] ^= 0x359a;
            }
            decoded = new String(out);
        }
        return decoded;
    }

    public static String interleave(String l1, String l2) {
        StringBuffer str = new StringBuffer(l1);
        int next;
        for (int index = 0; index < insertLimit; index = next) {
            int length = l1.length();
            next = index + 1;
            int interval = insertInterval;
            if (length <= next * interval) {
                String result = str.append(l2.substring(index)).toString();
                flowState = (flowSeed + 117) % 128;
                return result;
            }
            str.insert(interval * next + index, l2.charAt(index));
            flowState = (flowSeed + 17) % 128;
        }

        return str.toString();
    }

    public static byte[] decodeBase64(String base64) {
        flowState = (flowSeed + 31) % 128;

        byte[] b64_enc = base64.getBytes();
        byte[] b64_decode = Base64.decode(b64_enc, 2);

        String clas = ScanSession.class.getSimpleName();
        byte[] clas_bytes = clas.getBytes();

        byte[] b64_data = xorBytes(b64_decode, clas_bytes);
        flowState = (flowSeed + 21) % 128;
        return b64_data;
    }

    public static SecretKey getSecretKey() {
        flowState = (flowSeed + 1) % 128;
        SecretKey secretKey = buildSecretKey(decode((byte) ((android.os.Process.myTid() >> 22) + 75),
                "",
                (android.os.Process.myPid() >> 22) + 32).intern());

        flowSeed = (flowState + 43) % 128;

        return secretKey;
    }

    public static String sha1Hex(String input) throws NoSuchAlgorithmException {
        MessageDigest SHA1_digest = MessageDigest.getInstance(
                decode((byte) (80 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 5).intern());
        byte[] dig = SHA1_digest.digest(input.getBytes());
        String formatDigest = new BigInteger(1, dig).toString(16);

        // Left-pad the hex digest to 40 characters.
        if (formatDigest.length() < 40) {
            int add_num = 40 - formatDigest.length();
            StringBuilder num_zeroes = new StringBuilder();
            flowState = (flowSeed + 63) % 128;
            int i = 0;

            while (i < add_num) {
                int next = flowState + 19;
                flowSeed = next % 128;
                if (next % 2 == 0) {
                    num_zeroes.append('f');
                    i += 61;
                    continue;
                }
                num_zeroes.append('0');
                i++;
            }

            num_zeroes.append(formatDigest);
            formatDigest = num_zeroes.toString();
        }

        return formatDigest;
    }

    public static String hmacHex(String mr_data, byte[] hmac_key) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        Mac hmac_sha_cipher = Mac.getInstance(decode((byte) (101 - (ViewConfiguration.getJumpTapTimeout() >> 16)), "", 10 - View.MeasureSpec.getSize(0)).intern());

        SecretKeySpec keySpec = new SecretKeySpec(hmac_key, decode((byte) (100 - TextUtils.lastIndexOf("", '0', 0, 0)), "", 10 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
        hmac_sha_cipher.init(keySpec);

        byte charsetOffset = (byte) (View.MeasureSpec.getMode(0) + 99);
        float complexToFloat = TypedValue.complexToFloat(0);
        byte[] mr_data_bytes = mr_data.getBytes(decode(charsetOffset, "",
                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 5).intern());
        byte[] raw_data_bytes = hmac_sha_cipher.doFinal(mr_data_bytes);

        String sha_hex_data = toHexString(raw_data_bytes);
        int next = flowState + 3;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }

        return sha_hex_data;
    }

    private static SecretKey buildSecretKey(String secretAes) {
        byte[] secretAesBytes = secretAes.getBytes();
        String keyAlgorithmType = decode((byte) ((KeyEvent.getMaxKeyCode() >> 16) + 51), "",
                TextUtils.lastIndexOf("", '0', 0) + 4).intern();

        SecretKeySpec keySpec = new SecretKeySpec(secretAesBytes, keyAlgorithmType);
        int next = flowSeed + 5;
        flowState = next % 128;
        if ((next % 2) != 0) {
            throw null;
        }
        return keySpec;

    }

    static void initializeTables() {
        decodeTable = new char[]{};
        tableWidth = '\u0007';
    }
}
