/*
 * Analytics for the pictures that hybrid pages take or pick: how much the encoding shrank a
 * picture in a scene, and what result code a picture request ended with and how long its
 * base64 text was.
 */
package com.didiglobal.driver.core.support.util;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public final class ImageTrackUtils {

    private ImageTrackUtils() {
    }

    public static void trackCompressSize(int scene, long originSize, long compressedSize) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("scene", scene);
        attrs.put("origin_size", originSize);
        attrs.put("compress_size", compressedSize);
        OmegaSDKAdapter.trackEvent("gd_hybrid_image_compress_size", attrs);
    }

    public static void trackImageResult(int errorCode, String imageData) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("error_code", errorCode);
        attrs.put("image_length", imageData == null ? 0 : imageData.length());
        OmegaSDKAdapter.trackEvent("gd_hybrid_image_result", attrs);
    }
}
