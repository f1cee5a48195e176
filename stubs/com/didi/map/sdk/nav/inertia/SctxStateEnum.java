/*
 * Stand-in for the navigation SDK's share-track state (sctx) enum, absent beside its MatchPointType:
 * the state map.nav's SctxStateInfo carries to its listener. The app names no state.
 */
package com.didi.map.sdk.nav.inertia;

public enum SctxStateEnum {
}
