/*
 * The POI service's recommendation / search / geocode reply: home and company POIs, recommended
 * POIs and results, the country every POI belongs to, the search id, and whether the POIs are
 * complete (set by the recommendation handler).
 */
package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class RpcRecSug extends HttpResultBase {
    public int is_complete_poi;
    public int countryId;
    public String canonicalCountryCode;
    public RpcPoi home_poi;
    public RpcPoi company_poi;
    public ArrayList<RpcPoi> rec_poi_list;
    public ArrayList<RpcPoi> result;
    public String search_id;
}
