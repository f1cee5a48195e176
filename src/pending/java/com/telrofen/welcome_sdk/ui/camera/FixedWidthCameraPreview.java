/*
 * Lays out a camera view in fixed-width mode: the view fills the container's width, and its height
 * follows the preview aspect ratio, centred vertically. onLayout swaps the preview's width and
 * height for sideways display rotations and places cameraView. It then gives each layout listener
 * the container size and the oriented preview size, configures the camera controller with
 * FIXED_WIDTH scaling, and hands the offset from CameraFacing to the preview host. Its log format
 * strings are rebuilt at run time from character data by a private routine that runs under a
 * shared lock.
 */
package com.telrofen.welcome_sdk.ui.camera;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.telrofen.welcome_sdk.commons.utils.CameraFacing;
import com.telrofen.welcome_sdk.commons.utils.CameraSizeSelector;

import decoding.CipherState;

import io.reactivex.r_2;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class FixedWidthCameraPreview extends CameraPreview {

    private static int keyInt;
    private static int flowCounter = 1;
    private static long keyLong;
    private static int keyMask;
    private static char keyChar = '\u9a16';

    public FixedWidthCameraPreview(PreviewHost previewHost, CameraController2 cameraController2, Camera camera, r_2 reactiveSource,
                                   int i2, int i3, int i4, int i5, int i6, boolean z, int i7, int i8, boolean z2) {
        super(previewHost, cameraController2, camera, reactiveSource, i2, i3, i4, i5, i6, z, i7, i8, z2);
    }

    @Override
    protected void onLayout(int width, int height) {
        int i5 = flowCounter + 23;
        keyInt = i5 % 128;
        if (i5 % 2 != 0) {
            getChildCount();
            throw null;
        }
        // With no child views nothing is laid out, and listeners, controller and host are not
        // called.
        if (getChildCount() > 0) {
            keyInt = (flowCounter + 5) % 128;
            Timber.a(decodeLiteral((char) (TextUtils.lastIndexOf("", '0') + 1), "", View.getDefaultSize(0, 0), "", "").intern(), width, height);
            int i6 = this.previewSize.width;
            int i7 = this.previewSize.height;
            // Sideways orientation swaps the preview dimensions
            if (CameraSizeSelector.isSidewaysOrientation(this.displayRotation)) {
                keyInt = (flowCounter + 3) % 128;
                int i8 = this.previewSize.height;
                i7 = this.previewSize.width;
                i6 = i8;
            }
            // The view height scales the oriented preview height to the container width; integer
            // division rounds down. Example: width 1080 and preview 1280x720 with no swap gives
            // 720*1080/1280 = 607; after a sideways swap it gives 1280*1080/720 = 1920. A zero
            // preview dimension in i6 throws ArithmeticException here.
            int i9 = ((i7 * width) / i6);
            Timber.a(decodeLiteral((char) TextUtils.indexOf("", "", 0, 0), "", ImageFormat.getBitsPerPixel(0) + 1, "", "").intern(), width, i9, ((float) width) / ((float) i9));
            // The top and bottom edges centre the view vertically. Example: height 1920 and i9 607
            // give top 656 and bottom 1263. When i9 is taller than the container, top is negative
            // and the view runs past both edges.
            int i10 = (height - i9) / 2;
            int i11 = (height + i9) / 2;
            Timber.a(decodeLiteral((char) KeyEvent.getDeadChar(0, 0), "", -1 - TextUtils.lastIndexOf("", '0', 0, 0), "", "").intern(), 0, i10, width, i11);
            this.cameraView.layout(0, i10, width, i11);
            List<CameraPreview.LayoutListener> list = this.layoutListeners;
            if (list != null) {
                Iterator<CameraPreview.LayoutListener> it = list.iterator();
                while (it.hasNext()) {
                    int i12 = keyInt + 97;
                    flowCounter = i12 % 128;
                    if (i12 % 2 == 0) {
                        it.next().onLayoutChanged(width, height, i6, i7);
                        throw null;
                    } else {
                        it.next().onLayoutChanged(width, height, i6, i7);
                    }
                }
            }
            // The controller gets the raw preview size first, then the oriented size, so it can
            // tell whether a swap took place.
            this.cameraController.configure(this.previewSize.width, this.previewSize.height, i6, i7, CameraFacing.ScaleType.FIXED_WIDTH, this.orientation);
            Point d2 = CameraFacing.getPreviewOffset(i6, i7, width, height, CameraFacing.ScaleType.FIXED_WIDTH);
            this.previewHost.setPreviewBounds(d2.x, d2.y, i6, i7);
        }
    }

    // Decodes an obfuscated string literal
    private static String decodeLiteral(char separatorMask, String encodedText, int keyShift, String separator, String keyText) {
        // Each output char is built from a rolling state kept in copies of the key and separator
        // arrays. The shared CipherState fields are changed only while CipherState.lock is held.
        // keyText and separator must be non-null, with at least four chars each, because slots 0
        // to 3 are read.
        char[] keyChars;
        if (keyText != null) {
            keyChars = keyText.toCharArray();
        } else {
            keyChars = null;
        }
        char[] separatorChars;
        if (separator != null) {
            separatorChars = separator.toCharArray();
        } else {
            separatorChars = null;
        }
        char[] encodedChars;
        if (encodedText != null) {
            encodedChars = encodedText.toCharArray();
        } else {
            encodedChars = null;
        }
        char[] encoded = null;
        synchronized (CipherState.lock) {
            // The clones are the ones changed, so the arrays built from the arguments stay as they
            // were.
            char[] tempSeparatorChars = separatorChars.clone();
            char[] tempKeyChars = keyChars.clone();
            tempSeparatorChars[0] = (char) (separatorMask ^ tempSeparatorChars[0]);
            tempKeyChars[2] += (char) keyShift;
            int length = encodedChars.length;
            encoded = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                int index = CipherState.index;
                int i4 = (index + 2) % 4;
                int i5 = (index + 3) % 4;
                // Each step multiplies one separator slot by 32718, adds a key slot, and keeps the
                // value modulo 65535. The quotient becomes the next key slot and the remainder
                // replaces the separator slot, so each char depends on every step before it.
                int i6 = tempSeparatorChars[index % 4] * 32718;
                char keyPart = tempKeyChars[i4];
                char mixed = (char) ((i6 + keyPart) % 65535);
                CipherState.previous = mixed;
                tempKeyChars[i5] = (char) ((tempSeparatorChars[i5] * 32718 + keyPart) / 65535);
                tempSeparatorChars[i5] = mixed;
                int index2 = CipherState.index;
                // The mixed value is XORed with the input char and the three static key fields,
                // and the cast keeps only the low 16 bits.
                encoded[index2] = (char) (int) (mixed ^ encodedChars[index2] ^ keyLong ^ keyMask ^ keyChar);
                CipherState.index = index2 + 1;
            }
        }
        return new String(encoded);
    }
}
