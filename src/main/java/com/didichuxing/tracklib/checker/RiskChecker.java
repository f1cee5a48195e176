/*
 * A risk check fed with one kind of subject (a location fix, a sensor frame): the tracker gives it
 * its configuration, hands it each subject of the data types it accepts (a bit mask, getType) while
 * it is enabled, and stops it at the end of the trip. getLevel orders the checks.
 */
package com.didichuxing.tracklib.checker;

import androidx.annotation.NonNull;

public interface RiskChecker<T> {
    void setConfig(CheckerConfig config);

    void onStop();

    void onData(@NonNull T subject);

    boolean isEnabled();

    boolean acceptsType(int type);

    int getType();

    int getLevel();
}
