/*
 * Stand-in for ApolloHawaii of the maker's map SDK (com.didi.map.common, not available): the map
 * SDK's remote switches as the navigation view reads them. They would come from the SDK's remote
 * config, which is not reached, so each keeps its off value: IS_RENDER_DROP_FRAME (the renderer
 * drops more frames during navigation).
 */
package com.didi.map.common;

public final class ApolloHawaii {
    public static boolean IS_RENDER_DROP_FRAME = false;

    private ApolloHawaii() {
    }
}
