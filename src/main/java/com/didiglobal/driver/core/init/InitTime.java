/*
 * Lists the startup phases at which init jobs run, and turns a configured string back into one of
 * those phases.
 */
package com.didiglobal.driver.core.init;

import java.util.Objects;

public enum InitTime {
    /**
     * 在InitManager.init中执行
     */
    ON_APPLICATION_ATTACH,

    /**
     * 在InitManager.onApplicationCreate中执行
     */
    ON_APPLICATION_CREATE,

    /**
     * Application.onCreate之后
     */
    AFTER_APPLICATION_CREATED,

    /**
     * Activity.onCreate方法中执行
     */
    ON_ACTIVITY_CREATED,
    ;

    /**
     * The match is exact and case-sensitive. Null or unknown text gives null, so the job's own
     * phase is used instead.
     */
    public static InitTime getInitTime(String time) {
        for (InitTime value : InitTime.values()) {
            if (Objects.equals(time, value.name())) {
                return value;
            }
        }
        return null;
    }
}
