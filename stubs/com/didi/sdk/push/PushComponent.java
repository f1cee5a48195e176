/*
 * Stand-in for PushComponent of the maker's push SDK (absent), the base of PushBaseEntity, which
 * ServiceRegistry binds as a TrackListener and as the PushEntityProvider. Every tracking callback
 * keeps the empty behaviour of TrackListenerAdapter; PushEntityProvider asks nothing.
 */
package com.didi.sdk.push;

import app.push.PushEntityProvider;
import app.track.TrackListenerAdapter;

public class PushComponent extends TrackListenerAdapter implements PushEntityProvider {
}
