/*
 * Static helpers that zip a byte array into a one-entry archive, read a stream to its end, turn
 * seconds into milliseconds, open a private preferences file, and query device state through
 * system services: Bluetooth permission and headset, audio routing, screen and keyguard. The
 * methods share no state and can be called in any order. Most device checks return false instead
 * of throwing when the context or the service is missing. Queue pruning expects items to be
 * ordered by expiry.
 */
package com.didichuxing.tracklib.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.model.ExpirableItem;
import com.didichuxing.tracklib.model.TrackMessage;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TrackUtils {

    private static final String[] knownPackages = new String[]{"com.didichuxing.trackdemo", "com.garvidor.didi.gsui", "com.huaxiaozhu.driver", "com.garvidor.didi.psnger"};

    /**
     * Ignores a null argument and swallows IOException, so it can be used in cleanup paths without
     * its own try block.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static byte[] compressZip(byte[] data, @NonNull String entryName) {
        byte[] result = null;
        if (data != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The zip stream writes through a BufferedOutputStream into baos, so baos holds a
            // complete archive only after zos.close() flushes that buffer and writes the central
            // directory; reading baos earlier would give truncated bytes.
            ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(baos));
            InputStream is = new ByteArrayInputStream(data);
            try {
                ZipEntry zipEntry = new ZipEntry(entryName);
                zos.putNextEntry(zipEntry);
                byte[] buf = new byte[1024];
                int read;
                // Copies the input in 1024-byte chunks into the single entry named entryName.
                while ((read = is.read(buf)) != -1) {
                    zos.write(buf, 0, read);
                }
                zos.closeEntry();
                zos.close();
            } catch (IOException ignored) {

            }
            // If an IOException was swallowed above, whatever reached baos is still returned; null
            // data skips all of this and returns null.
            result = baos.toByteArray();
            Logger2.logInfo("Utils", "[compressZip] original size: " + data.length + " compressed size: " + result.length);
        }
        return result;
    }

    public static long toMillis(double seconds) {
        // Truncates toward zero: 1.2345 seconds gives 1234.5, which the cast turns into 1234 ms.
        return (long) (seconds * 1000);
    }

    public static SharedPreferences getPrefs(Context context) {
        // Every caller gets the same named file, opened through the hook utility in private mode.
        return SharedPreferencesHookUtils.openPreferences(context, "SP_DRIVER_NAME", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getPrefsEditor(Context context) {
        // A new editor is made on each call, and its changes take effect only once the caller
        // applies or commits it.
        return getPrefs(context).edit();
    }

    public static boolean hasBluetoothPermission(Context context) {
        // From API 31 only BLUETOOTH_CONNECT is checked; below that, both coarse location and
        // BLUETOOTH must be granted. A null context gives false on either path.
        if (Build.VERSION.SDK_INT >= 31) {
            return context != null
                    && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED;
        }

        return context != null
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.BLUETOOTH)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isBluetoothA2dpOn(Context context) {
        try {
            // Any exception, including the one a null context causes, is caught and reported as
            // false; the speakerphone and wired-headset checks below follow the same pattern.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                return audioManager.isBluetoothA2dpOn();
            }
        } catch (Exception ignored) {
            // Do nothing
        }
        return false;
    }

    /**
     * The lint suppression covers getProfileConnectionState, which is reached only after
     * hasBluetoothPermission passes, because && short-circuits.
     */
    @SuppressLint("MissingPermission")
    public static boolean isBluetoothHeadsetConnected(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter reports no headset.
        if (adapter == null) {
            return false;
        }
        return hasBluetoothPermission(context)
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isTimeout(long start, long duration) {
        long now = System.currentTimeMillis();
        // A zero or negative duration counts as timed out at once. Example: start 1000, duration
        // 500 and now 1500 give 500 >= 500, so true.
        return duration <= 0 || now - start >= duration;
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean isKeyguardLocked2(Context context) {
        // Unlike the other checks, this one needs a non-null context and catches no exception.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }

    public static boolean alwaysEnabled() {
        return true;
    }

    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The interactive state stands for screen-on; a missing PowerManager gives false.
        return pm != null && pm.isInteractive();
    }

    public static boolean isSpeakerphoneOn(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                return audioManager.isSpeakerphoneOn();
            }
        } catch (Exception ignored) {
            // Do nothing
        }
        return false;
    }

    public static boolean hasRecordFlag(@NonNull TrackMessage message) {
        // Tests bit 5 (mask 32): flags 0x21 give 0x20, so true; flags 0x01 give 0, so false.
        return (message.getFlags() & 1 << 5) == 1 << 5;
    }

    public static boolean isWiredHeadsetOn(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                return audioManager.isWiredHeadsetOn();
            }
        } catch (Exception ignored) {
            // Do nothing
        }
        return false;
    }

    /**
     * Reads to the end of the stream in chunks the size of buffer and closes the stream after a
     * full read; a null stream returns null. The buffer needs a nonzero length, because a
     * zero-length read returns 0, not -1.
     */
    public static byte[] readAll(InputStream is, @NonNull byte[] buffer) throws IOException {
        byte[] result = null;
        if (is != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read;
            while ((read = is.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
            closeQuietly(is);
            result = baos.toByteArray();
        }
        return result;
    }

    public static void removeExpired(Queue<? extends ExpirableItem> queue, long now) {
        // A null or empty queue is left as it is.
        if (isCollectionEmpty(queue)) {
            return;
        }
        ExpirableItem head;
        // Pruning stops at the first head that has not expired, so expired items queued behind it
        // stay in the queue.
        while ((head = queue.peek()) != null && head.isExpire(now)) {
            queue.poll();
        }
    }
}
