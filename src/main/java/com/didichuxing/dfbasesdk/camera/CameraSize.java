/*
 * Declares a width and height pair that implementations report as ints.
 */
package com.didichuxing.dfbasesdk.camera;

public interface CameraSize {

    int getWidth();

    int getHeight();
}
