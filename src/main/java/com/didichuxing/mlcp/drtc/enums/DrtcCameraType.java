/*
 * Which camera a DRTC session's video uses; MediaConfig starts with the front one.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DrtcCameraType {
    FrontFace
}
