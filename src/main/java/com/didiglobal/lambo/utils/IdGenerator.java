/*
 * Builds identifiers as lower-case hex strings: an MD5 digest of a UTF-8 string, a 16-byte unique
 * id and an 8-byte time-ordered id. Both id methods pack ints big-endian into a byte array and
 * pass it to toHex. Each id method draws on its own AtomicInteger, seeded with a SecureRandom
 * start value.
 */
package com.didiglobal.lambo.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    private static final AtomicInteger randomCounter = new AtomicInteger(new SecureRandom().nextInt());
    private static final AtomicInteger sequenceCounter = new AtomicInteger(new SecureRandom().nextInt());

    /**
     * Returns 32 hex characters, or null if the MD5 algorithm is unavailable; a null message
     * throws NullPointerException from getBytes.
     */
    public static String md5(String message) {
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte messageDigest[] = digest.digest(message.getBytes(StandardCharsets.UTF_8));
            result = toHex(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return 唯一ID
     */
    public static String newUniqueId() {
        // 1) 生成随机数, 4 bytes
        // 2) 当前时间戳, 4 bytes
        // 3) 进程ID, 4 bytes
        // 4) 计数器，递增, 4 bytes

        byte[] bytes = new byte[16];

        // 随机值
        {
            byte[] randomBytes = new byte[4];
            new SecureRandom().nextBytes(randomBytes);
            System.arraycopy(randomBytes, 0, bytes, 0, randomBytes.length);
        }

        // 时间戳
        {
            // Seconds since the epoch, truncated to int; for example, tick 0x12345678 fills bytes
            // 4 to 7 with 12 34 56 78.
            int tick = (int) (System.currentTimeMillis() / 1000);
            bytes[4] = (byte) ((tick >> 24) & 0xFF);
            bytes[5] = (byte) ((tick >> 16) & 0xFF);
            bytes[6] = (byte) ((tick >> 8) & 0xFF);
            bytes[7] = (byte) ((tick) & 0xFF);
        }

        // pid
        {
            int pid = android.os.Process.myPid();
            bytes[8] = (byte) ((pid >> 24) & 0xFF);
            bytes[9] = (byte) ((pid >> 16) & 0xFF);
            bytes[10] = (byte) ((pid >> 8) & 0xFF);
            bytes[11] = (byte) ((pid) & 0xFF);
        }

        // counter
        {
            // getAndIncrement wraps from Integer.MAX_VALUE to MIN_VALUE, so the four counter bytes
            // cycle instead of failing.
            int number = randomCounter.getAndIncrement();
            bytes[12] = (byte) ((number >> 24) & 0xFF);
            bytes[13] = (byte) ((number >> 16) & 0xFF);
            bytes[14] = (byte) ((number >> 8) & 0xFF);
            bytes[15] = (byte) ((number) & 0xFF);
        }
        // Sixteen bytes become a 32-character string.
        return toHex(bytes);
    }

    /**
     * 生成TimeStampId
     */
    public static String newTimestampId() {
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        int number = sequenceCounter.getAndIncrement();

        // Timestamp bytes come first, so within one process the hex strings sort by second and
        // then by counter, until the counter passes from ffffffff to 00000000.
        byte[] data = new byte[]{
                (byte) ((timestamp >> 24) & 0xFF),
                (byte) ((timestamp >> 16) & 0xFF),
                (byte) ((timestamp >> 8) & 0xFF),
                (byte) ((timestamp) & 0xFF),
                (byte) ((number >> 24) & 0xFF),
                (byte) ((number >> 16) & 0xFF),
                (byte) ((number >> 8) & 0xFF),
                (byte) ((number) & 0xFF)
        };

        return toHex(data);
    }

    private static String toHex(byte[] bytes) {
        final int length = bytes.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Masking gives 0 to 255, and %02x pads that to two lower-case digits, so 10 becomes
            // 0a.
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
