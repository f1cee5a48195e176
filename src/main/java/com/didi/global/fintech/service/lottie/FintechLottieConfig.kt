/*
 * Holds per-business Lottie settings parsed from snake_case JSON keys; every flag is an Int
 * defaulting to 0.
 */
package com.didi.global.fintech.service.lottie

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FintechLottieConfig(
    @SerializedName("async_enable")
    val asyncEnable: Int = 0,
    @SerializedName("shadow_enable")
    val shadowEnable: Int = 0,
    @SerializedName("render_mode")
    val renderMode: Int = 0,
    @SerializedName("is_adapt")
    val isAdapt: Int = 0
) : Serializable
