/*
 * Names the kinds of thread an init job can run on, and turns a configured string back into one of
 * them.
 */
package com.didiglobal.driver.core.init;

import java.util.Objects;

public enum InitThread {
    /**
     * main 线程
     */
    MAIN,

    /**
     * 异步线程池中
     */
    ASYNC,

    /**
     * background 线程
     */
    BACKGROUND,
    ;

    /**
     * The match is exact and case-sensitive. Null, empty or unknown text returns null, and the
     * wrapper then falls back to the job's own thread.
     */
    public static InitThread getInitThread(String thread) {
        for (InitThread value : InitThread.values()) {
            if (Objects.equals(thread, value.name())) {
                return value;
            }
        }
        return null;
    }
}
