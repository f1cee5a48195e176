/*
 * An item of a time-ordered track queue (TrackPointQueue, TrackUtils.removeExpired): it carries the
 * time it was taken and says whether it has expired at a given time, so queues can drop expired
 * items from their head.
 */
package com.didichuxing.tracklib.model;

public interface ExpirableItem {
    long getTimeStamp();

    boolean isExpire(long now);
}
