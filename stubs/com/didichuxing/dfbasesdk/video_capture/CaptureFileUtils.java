/*
 * Stand-in for the face SDK's capture file helper (com.didichuxing.dfbasesdk.video_capture, the
 * maker's, not served by any registry), written from GLSurfaceRecorder's call: the folder of a
 * capture's files, by its relative name under the app's cache (not created here).
 */
package com.didichuxing.dfbasesdk.video_capture;

import android.content.Context;

import java.io.File;

public final class CaptureFileUtils {
    private CaptureFileUtils() {
    }

    public static File getDir(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
