/*
 * Base for location checkers that also act as a jolt-warning listener. Each warning is passed on
 * to another listener, which is held in a protected field that subclasses may replace.
 */
package com.didichuxing.tracklib.checker.location;

import com.didichuxing.tracklib.checker.LocationCheckerBase;
import com.didichuxing.tracklib.model.Location;

import runtime.JoltWarnListener;

/**
 * Location checker that forwards jolt warnings to a delegate.
 */
public abstract class DelegatingLocationChecker extends LocationCheckerBase<Location> implements JoltWarnListener {

    protected JoltWarnListener delegate;

    public DelegatingLocationChecker(JoltWarnListener delegate){
        this.delegate = delegate;
    }

    @Override
    public void onJoltWarn(String uuid, String poi, int location, int noLane) {
        // With no delegate the warning is dropped silently.
        if(delegate != null)
            delegate.onJoltWarn(uuid, poi, location, noLane);
    }

}
