/*
 * Receives the network quality grade of each NetworkHelper detection run.
 */
package com.didichuxing.mlcp.drtc.interfaces;

import com.didichuxing.mlcp.drtc.enums.NetworkQosLevel;

public interface DetectCallback {
    void onDetectResult(NetworkQosLevel level);
}
