/*
 * Default CameraX configuration hooks: each method takes a builder and returns its build() result
 * unchanged. Subclasses adjust the builder first and then delegate here. CaptureManager calls all
 * three before binding preview and analysis to a lifecycle.
 */
package com.didi.zxing.zxingbarcode.camera;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

public class CameraConfig {

    /**
     * 配置 CameraSelector
     * 子类可以重写此方法以自定义相机选择策略
     *
     * @param builder CameraSelector.Builder
     * @return 配置好的 CameraSelector
     */
    @NonNull
    public CameraSelector selectCamera(@NonNull CameraSelector.Builder builder) {
        return builder.build();
    }

    /**
     * 配置 ImageAnalysis
     * 子类可以重写此方法以自定义图像分析配置
     *
     * @param builder ImageAnalysis.Builder
     * @return 配置好的 ImageAnalysis
     */
    @NonNull
    public ImageAnalysis createImageAnalysis(@NonNull ImageAnalysis.Builder builder) {
        return builder.build();
    }

    /**
     * 配置 Preview
     * 子类可以重写此方法以自定义预览配置
     *
     * @param builder Preview.Builder
     * @return 配置好的 Preview
     */
    @NonNull
    public Preview createPreview(@NonNull Preview.Builder builder) {
        return builder.build();
    }
}
