/*
 * Holds two counters only; loading the class sets them to 1 and 44.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

class FaceStateSwitchMap {
    private static int flowCounter = 1;
    private static int flowState;

    static {
        flowCounter = (flowState + 1) % 128;
        flowState = (flowCounter + 43) % 128;
    }
}
