/*
 * Stand-in for the video capture helper of the maker's face/OCR base SDK (dfbasesdk, absent); the
 * capture itself is native and not in this build, so the helper only holds its context.
 */
package com.didichuxing.dfbasesdk.video_capture;

import android.content.Context;

public class VideoCaptureHelper {
    private final Context context;

    private VideoCaptureHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoCaptureHelper create(Context context) {
        return new VideoCaptureHelper(context);
    }
}
