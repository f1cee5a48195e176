/*
 * The priority of a voice task. getValue is the code the push messages carry (0 manual, 1
 * navigation, 2 push message, 3 order, 4 high-priority push message), which also indexes the
 * work thread's state table; a higher value plays first. INVALID (-1) marks a task with nothing to
 * play or an unknown code, and the task manager drops it.
 */
package com.didichuxing.driver.sdk.tts;

public enum Priority {
    INVALID(-1),
    MANUAL(0),
    NAVI(1),
    PUSH_MSG(2),
    ORDER(3),
    PUSH_MSG_HP(4);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The priority with this code; INVALID for an unknown code. */
    public static Priority fromInt(int value) {
        for (Priority priority : values()) {
            if (priority.value == value) {
                return priority;
            }
        }
        return INVALID;
    }
}
