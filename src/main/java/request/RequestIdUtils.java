/*
 * Ids of the navigation engine's requests: a trace id (the device's IMEI digest, the time and a
 * random part, 32 hex digits) and a span id (16 random hex digits); and the bytes of an engine body.
 */
package request;

import com.fenrano.navigation.jni.swig.SWIGTYPE_p_unsigned_char;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

public final class RequestIdUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RequestIdUtils() {
    }

    public static String getTraceId(String imei) {
        String device = hex(md5(imei == null ? "" : imei)).substring(0, 8);
        String time = String.format("%016x", System.currentTimeMillis());
        return device + time + randomHex(4);
    }

    public static String getSpanId(String imei) {
        return randomHex(8);
    }

    /** The first size bytes the engine's buffer holds (fewer if it holds fewer; none for null). */
    public static byte[] toByteArray(SWIGTYPE_p_unsigned_char data, int size) {
        if (data == null || size <= 0) {
            return new byte[0];
        }
        byte[] bytes = data.getBytes();
        return Arrays.copyOf(bytes, Math.min(size, bytes.length));
    }

    private static String randomHex(int byteCount) {
        byte[] bytes = new byte[byteCount];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new byte[16];
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
