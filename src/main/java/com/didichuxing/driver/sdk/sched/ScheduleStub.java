/*
 * Declares an empty final class with no members of its own.
 */
package com.didichuxing.driver.sdk.sched;

public final class ScheduleStub {
}
