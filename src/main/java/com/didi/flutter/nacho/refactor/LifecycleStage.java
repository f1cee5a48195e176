/*
 * The lifecycle stages a container page goes through, in order; a page counts as active from
 * ON_START to ON_PAUSE (strictly between ON_CREATE and ON_STOP).
 */
package com.didi.flutter.nacho.refactor;

public enum LifecycleStage {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
