package com.didiglobal.driver.core.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.facade.LocationServiceProxy;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The city lookup, as the app runs it: once the driver's position is known, the next page that
 * comes to the front makes CityIdUtil ask the reverse-geocoding API (driver/geoReverse, through
 * the SPI's GeoReverseLoader) with that position, and the city, country and UTC offset of the
 * answer are kept for the session and locale facades. A local server stands in for the API host.
 * Own sandbox (instrumentedPackages): the utility and the location client are process singletons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didiglobal.driver.core.support.util"})
public class CityLookupTest {

    private HttpServer server;
    private volatile String query;

    @After
    public void stop() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aKnownPositionGivesTheCityOfTheAnswer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/driver/geoReverse", exchange -> {
            query = exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"area\":52090100,\"location_cityid\":52090199,"
                    + "\"location_country\":\"MX\",\"location_utc_offset\":-360}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());

        CityIdUtil cities = CityIdUtil.getInstance();
        assertEquals("0", cities.getLocationCityId());

        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationServiceProxy.getInstance().start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.4326);
        fix.setLongitude(-99.1332);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(platform).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(Activity.class).setup();
        for (int i = 0; i < 100 && "0".equals(cities.getLocationCityId()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNotNull("the API was not asked", query);
        assertTrue(query, query.contains("19.4326"));
        assertTrue(query, query.contains("-99.1332"));
        assertEquals("52090199", cities.getLocationCityId());
        assertEquals("MX", cities.getLocationCountry());
        assertEquals("-360", cities.getLocationUtcOffset());
    }
}
