/*
 * Media mode of a DRTC session: audio and video (Standard), one of them only, no video, or a SIP
 * voice call.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DrtcMode {
    Standard,
    OnlyAudio,
    OnlyVideo,
    NoVideo,
    SIPVOIP
}
