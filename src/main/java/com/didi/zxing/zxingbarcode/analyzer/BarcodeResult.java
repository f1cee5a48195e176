/*
 * Wraps one decoded barcode together with the image it came from. That image is either a camera
 * frame held as NV21 bytes plus FrameMetadata, or a Bitmap whose metadata is built from its size
 * with rotation 0. SourceType records which constructor was used. getBitmap converts camera bytes
 * lazily on first call and caches the Bitmap, and width and height are reported with the frame
 * rotation taken into account.
 */
package com.didi.zxing.zxingbarcode.analyzer;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.dqr.DecodeResult;
import com.didi.zxing.zxingbarcode.camera.FrameMetadata;

import imaging.ImageConverter;

/**
 * 二维码解析结果
 */

public class BarcodeResult {
    /**
     * Set by the constructor: CAMERA for the byte-array form, IMAGE for the Bitmap form.
     */
    private SourceType sourceType;

    private byte[] imageData;
    private int imageFormat; //仅NV21

    private Bitmap bitmap;

    private FrameMetadata frameMetadata;
    private DecodeResult decodeResult;

    public BarcodeResult(
            @NonNull byte[] imageData,
            int imageFormat,  //仅NV21
            @NonNull FrameMetadata frameMetadata,
            @NonNull DecodeResult decodeResult) {

        this.imageData = imageData;
        this.imageFormat = imageFormat;
        this.frameMetadata = frameMetadata;
        this.decodeResult = decodeResult;
        this.sourceType = SourceType.CAMERA;
    }

    public BarcodeResult(
            @NonNull Bitmap bitmap,
            @NonNull DecodeResult decodeResult) {

        this.bitmap = bitmap;
        this.decodeResult = decodeResult;
        this.frameMetadata = new FrameMetadata(bitmap.getWidth(), bitmap.getHeight(), 0);
        this.imageData = null;
        // -1 marks the absence of frame bytes; getBitmap never reaches the format check for this
        // form because the bitmap field is already set.
        this.imageFormat = -1;
        this.sourceType = SourceType.IMAGE;
    }

    @Nullable
    public Bitmap getBitmap() {
        if (this.bitmap != null) {
            return this.bitmap;
        }

        // Any format other than NV21 throws, even when imageData is null.
        if (imageFormat == ImageFormat.NV21) {
            if (imageData != null) {
                // Cached in the field so the conversion runs at most once per result.
                this.bitmap = ImageConverter.nv21ToBitmap(imageData, frameMetadata);
            }
        } else {
            throw new IllegalArgumentException("only support ImageFormat.NV21 for now.");
        }

        return this.bitmap;
    }

    public int getWidth() {
        // Rotation 0 or 180 yields the frame width, and 90 or 270 yields the frame height. For
        // example, a 1280x720 frame reports width 1280 at rotation 0 and 720 at rotation 90.
        return frameMetadata.getRotation() % 180 == 0 ? frameMetadata.getWidth() : frameMetadata.getHeight();
    }

    public int getHeight() {
        // Mirror of getWidth: a 1280x720 frame reports height 720 at rotation 0 and 1280 at
        // rotation 90.
        return frameMetadata.getRotation() % 180 == 0 ? frameMetadata.getHeight() : frameMetadata.getWidth();

    }

    @NonNull
    public DecodeResult getDecodeResult() {
        return this.decodeResult;
    }

    public String getText() {
        return decodeResult.getText();
    }

    public enum SourceType {
        CAMERA,
        IMAGE
    }
}
