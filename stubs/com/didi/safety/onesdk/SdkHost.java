/*
 * Stand-in for OneSdk's recording host (com.didi.safety.onesdk.SdkHost, absent): the camera
 * settings a recording runs with, which com.bridavio.camera.CameraCallback hands on with the
 * recorded files when the recording state changes. The built code reads nothing from it.
 */
package com.didi.safety.onesdk;

public class SdkHost {
}
