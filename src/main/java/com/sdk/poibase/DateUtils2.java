/*
 * The POI API's reply tracking (the POI reply handlers PoiBaseApiImpl$N call it): each parsed reply
 * is reported to Omega with its caller, error number and message, trace id and how many POIs it
 * carried. Event names are chosen here.
 */
package com.sdk.poibase;

import com.didi.common.map.model.LatLng;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method fills one parameter map and sends it as a single Omega event, and the private
 * constructor leaves only the static methods in use.
 */
final class DateUtils2 {
    private DateUtils2() {
    }

    /**
     * Starts each event's map with the three keys every reply shares, so each tracker only adds
     * its own keys; a new HashMap per call means no map is shared between events.
     */
    private static Map<String, Object> reply(int errno, String errmsg, String traceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("errno", errno);
        map.put("errmsg", errmsg);
        map.put("trace_id", traceId);
        return map;
    }

    /**
     * A null list counts as 0 instead of throwing, so a reply whose POI list is absent still
     * reports a count.
     */
    private static int count(List<RpcPoi> pois) {
        return pois == null ? 0 : pois.size();
    }

    /** The stations reply of a POI info request (null when the body did not parse). */
    static void host(ReverseStationsInfo info, String callFrom, String traceId) {
        // A null info is logged as errno -1 with a null errmsg, so the event keeps the same keys
        // as a parsed reply.
        Map<String, Object> map = info == null ? reply(-1, null, traceId) : reply(info.errno, info.errmsg, traceId);
        map.put("call_from", callFrom);
        // Both a null info and a null result list give a count of 0.
        map.put("count", info == null ? 0 : count(info.result));
        OmegaSDKAdapter.trackEvent("map_poi_stations_result", map);
    }

    static void trackPoiInfoResult(LatLng point, String callFrom, int errno, String errmsg, String traceId) {
        Map<String, Object> map = reply(errno, errmsg, traceId);
        map.put("call_from", callFrom);
        // The point must not be null: its latitude is read directly, so a null point throws
        // NullPointerException before any event is sent.
        map.put("lat", point.latitude);
        map.put("lng", point.longitude);
        OmegaSDKAdapter.trackEvent("map_poi_info_result", map);
    }

    static void trackRecommendResult(int addressType, long departureTime, int errno, String errmsg, String traceId) {
        Map<String, Object> map = reply(errno, errmsg, traceId);
        map.put("address_type", addressType);
        // departureTime is logged as the raw long it was given, with no conversion.
        map.put("departure_time", departureTime);
        OmegaSDKAdapter.trackEvent("map_poi_recommend_result", map);
    }

    static void trackTextSearchResult(String query, int addressType, int errno, String errmsg, String traceId) {
        Map<String, Object> map = reply(errno, errmsg, traceId);
        map.put("query", query);
        map.put("address_type", addressType);
        OmegaSDKAdapter.trackEvent("map_poi_text_search_result", map);
    }

    static void trackGeocodeResult(String poiId, String displayName, List<RpcPoi> result, int errno, String errmsg, String traceId) {
        Map<String, Object> map = reply(errno, errmsg, traceId);
        map.put("poi_id", poiId);
        map.put("display_name", displayName);
        map.put("count", count(result));
        OmegaSDKAdapter.trackEvent("map_poi_geocode_result", map);
    }

    static void trackReverseGeoResult(LatLng point, List<RpcPoi> result, int errno, String errmsg, String traceId, String callFrom) {
        Map<String, Object> map = reply(errno, errmsg, traceId);
        // As in trackPoiInfoResult, a null point throws here, before the count or call_from keys
        // are added.
        map.put("lat", point.latitude);
        map.put("lng", point.longitude);
        map.put("count", count(result));
        map.put("call_from", callFrom);
        OmegaSDKAdapter.trackEvent("map_poi_reverse_geo_result", map);
    }
}
