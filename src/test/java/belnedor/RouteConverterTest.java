package belnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.map.sdk.nav.libc.common.DMKMapPoint;
import com.map.sdk.nav.libc.common.GeoPoint;

import org.junit.Test;

/** Map (spherical Mercator) metres back to E6 latitude/longitude for the route guidance point. */
public class RouteConverterTest {

    private static final double M_PER_DEG = 111319.49077777778;

    @Test
    public void mercatorMetresBecomeE6Degrees() {
        // Sao Paulo, projected as RouteConverter.mercatorPoint and DidiNavWrapper project it.
        double lat = -23.5505, lng = -46.6333;
        DMKMapPoint p = new DMKMapPoint();
        p.x = lng * M_PER_DEG;
        p.y = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180) * M_PER_DEG;

        GeoPoint g = RouteConverter.toGeoPoint(p);
        assertEquals(-23550500, g.getLatitudeE6(), 1);
        assertEquals(-46633300, g.getLongitudeE6(), 1);
        assertNull(RouteConverter.toGeoPoint(null));
    }
}
