/*
 * The base data of one POI in the POI service's replies: its id and display name, and the country
 * the reply stamps onto it (CountryInfoUtil).
 */
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public int countryId;
    public String countryCode;
}
