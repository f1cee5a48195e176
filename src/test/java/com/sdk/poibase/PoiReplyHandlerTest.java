/*
 * Feeds canned HTTP replies straight into the onSuccess of the POI API's reply handlers:
 * PoiBaseApiImpl$11 for reverse geocoding and PoiBaseApiImpl$7 for geocoding. It then looks up the
 * event they logged through Omega.recentEvents. reply wraps a JSON body into a 200 response
 * carrying the request id header, and lastEvent picks the newest event with a given id.
 */
package com.sdk.poibase;

import static org.junit.Assert.assertEquals;

import com.didichuxing.foundation.net.http.RequestBody;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reverse.ReverseGeoParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The POI API's reply handlers: a reverse-geocode reply is parsed and reported with the search id
 * of its body (else the request id header), the caller and the POI count; a geocode reply is
 * reported under the geocoded POI's id.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiReplyHandlerTest {

    private static HttpResponse reply(String json, String requestId) {
        return new HttpResponse.Builder().setStatus(200).addHeader("didi-header-rid", requestId)
                .setEntity(RequestBody.create("application/json", json)).build();
    }

    /**
     * Walks the list from its end so that the newest event wins when an id was logged more than
     * once, as in the reverse-geo test; returns null when there is none.
     */
    private static Map<String, Object> lastEvent(String id) {
        List<Map<String, Object>> events = Omega.recentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (id.equals(events.get(i).get("eventId"))) {
                return events.get(i);
            }
        }
        return null;
    }

    @Test
    public void reverseGeoReplyIsReportedWithItsSearchId() {
        ReverseGeoParam param = new ReverseGeoParam();
        param.select_lat = -23.5;
        param.select_lng = -46.6;
        param.callFrom = CallFrom.GLOBAL_HOMEPAGE_STATION;
        // The second, empty result entry still counts, giving count 2.
        new PoiBaseApiImpl$11(new AccountUtils(), null, param).onSuccess(reply(
                "{\"errno\":0,\"errmsg\":\"ok\",\"countryId\":76,\"canonicalCountryCode\":\"BR\","
                        + "\"searchId\":\"s-1\",\"result\":[{\"base_info\":{\"poi_id\":\"p1\"}},{}]}", "rid-1"));
        Map<String, Object> event = lastEvent("map_poi_reverse_geo_result");
        assertEquals("s-1", event.get("trace_id"));
        assertEquals(2, event.get("count"));
        assertEquals("GLOBAL_HOMEPAGE_STATION", event.get("call_from"));
        // lat comes from the request param; the reply never carries it.
        assertEquals(-23.5, (double) event.get("lat"), 0.0);

        // This failed reply has no searchId and no result, so trace_id falls back to the header's
        // rid-2 and count is 0.
        new PoiBaseApiImpl$11(new AccountUtils(), null, param).onSuccess(reply("{\"errno\":5,\"errmsg\":\"no poi\"}", "rid-2"));
        event = lastEvent("map_poi_reverse_geo_result");
        assertEquals("rid-2", event.get("trace_id"));
        assertEquals(5, event.get("errno"));
        assertEquals(0, event.get("count"));
    }

    @Test
    public void geocodeReplyIsReportedUnderThePoi() {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.poi_id = "p9";
        poi.base_info.displayname = "Praca da Se";
        // The geocode reply names its id search_id, unlike searchId in the reverse-geo reply.
        new PoiBaseApiImpl$7(new AccountUtils(), null, poi).onSuccess(reply(
                "{\"errno\":0,\"search_id\":\"g-1\",\"result\":[{}]}", "rid-3"));
        Map<String, Object> event = lastEvent("map_poi_geocode_result");
        // poi_id and display_name are taken from the RpcPoi handed to the handler; the reply never
        // mentions them.
        assertEquals("p9", event.get("poi_id"));
        assertEquals("Praca da Se", event.get("display_name"));
        assertEquals("g-1", event.get("trace_id"));
        assertEquals(1, event.get("count"));
    }
}
