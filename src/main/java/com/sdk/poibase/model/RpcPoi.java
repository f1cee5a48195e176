/*
 * One POI in the POI service's replies (reverse geocode, recommendations, search, geocode).
 */
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
}
