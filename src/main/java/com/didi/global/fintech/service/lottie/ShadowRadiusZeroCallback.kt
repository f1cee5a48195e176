/*
 * Value callback that reports a drop-shadow radius of 0 on every frame, removing blur.
 */
package com.didi.global.fintech.service.lottie

import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback

/**
 * 阴影半径
 */
class ShadowRadiusZeroCallback : LottieValueCallback<Float>() {
    override fun getValue(frameInfo: LottieFrameInfo<Float>): Float {
        return 0f
    }
}
