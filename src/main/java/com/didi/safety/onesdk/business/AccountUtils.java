/*
 * A step that tells when it is done (the face flow's pre-guide request hands on to the guide
 * request through it).
 */
package com.didi.safety.onesdk.business;

public interface AccountUtils {
    void onFinish();
}
