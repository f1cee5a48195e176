/*
 * Stand-in for HBRecorder's recording listener under its obfuscated name d_2 (see
 * HBRecorderListener): a on start, b with an error code and message, c on completion. The
 * recorder itself is not in this build, so nothing calls them.
 */
package com.hbisoft.hbrecorder;

public interface d_2 {
    void a();

    void b(int errorCode, String reason);

    void c();
}
