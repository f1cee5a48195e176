/*
 * The POI service's reverse-geocode reply: the POIs at the point, their country and the search id.
 */
package com.sdk.poibase.model.reverse;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class ReverseGeoResult extends HttpResultBase {
    public int countryId;
    public String canonicalCountryCode;
    public ArrayList<RpcPoi> result;
    public String searchId;
}
