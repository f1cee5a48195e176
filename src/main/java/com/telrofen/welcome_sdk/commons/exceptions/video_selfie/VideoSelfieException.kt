/*
 * Open base exception for video-selfie errors, with an optional message.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import androidx.annotation.Keep

@Keep
open class VideoSelfieException(message: String?) : Exception(message)
