/*
 * The POI service's POI info (stations) reply: station POIs, recommended start points and
 * destinations, the country they belong to and the search id.
 */
package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class ReverseStationsInfo extends HttpResultBase {
    public int countryId;
    public String canonicalCountryCode;
    public ArrayList<RpcPoi> result;
    public ArrayList<RpcPoi> recStartPoints;
    public ArrayList<RpcPoi> recDestination;
    public String searchId;
}
