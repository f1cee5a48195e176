/*
 * Captures a selfie frame and writes it to the scan session's output directory. processFrame only
 * keeps the latest bitmap. onReset saves that bitmap under a name produced by decryptString and
 * sets saved, which is what isFinished reports. The hint is shown while results are subscribed and
 * hidden before the cleanup callback runs. Retry is allowed only when local ID items are in use.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.EventTracker;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanBounds;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult2;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingView;

import decoder.DecodeBuffer;

public class SelfiePhotoStep extends ScanStep<Void, Void> {
    private static int tableOffset = -1302518226;
    private static short[] shortTable;
    private static byte[] byteTable = {6, 9, -8, -8, 18, -12, 11, 5, -20, -3, 0};
    private static int lengthBias = 7;
    private static int charBias = 302546028;
    private final VideoRecordingView view;
    private final ScanSession session;
    /**
     * Set once the photo has been written and never cleared in this class, so the step stays
     * finished afterwards.
     */
    private boolean saved;
    private Bitmap photo;

    public SelfiePhotoStep(VideoRecordingView view, ScanSession session, int titlePolls) {
        super(titlePolls);
        this.view = view;
        this.session = session;
    }

    // Decodes an obfuscated string from the encoded table
    private static String decryptString(short delta, int offset, byte mask, int lengthSeed, int firstCharSeed) {
        String decoded;
        // The whole build runs under DecodeBuffer.lock because its cursor, counter and previous
        // character live in shared static DecodeBuffer fields. Without the lock, two concurrent
        // calls would overwrite each other's state.
        synchronized (DecodeBuffer.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            int length = lengthSeed + bias;
            int lengthFromTable = 0;
            // A computed length of -1 means the real length is read from the table at tableOffset
            // + offset plus the bias. In that case the flag also shifts the start index by one.
            if (length == -1) {
                lengthFromTable = 1;
            }
            if (lengthFromTable != 0) {
                byte[] bytes = byteTable;
                // The byte table is used whenever it is non-null; the short table is read only
                // otherwise.
                if (bytes != null) {
                    length = (byte) (bytes[tableOffset + offset] + bias);
                } else {
                    length = (short) (shortTable[tableOffset + offset] + bias);
                }
            }
            // A length of zero or less skips the loop and returns an empty string.
            if (length > 0) {
                DecodeBuffer.index = offset + length - 2 + tableOffset + lengthFromTable;
                // The first character is firstCharSeed + charBias. Each later one adds ((entry +
                // delta) ^ mask) to the previous character, reading the table backward from the
                // start index. For example, a previous character of 97 and a term of 2 give 99.
                builder.append(DecodeBuffer.current = (char) (firstCharSeed + charBias));
                DecodeBuffer.previous = DecodeBuffer.current;
                DecodeBuffer.count = 1;
                while (DecodeBuffer.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecodeBuffer.index--];
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((byte) (value + delta) ^ mask));
                    } else {
                        short value = shortTable[DecodeBuffer.index--];
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((short) (value + delta) ^ mask));
                    }
                    builder.append(DecodeBuffer.current);
                    DecodeBuffer.previous = DecodeBuffer.current;
                    DecodeBuffer.count++;
                }
            }
            decoded = builder.toString();
        }
        return decoded;
    }

    @Override
    public boolean isFinished() {
        return saved;
    }

    @NonNull
    @Override
    public ScanResult2<Void, Void> processFrame(Bitmap bitmap, ScanBounds scanBounds) {
        // Each call replaces the kept bitmap, so only the latest frame survives. The empty result
        // carries no value, bounds or extra.
        photo = bitmap;

        return ScanResult2.empty();
    }

    @Override
    public void onSessionEvent(ScanSession session) {
        EventTracker.trackEvent(session, Event.VIDEO_SELFIE_POA_SCANNED);
    }

    @Override
    public void onReset() {
        // photo must already have been set by processFrame when this runs. saved becomes true only
        // after the save call returns.
        BitmapUtils.saveBitmapToFile(photo, session.getOutputDirectory(),
                decryptString((short) (ViewConfiguration.getDoubleTapTimeout() >> 16), 1285741010 - Color.rgb(0, 0, 0),
                        (byte) Color.alpha(0), 4 - (ViewConfiguration.getTapTimeout() >> 16), TextUtils.indexOf("", "", 0, 0) - 302545910).
                        intern());

        saved = true;
    }

    @Override
    public boolean canRetry() {
        // Retry depends solely on the local-items switch, which is the same one PollingScanStep
        // uses to pick its list.
        if (IncodeWelcome.getInstance().usesLocalIdItems()) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void subscribeToResults() {
        view.setHintVisible(true);
    }

    @Override
    public void runAfterCleanup(Runnable runnable) {
        // The hint is hidden before the callback runs, so whatever the callback shows next starts
        // without it.
        view.setHintVisible(false);
        runnable.run();
    }
}
