/*
 * Frames binary payloads with a length, an action byte and a uid. When HawaiiLogSwitch is on, each
 * frame goes to a cached logger; otherwise it goes to a rolling file. The text helpers bypass that
 * switch and always write to the same rolling file, ignoring null or empty input.
 */
package app.logging.hawaii;

import android.text.TextUtils;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger;

public final class BinaryLogWriter {
    private static final RollingLogFile binaryLog = new RollingLogFile("{phonenumber}_binary_{hawaii}{date:yyyyMMdd}-{count}.txt");
    private static Logger logger = null;

    private BinaryLogWriter() {
    }

    /**
     * Synchronized so the logger is fetched once; if the factory gives null, nothing is cached and
     * the next call asks again.
     */
    private static synchronized Logger getLogger() {
        if (logger != null) {
            return logger;
        }

        Logger loggerSpi = LoggerFactory.getLogger("", "hawaiiPB");
        logger = loggerSpi;
        return loggerSpi;
    }

    private static byte[] intToBytes(int value) {
        // Little-endian: 300 becomes 44, 1, 0, 0.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static void write(byte[] table, byte action, long uid) {
        byte[] data = buildRecord(table, action, uid);
        if (HawaiiLogSwitch.isEnabled()) {
            Logger loggerSpi = getLogger();
            // When the switch is on but no logger is available, the frame is dropped.
            if (loggerSpi != null) {
                loggerSpi.write(data);
            }
        } else {
            binaryLog.appendBytes(data);
        }
    }

    private static byte[] longToBytes(long value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24), (byte) (value >> 32), (byte) (value >> 40), (byte) (value >> 48), (byte) (value >> 56)};
    }

    // Layout: 4-byte little-endian length of what follows, action byte, 8-byte little-endian uid, payload.
    private static byte[] buildRecord(byte[] table, byte action, long uid) {
        // A 10-byte table gives 23 bytes, with a length prefix of 19 and the payload starting at
        // offset 13.
        byte[] result = new byte[table.length + 4 + 1 + 8];
        System.arraycopy(intToBytes(table.length + 1 + 8), 0, result, 0, 4);
        result[4] = action;
        System.arraycopy(longToBytes(uid), 0, result, 5, 8);
        System.arraycopy(table, 0, result, 13, table.length);
        return result;
    }

    public static void logText(String text) {
        if (TextUtils.isEmpty(text)) return;
        binaryLog.writeText(text);
    }

    public static void logTextLine(String text) {
        if (TextUtils.isEmpty(text)) return;
        binaryLog.writeLine(text);
    }
}
