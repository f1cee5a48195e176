/*
 * Which app the tracker runs in, as the host's ITrackerContext tells it. The track library tells
 * only the hitchhiking app apart (its driver keys carry a "C" prefix for business type 259).
 */
package com.didichuxing.tracklib;

public enum AppSource {
    DIDI_HITCHHIKING
}
