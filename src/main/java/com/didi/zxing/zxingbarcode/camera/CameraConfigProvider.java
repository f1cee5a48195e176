/*
 * Chooses the camera configuration strategy from the screen's shortest edge in pixels. Screens at
 * most 720 get an aspect-ratio config, and larger ones get a target-resolution config whose short
 * edge is capped at 720 or 1080. Each is returned as an anonymous subclass whose selectCamera only
 * delegates to its parent.
 */
package com.didi.zxing.zxingbarcode.camera;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;

/**
 * 配置选择器：根据屏幕大小来区分是采用哪种相机配置策略
 */
public final class CameraConfigProvider {

    private CameraConfigProvider() {
        // Static-only holder, so any instantiation, including by reflection, fails.
        throw new AssertionError();
    }

    public static CameraConfig createConfig(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenShortestEdge = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

        //屏幕最短边 <= 720p 的手机，采用按比例选取相机配置
        if (screenShortestEdge <= 720) {
            return new AspectRatioCameraConfig(context) {
                @NonNull
                @Override
                public CameraSelector selectCamera(@NonNull CameraSelector.Builder builder) {
                    return super.selectCamera(builder);
                }
            };
        }

        //屏幕最短边 > 720p 的手机，采用按目标大小选取相机配置
        int maxEdge = screenShortestEdge > 1080 ? 1080 : 720;
        // For example, a 1080x2400 screen has shortest edge 1080, which is not above 1080, so it
        // gets maxEdge 720; a 1440x3200 screen gets 1080.
        return new TargetSizeCameraConfig(context, maxEdge) {
            @NonNull
            @Override
            public CameraSelector selectCamera(@NonNull CameraSelector.Builder builder) {
                return super.selectCamera(builder);
            }
        };
    }
}
