/*
 * Stand-in for PushComponent of the maker's push SDK (absent), the base of PushBaseEntity, which
 * ServiceRegistry binds as a TrackListener. Every tracking callback keeps the empty behaviour of
 * TrackListenerAdapter.
 */
package com.didi.sdk.push;

import app.track.TrackListenerAdapter;

public class PushComponent extends TrackListenerAdapter {
}
