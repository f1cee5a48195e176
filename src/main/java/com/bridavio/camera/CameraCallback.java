/*
 * Callback contract for a camera component: raw frame data, filled buffers with their width and
 * height, start and stop events, state changes carrying RecordFiles and SdkHost, and text
 * messages. Errors arrive on three separate methods, split by Exception versus Throwable.
 */
package com.bridavio.camera;

import android.hardware.Camera;

import com.didi.safety.onesdk.manager.RecordFiles;
import com.didi.safety.onesdk.SdkHost;

public interface CameraCallback {

    void onData(final byte[] data);

    void onError(final Exception e);

    void onStart();

    void onStop();

    void onBufferFilled(final byte[] data, final int width, final int height);

    void onStateChanged(final RecordFiles paths, final SdkHost host);

    void onFailure(final Throwable e);

    void onException(final Exception e);

    void onPreviewFrame(final byte[] data, final Camera camera);

    void onMessage(final String message);
}
