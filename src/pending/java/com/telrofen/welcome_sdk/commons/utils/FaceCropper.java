/*
 * Derives a square crop box around a face from two eye positions, cuts that box out of an optional
 * source bitmap, and grades the box as too close, too small or acceptable. The constructor does
 * all the geometry and cropping once and stores the results in fields that the getters,
 * validateFace and recycle only read or release. Log messages come from cropper_static_decode,
 * which works on BlockCipher's static fields while holding BlockCipher.lock. The two static
 * counters are shared by every instance.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.util.Arrays;

import cipher.BlockCipher;
import timber.log.Timber;

public final class FaceCropper {
    private boolean initialized;
    private boolean hasBitmap;

    private float leftEyeX, leftEyeY, rightEyeX, rightEyeY;
    private float eyeDeltaX, eyeDeltaY, eyeDistance;
    private float referenceSize, faceSize;
    private float anchorX, anchorY;
    private float cropLeft, cropTop, cropWidth, cropHeight;
    /**
     * Stay 0 when no source bitmap is given, which makes validateFace treat any crop box of
     * positive width as out of bounds.
     */
    private int sourceWidth, sourceHeight;

    /**
     * Integer copy of the float crop box; the casts truncate toward zero, so a left edge of -3.7
     * becomes -3.
     */
    private Rect cropRect;
    private Bitmap croppedBitmap;
    private static int rotationCount = 1;
    private static int rotationIndex;
    private static int[] cropper_offset = {};

    public FaceCropper(FaceProcessingUtils.FaceLandmarksState fa, Bitmap src) {
        rightEyeX = fa.rightEye.x;
        rightEyeY = fa.rightEye.y;
        leftEyeX = fa.leftEye.x;
        leftEyeY = fa.leftEye.y;
        eyeDeltaX = rightEyeX - leftEyeX;
        eyeDeltaY = rightEyeY - leftEyeY;
        eyeDistance = (float) Math.sqrt(eyeDeltaX * eyeDeltaX + eyeDeltaY * eyeDeltaY);
        // The eye distance is taken as 0.3849 of the face size; for a right eye at (300, 400) and
        // a left eye at (261.51, 400), eyeDistance is 38.49 and faceSize is 100.
        referenceSize = eyeDistance / 0.3849f;
        faceSize = referenceSize;
        // The face box's top-left corner sits 0.3075 and 0.397 face sizes left of and above the
        // right eye, in the example at (269.25, 360.3).
        anchorX = rightEyeX - 0.3075f * faceSize;
        anchorY = rightEyeY - 0.397f * faceSize;
        // Crop box is 1.2 times the face box, centred on it
        cropWidth = 1.2f * faceSize;
        cropHeight = 1.2f * faceSize;
        // Half the 20 percent margin goes on each side: width 120, left 269.25 - 10 = 259.25, top
        // 350.3, giving Rect(259, 350, 379, 470).
        cropLeft = anchorX - (cropWidth - faceSize) / 2;
        cropTop = anchorY - (cropHeight - faceSize) / 2;
        cropRect = new Rect((int) cropLeft, (int) cropTop, (int) (cropLeft + cropWidth), (int) (cropTop + cropHeight));
        initialized = true;
        if (src != null) {
            hasBitmap = true;
            sourceWidth = src.getWidth();
            sourceHeight = src.getHeight();
            // Null when the crop box does not lie wholly inside the source, because cropBitmap
            // refuses such boxes.
            croppedBitmap = cropBitmap(src, (int) cropLeft, (int) cropTop, (int) cropWidth, (int) cropHeight);

        }
    }


    /**
     * Reads the ints two at a time, splits each pair into four 16-bit chars, runs sixteen Feistel
     * rounds with keys expanded from a clone of cropper_offset, writes four output chars per pair
     * and returns the first length of them. BlockCipher.count is the loop index as well as shared
     * static state, so the whole loop runs under the lock.
     */
    private static String cropper_static_decode(int[] original, int length) {
        synchronized (BlockCipher.lock) {
            char[] decoded = new char[4];
            char[] result = new char[original.length << 1];
            int[] keys = cropper_offset.clone();
            BlockCipher.count = 0;
            while (BlockCipher.count < original.length) {
                decoded[0] = (char) (original[BlockCipher.count] >> 16);
                decoded[1] = (char) original[BlockCipher.count];
                decoded[2] = (char) (original[BlockCipher.count + 1] >> 16);
                decoded[3] = (char) original[BlockCipher.count + 1];
                BlockCipher.left = decoded[0] << 16 | decoded[1];
                BlockCipher.right = decoded[2] << 16 | decoded[3];
                BlockCipher.expandKey(keys);
                for (int i = 0; i < 16; i++) {
                    BlockCipher.left ^= keys[i];
                    BlockCipher.right ^= BlockCipher.roundFunction(BlockCipher.left);
                    int tmp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = tmp;
                }
                int tmp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = tmp;
                BlockCipher.right ^= keys[16];
                BlockCipher.left ^= keys[17];
                decoded[0] = (char) (BlockCipher.left >>> 16);
                decoded[1] = (char) BlockCipher.left;
                decoded[2] = (char) (BlockCipher.right >>> 16);
                decoded[3] = (char) BlockCipher.right;
                BlockCipher.expandKey(keys);
                result[BlockCipher.count << 1] = decoded[0];
                result[(BlockCipher.count << 1) + 1] = decoded[1];
                result[(BlockCipher.count << 1) + 2] = decoded[2];
                result[(BlockCipher.count << 1) + 3] = decoded[3];
                BlockCipher.count += 2;
            }
            return new String(result, 0, length);
        }
    }

    /**
     * Logs a warning when the cropper has no source bitmap and returns croppedBitmap as it is, so
     * callers must handle null.
     */
    public final Bitmap getCroppedBitmap() {
        rotationCount = (rotationIndex + 101) % 128;
        if (!initialized) {
            float minVolume = AudioTrack.getMinVolume();
            Timber.k(cropper_static_decode(new int[]{}, (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 70).intern());
            rotationCount = (rotationIndex + 85) % 128;
        } else if (!hasBitmap) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Timber.k(cropper_static_decode(new int[]{}, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 54).intern());
        }
        return croppedBitmap;
    }

    /**
     * Refuses, with a log entry, any box that starts at a negative coordinate or runs past the
     * source's right or bottom edge; otherwise copies the box into a new bitmap with the source's
     * config.
     */
    private static Bitmap cropBitmap(Bitmap src, int left, int top, int width, int height) {
        int step = rotationIndex + 37;
        rotationCount = step % 128;
        if (step % 2 == 0) throw null;
        if (left >= 0 && top >= 0 && left + width <= src.getWidth()) {
            rotationIndex = (rotationCount + 1) % 128;
            if (top + height <= src.getHeight()) {
                Bitmap resultImage = Bitmap.createBitmap(
                        width, height, src.getConfig());
                // Past the bounds guard left is non-negative and the box fits, so xOffset is 0 and
                // bitmapWidth and bitmapHeight equal width and height.
                int xOffset = Math.abs(Math.min(0, left));
                int bitmapWidth = width - Math.abs(Math.min(0, src.getWidth() - (left + width)));
                int bitmapHeight = height - Math.abs(Math.min(0, src.getHeight() - (top + height)));
                if ((bitmapWidth > 0) && (bitmapHeight > 0)) {
                    int depth = resultImage.getWidth() * resultImage.getHeight();
                    int[] argb = new int[depth];
                    Arrays.fill(argb, 0x80000001);
                    // Copies the source region into argb row by row, using the result's width as
                    // stride, before the whole array is written into resultImage.
                    src.getPixels(argb, xOffset, resultImage.getWidth(), left, top, bitmapWidth, bitmapHeight);
                    resultImage.setPixels(argb, 0, resultImage.getWidth(), 0, 0, resultImage.getWidth(), resultImage.getHeight());
                }
                step = rotationIndex + 45;
                rotationCount = step % 128;
                if (step % 2 == 0) throw null;
                return resultImage;
            }
        }
        Timber.a(cropper_static_decode(new int[]{}, TextUtils.indexOf("", "") + 15).intern());
        return null;
    }

    /**
     * Bounds are checked before size, so a box that is both out of bounds and small reports
     * FACE_TOO_CLOSE; the bounds test uses the untruncated floats.
     */
    public final FaceProcessingUtils.FaceProcessingState validateFace() {
        int step = rotationCount + 105;
        rotationIndex = step % 128;
        if (step % 2 != 0) throw null;
        if (!hasBitmap) {
            Timber.k(cropper_static_decode(new int[0], TextUtils.getTrimmedLength("") + 63).intern());
        }
        if (cropLeft < 0 ||
                cropTop < 0 ||
                cropLeft + cropWidth > sourceWidth ||
                cropTop + cropHeight > sourceHeight) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Timber.a(cropper_static_decode(new int[0], (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 13).intern());
            FaceProcessingUtils.FaceProcessingState state = FaceProcessingUtils.FaceProcessingState.FACE_TOO_CLOSE;
            step = rotationCount + 107;
            rotationIndex = step % 128;
            if (step % 2 != 0) throw null;
            return state;
        }
        // A crop width of 270 means a face size of 225 and an eye distance of about 86.6 pixels,
        // the smallest that passes.
        if (cropWidth < 270) {
            Timber.a(cropper_static_decode(new int[0], View.resolveSize(0, 0) + 12).intern());
            return FaceProcessingUtils.FaceProcessingState.INSUFFICIENT_FACE_SIZE;
        }
        return FaceProcessingUtils.FaceProcessingState.FACE_DETECTED;
    }


    /**
     * Guards against recycling twice; croppedBitmap is not cleared, so getCroppedBitmap still
     * returns the recycled bitmap afterwards.
     */
    public final void recycle() {
        rotationIndex = (rotationCount + 123) % 128;
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            rotationCount = (rotationIndex + 29) % 128;
            croppedBitmap.recycle();
        }
    }

    /**
     * Hands out the stored Rect itself, so a caller that changes it also changes what later
     * callers get.
     */
    public final Rect getCropRect() {
        int step = rotationIndex = (rotationCount + 87) % 128;
        Rect rect = cropRect;
        step += 73;
        rotationCount = step % 128;
        if (step % 2 == 0) throw null;
        return rect;
    }
}
