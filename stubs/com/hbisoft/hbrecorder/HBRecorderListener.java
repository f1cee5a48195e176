/*
 * Stand-in for HBRecorder's recording listener (com.hbisoft.hbrecorder, a screen-recording library
 * from JitPack, not served here), with the member names the identity SDK's copy was built against:
 * a when recording starts, HBRecorderOnError with the recorder's error code and message, c when
 * the recording is complete. The recorder itself is not in this build, so nothing calls them.
 */
package com.hbisoft.hbrecorder;

public interface HBRecorderListener {
    void a();

    void HBRecorderOnError(int errorCode, String reason);

    void c();
}
