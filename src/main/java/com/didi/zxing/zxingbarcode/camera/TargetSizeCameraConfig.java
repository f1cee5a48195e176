/*
 * Computes a target analysis resolution from the display in the constructor and applies it in
 * createImageAnalysis. The short edge is the screen's short edge capped at maxEdge, which defaults
 * to 1080. The long edge is that value times 4/3 or 16/9, whichever lies closer to the screen's
 * own ratio, rounded to the nearest pixel. Screen orientation decides whether the long edge
 * becomes the width or the height of the Size.
 */
package com.didi.zxing.zxingbarcode.camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

/**
 * 相机配置：基于屏幕目标大小的相机配置
 * 方案说明：
 *   * 1. 计算目标分辨率（默认最短边1080p)
 *   * 2. 调整比例使得便于和3:4或9:16相匹配
 */

public class TargetSizeCameraConfig extends CameraConfig {

    /**
     * Set once by computeTargetSize; portrait screens give a taller-than-wide Size and all others
     * a wider-than-tall one.
     */
    private Size targetSize;

    public TargetSizeCameraConfig(Context context) {
        this(context, 1080);
    }

    public TargetSizeCameraConfig(Context context, int maxEdge) {
        computeTargetSize(context, maxEdge);
    }

    private void computeTargetSize(Context context, int maxEdge) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // A square screen, with width equal to height, takes the else branch and gets a landscape
        // Size.
        if (screenWidth < screenHeight) {
            //长边与短边之比
            float currentRatio = (float) screenHeight / screenWidth;

            //短边，不超过 maxEdge
            int shortEdge = Math.min(screenWidth, maxEdge);

            //保留 4∶3 和 16∶9 常见比例，取二者中误差最小的一个分辨率
            if (Math.abs(currentRatio - 1.3333334F) < Math.abs(currentRatio - 1.7777778F)) {
                targetSize = new Size(shortEdge, Math.round(shortEdge * 1.3333334F));
            } else {
                // For example, a 1080x2400 portrait screen with maxEdge 720 has ratio about 2.22,
                // which is nearer 16:9, so targetSize becomes 720x1280 because
                // round(720*1.7777778) is 1280.
                targetSize = new Size(shortEdge, Math.round(shortEdge * 1.7777778F));
            }
        } else {
            //短边，不超过 maxEdge
            int shortEdge = Math.min(screenHeight, maxEdge);

            //长边与短边之比
            float currentRatio = (float) screenWidth / screenHeight;
            if (Math.abs(currentRatio - 1.3333334F) < Math.abs(currentRatio - 1.7777778F)) {
                // For example, a 1024x768 landscape screen with maxEdge 1080 keeps short edge 768
                // and ratio 1.333, giving 1024x768.
                targetSize = new Size(Math.round(shortEdge * 1.3333334F), shortEdge);
            } else {
                targetSize = new Size(Math.round(shortEdge * 1.7777778F), shortEdge);
            }
        }


        new StringBuilder().append("targetSize: ").append(targetSize);

    }

    @NonNull
    @Override
    public CameraSelector selectCamera(@NonNull CameraSelector.Builder builder) {
        //使用默认的相机选择器构建即可
        return super.selectCamera(builder);
    }

    @NonNull
    @Override
    public ImageAnalysis createImageAnalysis(@NonNull ImageAnalysis.Builder builder) {
        //设置图像分析的目标分辨率
        builder.setTargetResolution(targetSize);
        // The resolution must be on the builder before the base calls build().
        return super.createImageAnalysis(builder);
    }

    @NonNull
    @Override
    public Preview createPreview(@NonNull Preview.Builder builder) {
        //使用默认的预览构建即可
        return super.createPreview(builder);
    }

}
