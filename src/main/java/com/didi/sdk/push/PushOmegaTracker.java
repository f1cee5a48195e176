/*
 * Forwards each available-rate tracking event to the analytics adapter as a map under a fixed
 * event name; other callbacks keep the inherited behavior.
 */
package com.didi.sdk.push;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import serviceannotation.ServiceAlias;
import app.track.AvailableRateEvent;
import app.track.TrackListenerAdapter;

@ServiceAlias
public class PushOmegaTracker extends TrackListenerAdapter {
    @Override
    public void onTrackAvailableRateEvent(AvailableRateEvent e) {
        OmegaSDKAdapter.trackEvent("push_summary_driver", e.toMap());
    }
}
