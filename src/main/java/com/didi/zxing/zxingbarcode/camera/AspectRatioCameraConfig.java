/*
 * Picks a CameraX aspect ratio for image analysis from the display's shape, once, in the
 * constructor. The screen's long-to-short edge ratio is compared with 4:3 and 16:9, and the closer
 * constant is stored. createImageAnalysis applies it to the builder before the base class builds,
 * while camera selection and preview keep the base behaviour.
 */
package com.didi.zxing.zxingbarcode.camera;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

/**
 * 相机配置：基于屏幕比例的相机配置
 * 根据屏幕比例选择 AspectRatio.RATIO_4_3 或 AspectRatio.RATIO_16_9 作为图像分析的宽高比
 */
public class AspectRatioCameraConfig extends CameraConfig {

    /**
     * One of AspectRatio.RATIO_4_3 or RATIO_16_9, fixed after construction.
     */
    private int aspectRatio;

    public AspectRatioCameraConfig(Context context) {
        configureAspectRatio(context);
    }

    private void configureAspectRatio(Context context) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Dividing max by min makes the ratio independent of orientation; for example, 720x1280
        // and 1280x720 both give about 1.778, which matches 16:9.
        float currentRatio = (float) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);

        //保留 4∶3 和 16∶9 常见比例，取二者中误差最小的一个
        if (Math.abs(currentRatio - 1.3333334F) < Math.abs(currentRatio - 1.7777778F)) {
            // Chosen only when strictly closer to 4:3, so a ratio exactly midway falls to 16:9.
            aspectRatio = AspectRatio.RATIO_4_3;
        } else {
            aspectRatio = AspectRatio.RATIO_16_9;
        }

        new StringBuilder().append("aspectRatio: ").append(aspectRatio);
    }

    @NonNull
    @Override
    public CameraSelector selectCamera(@NonNull CameraSelector.Builder builder) {
        //使用默认的相机选择器构建
        return super.selectCamera(builder);
    }

    @NonNull
    @Override
    public ImageAnalysis createImageAnalysis(@NonNull ImageAnalysis.Builder builder) {
        //设置图像分析的宽高比
        builder.setTargetAspectRatio(aspectRatio);
        // The ratio must be on the builder before this call, because the base only calls build().
        return super.createImageAnalysis(builder);
    }

    @NonNull
    @Override
    public Preview createPreview(@NonNull Preview.Builder builder) {
        //使用默认的预览构建
        return super.createPreview(builder);
    }
}
