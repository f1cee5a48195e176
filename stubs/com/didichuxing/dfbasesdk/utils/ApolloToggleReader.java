/*
 * Stand-in for the helper registry of the maker's face/OCR base SDK (dfbasesdk, absent; it carries
 * this name there): it keeps the video capture helper the manager attaches.
 */
package com.didichuxing.dfbasesdk.utils;

import com.didichuxing.dfbasesdk.video_capture.VideoCaptureHelper;

public final class ApolloToggleReader {
    private static VideoCaptureHelper videoCapture;

    private ApolloToggleReader() {
    }

    public static void attach(VideoCaptureHelper helper) {
        videoCapture = helper;
    }
}
