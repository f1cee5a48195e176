/*
 * Identity SDK: outcome of the video selfie - its code, the error when it failed, and the recorded
 * files (main video, second to sixth parts), each null when it was not kept (written from
 * VideoSelfieActivity, which rebuilds the result with the paths that exist).
 */
package com.telrofen.welcome_sdk.results

data class VideoSelfieResult @JvmOverloads constructor(
    val code: ResultCode,
    override val error: Throwable? = null,
    val videoPath: String? = null,
    val secondaryPath: String? = null,
    val thirdPath: String? = null,
    val fourthPath: String? = null,
    val fifthPath: String? = null,
    val sixthPath: String? = null
) : BaseResult(code, error)
