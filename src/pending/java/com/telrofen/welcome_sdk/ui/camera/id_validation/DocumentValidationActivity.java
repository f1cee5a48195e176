/*
 * Sets up a fixed-width camera screen for capturing documents, built on ValidationActivity.
 * onCreate runs the parent setup and then sets the capture flags and timeouts, setCameraLayout
 * inflates the fixed-size camera layout, and adjustShutterMargin places the shutter button using
 * the screen size. getDocumentType builds its identifier through decodeString, which works under
 * the ArrayDecoderState lock.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType;

import java.nio.charset.StandardCharsets;

import SharedState.ArrayDecoderState;

public class DocumentValidationActivity extends ValidationActivity {
    // Bookkeeping counters updated on every call.
    private static int counter = 0;
    private static int toggle = 1;

    @Override
    public CameraPreviewType getPreviewType() {
        counter = (toggle + 115) % 128;
        CameraPreviewType cameraPreviewType = CameraPreviewType.FIXED_WIDTH;
        toggle = (counter + 101) % 128;
        return cameraPreviewType;
    }


    @Override
    public void adjustShutterMargin() {
        toggle = (counter + 1) % 128;
        // Height of a 720x1280 preview scaled to the current width
        int y = (int) (this.getScreenWidth() / 720.0F * 1280.0F);
        // The cast needs the shutter button's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnShutter.getLayoutParams();
        // Half the leftover height is the band below the preview, minus the button height, halved
        // again to centre the button in it. With width 1080, y is 1920; with height 2340 and a 100
        // px button, ((2340 - 1920) / 2 - 100) / 2 = 55. A negative result is clamped to 0.
        layoutParams.bottomMargin = Math.max((((getScreenHeight() - y) / 2) - layoutParams.height) / 2, 0);
        btnShutter.setLayoutParams(layoutParams);
        toggle = (counter + 53) % 128;
    }

    @Override
    public void setCameraLayout() {
        int i = counter + 31;
        toggle = i % 128;
        if (i % 2 == 0) {
            setContentView(R.layout.onboard_sdk_activity_fixed_size_camera);
            throw null;
        }
        setContentView(R.layout.onboard_sdk_activity_fixed_size_camera);
    }

    @Override
    public String getDocumentType() {
        toggle = (counter + 27) % 128;
        // The offset is 127 plus the group index packed into 0L; intern makes equal results share
        // one String instance.
        String str = decodeString(null, null, ExpandableListView.getPackedPositionGroup(0L) + 127, "").intern();
        int i = counter + 103;
        toggle = i % 128;
        if (i % 2 == 0) {
            int i2 = 36 / 0;
        }
        return str;
    }

    private static char[] decodeTable = {};
    private static boolean useStringSource = true;
    private static boolean useBytesSource = true;
    private static int start = 102;

    // Reads the chosen source back to front and maps each value through the decode table.
    private static String decodeString(int[] indices, String charsSource, int offset, String bytesSource) {
        // Output position i takes the source element at length - 1 - i, so out[0] comes from the
        // last element. Byte sources add offset before the table lookup, while char and int
        // sources subtract it; start is then subtracted from the table value.
        char[] out;
        byte[] bytes = bytesSource != null ? bytesSource.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] chars = charsSource != null ? charsSource.toCharArray() : null;
        // The loop index and length are static fields of ArrayDecoderState, so the lock keeps
        // concurrent calls from overwriting each other's position.
        synchronized (ArrayDecoderState.lock) {
            int keyOffset = start;
            // Bytes win whenever useBytesSource is true, chars are used only when it is false and
            // useStringSource is true, and the int array otherwise; the chosen source must be
            // non-null.
            if (useBytesSource) {
                out = new char[ArrayDecoderState.length = bytes.length];
                for (ArrayDecoderState.index = 0; ArrayDecoderState.index < ArrayDecoderState.length; ArrayDecoderState.index++) {
                    out[ArrayDecoderState.index] = (char) (decodeTable[bytes[ArrayDecoderState.length - 1 - ArrayDecoderState.index] + offset] - keyOffset);
                }
            } else if (useStringSource) {
                out = new char[ArrayDecoderState.length = chars.length];
                for (ArrayDecoderState.index = 0; ArrayDecoderState.index < ArrayDecoderState.length; ArrayDecoderState.index++) {
                    out[ArrayDecoderState.index] = (char) (decodeTable[chars[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - offset] - keyOffset);
                }
            } else {
                out = new char[ArrayDecoderState.length = indices.length];
                for (ArrayDecoderState.index = 0; ArrayDecoderState.index < ArrayDecoderState.length; ArrayDecoderState.index++) {
                    out[ArrayDecoderState.index] = (char) (decodeTable[indices[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - offset] - keyOffset);
                }
            }
            return new String(out);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int i = counter + 103;
        toggle = i % 128;
        if (i % 2 == 0) {
            super.onCreate(savedInstanceState);
            setCaptureModeEnabled(true);
            setLongTimeout(22407);
            setShortTimeout(17237);
            setValidationEnabled(true);
            counter = (toggle + 45) % 128;
            return;
        }
        // The parent setup runs first, then capture mode is turned off, the long and short
        // timeouts are set to 3000 and 2000, and validation is turned on.
        super.onCreate(savedInstanceState);
        setCaptureModeEnabled(false);
        setLongTimeout(3000);
        setShortTimeout(2000);
        setValidationEnabled(true);
        counter = (toggle + 45) % 128;
    }
}
