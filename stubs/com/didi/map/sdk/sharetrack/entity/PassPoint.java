/*
 * Stand-in for the share-track SDK's entity PassPoint (com.didi.map.sdk.sharetrack.entity, the maker's
 * map SDK, not served by any registry): a pass point of the order as the route fetcher sends it
 * (RouteFetcherManager): its position, id, type, name and status.
 */
package com.didi.map.sdk.sharetrack.entity;

import com.didi.common.map.model.LatLng;

public class PassPoint {
    public LatLng point;
    public long id;
    public int type;
    public String name;
    public int status;
}
