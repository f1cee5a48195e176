/*
 * Stand-in for the video capture helper of the maker's face/OCR base SDK (dfbasesdk, absent); the
 * capture itself is native and not in this build, so the helper only holds its context, and
 * stopping a recording ends in an error (no clip is ever recorded).
 */
package com.didichuxing.dfbasesdk.video_capture;

import android.content.Context;

import recorder.RecordCallback;

public class VideoCaptureHelper {
    private final Context context;

    private VideoCaptureHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoCaptureHelper create(Context context) {
        return new VideoCaptureHelper(context);
    }

    public void stop(RecordCallback callback) {
        if (callback != null) {
            callback.onError(new IllegalStateException("no video is being recorded"));
        }
    }
}
