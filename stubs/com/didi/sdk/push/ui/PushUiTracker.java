/*
 * Stand-in for PushUiTracker, the on-screen push tracker of the maker's push SDK (absent), the
 * third TrackListener in ServiceRegistry. It shows nothing: every callback keeps the empty
 * behaviour of TrackListenerAdapter.
 */
package com.didi.sdk.push.ui;

import app.track.TrackListenerAdapter;

public class PushUiTracker extends TrackListenerAdapter {
}
