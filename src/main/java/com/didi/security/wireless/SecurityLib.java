/*
 * The security library's native entry (its native part is not in this build, so a call fails with
 * UnsatisfiedLinkError; the face presenter catches it): the open file descriptors of a kind.
 */
package com.didi.security.wireless;

public final class SecurityLib {
    private SecurityLib() {
    }

    public static native String nativeGetFdInfo(String type);
}
