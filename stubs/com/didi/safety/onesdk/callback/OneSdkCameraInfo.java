/*
 * Stand-in for OneSdk's camera information (absent beside its GlobalFppCallback): what
 * safety.callback.OneSdkCallback is told about the camera in use. The built code reads nothing
 * from it.
 */
package com.didi.safety.onesdk.callback;

public class OneSdkCameraInfo {
}
