package PointApi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * reversegeo.proto after its parts were joined: a request and a reply survive the wire, and the
 * PoiDetail entries of a reply keep the fields this app does not name.
 */
public class ReversegeoTest {

    @Test
    public void requestAndReplyRoundTrip() throws Exception {
        Reversegeo.ReverseGeoRequest request = Reversegeo.ReverseGeoRequest.newBuilder()
                .setSelectLat("39.9").setSelectLng("116.3").setUid(7).setDepartureTime(123456789012L)
                .addNewWifiInfo(ApiBasic.WifiInfo.newBuilder().setSsid("home")).build();
        Reversegeo.ReverseGeoRequest back = Reversegeo.ReverseGeoRequest.parseFrom(request.toByteArray());
        assertEquals(request, back);
        assertEquals("home", back.getNewWifiInfo(0).getSsid());
        assertEquals(123456789012L, back.getDepartureTime());

        PoiDetailOuterClass.PoiDetail poi = PoiDetailOuterClass.PoiDetail.parser()
                .parseFrom(new byte[] {10, 3, 'a', 'b', 'c'});
        Reversegeo.ReverseGeoResponse reply = Reversegeo.ReverseGeoResponse.newBuilder()
                .setCity("Beijing").setCityId(1).addRgeoResult(poi).build();
        Reversegeo.ReverseGeoResponse got = Reversegeo.ReverseGeoResponse.parseFrom(reply.toByteString());
        assertEquals("Beijing", got.getCity());
        assertEquals(poi.toByteString(), got.getRgeoResult(0).toByteString());
        assertEquals("en", got.toBuilder().setLang("en").build().getLang());
    }
}
