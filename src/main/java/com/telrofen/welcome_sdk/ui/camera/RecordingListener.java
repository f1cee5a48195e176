/*
 * Receives HBRecorder callbacks for camera recording, but every callback is empty, so errors and
 * other events are ignored.
 */
package com.telrofen.welcome_sdk.ui.camera;

import com.hbisoft.hbrecorder.HBRecorderListener;

class RecordingListener implements HBRecorderListener {
    @Override
    public void a() {

    }

    @Override
    public void HBRecorderOnError(int i, String s) {

    }

    @Override
    public void c() {

    }
}
