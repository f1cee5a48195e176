/*
 * Declares activation state, release, attachment check and a string identifier for a hosted
 * Flutter view.
 */
package com.didi.flutter.nacho.refactor;

public interface FlutterViewHost {
    void setActive(boolean active);

    boolean isActive();

    void release();

    boolean isAttached();

    String getIdentifier();
}
