/*
 * Stand-in for the renamed 3-D Secure SDK's tracker of a challenge screen's life cycle (not in the
 * repository): the state the screen is in, which tells whether it is in front.
 */
package com.brirara;

import android.app.Activity;

public final class ActivityLifecycleTracker {
    public enum State { CREATED, RESUMED, PAUSED, STOPPED, DESTROYED }

    private final Activity activity;
    private State state;

    public ActivityLifecycleTracker(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreated(Activity created) {
        state = State.CREATED;
    }

    public void onActivityResumed() {
        state = State.RESUMED;
    }

    public void onActivityPaused() {
        state = State.PAUSED;
    }

    public void onActivityStopped() {
        state = State.STOPPED;
    }

    public void onActivityDestroyed() {
        state = State.DESTROYED;
    }

    /** A finishing screen counts as destroyed. */
    public void updateState() {
        if (activity.isFinishing()) {
            state = State.DESTROYED;
        }
    }

    public State getState() {
        return state;
    }
}
