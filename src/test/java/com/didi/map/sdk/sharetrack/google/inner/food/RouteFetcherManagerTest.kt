/*
 * Runs the route fetcher against a loopback HTTP server that decodes each posted body as a
 * DriverOrderRouteReq and stores it. setUp points the route.server property at that server before
 * any fetcher is built, and tearDown undoes both steps. Each test feeds location fixes and route
 * points and triggers a fetch. It then waits for listener answers or received requests and
 * inspects the protobuf fields and the query string packed inside.
 */
package com.didi.map.sdk.sharetrack.google.inner.food

import android.os.Looper
import app.navi.RouteListener
import com.didi.common.map.model.GpsPoint
import com.didi.common.map.model.LatLng
import com.didi.map.sdk.proto.driver_gl.DriverOrderRouteReq
import com.didi.map.sdk.proto.driver_gl.LocationSource
import com.didi.map.sdk.sharetrack.entity.OrderInfo
import com.didi.map.sdk.sharetrack.entity.PassPoint
import com.didi.map.sdk.sharetrack.entity.RouteInfo
import com.didi.map.sdk.sharetrack.entity.c_2
import com.squareup.wire.Wire
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The share-track route fetch: the order route request goes as protobuf to a local server standing
 * in for the route host (-Droute.server), which records it; the route request carries the order,
 * the start fix and the delta-encoded GPS history, and an off-route request the current route id
 * and the bind/current points.
 */
@RunWith(RobolectricTestRunner::class)
class RouteFetcherManagerTest {
    private lateinit var server: HttpServer
    /**
     * Both lists are written by the server's handler thread or by callbacks and read by the test
     * thread, hence copy-on-write. JUnit builds a new instance per test, so each test starts with
     * empty lists.
     */
    private val received = CopyOnWriteArrayList<DriverOrderRouteReq>()
    private val answers = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // the property is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/navi/v1/driver/orderroute/") { exchange ->
            received.add(Wire().parseFrom(exchange.requestBody.readBytes(), DriverOrderRouteReq::class.java))
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        System.setProperty("route.server", "http://127.0.0.1:" + server.address.port)
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("route.server")
    }

    /**
     * Every fix has direction -10, speed 12 and time 5,000,999 ms, and the direction and timestamp
     * checks below rely on these values.
     */
    private fun fix(lat: Double, lng: Double, provider: String) = GpsPoint().apply {
        latitude = lat
        longitude = lng
        direction = -10f
        speed = 12f
        time = 5_000_999L
        this.provider = provider
    }

    /**
     * Waits up to ten seconds for count answers. It idles the paused main looper so that posted
     * callbacks run, and sleeps 20 ms so the network thread can progress. On timeout it returns
     * quietly and leaves the asserts to fail.
     */
    private fun awaitAnswers(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (answers.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun routeAndOffRouteRequestsReachTheRouteHost() {
        val fetcher = RouteFetcherManager(RuntimeEnvironment.getApplication())
        fetcher.setOrderInfo(OrderInfo().apply {
            orderId = "order-1"
            driverId = "1234"
            bizType = 260
        })
        fetcher.onLocationUpdated(fix(0.5, 0.25, "gps"))
        // The second fix is 0.0009765625 degrees (2^-10) further north and comes from nlp_network,
        // which the request lists as LocationSource.Network.
        fetcher.onPointsAdded(listOf(fix(0.5, 0.25, "gps"), fix(0.5 + 0.0009765625, 0.25, "nlp_network")))
        fetcher.onRouteUpdated(listOf(PassPoint().apply { point = LatLng(0.6, 0.3); id = 7 }))
        val listener = object : RouteListener {
            override fun onClear() {
                answers.add("clear")
            }

            override fun onRouteUpdated(routes: ArrayList<c_2>, value: String?) {
                answers.add("route $value")
            }
        }
        fetcher.addListener(listener)
        fetcher.addCallback(listener)

        fetcher.finishTracking()
        awaitAnswers(1)
        assertEquals(listOf("route order-1"), answers)
        val route = received.single()
        assertEquals(1234L, route.driverId)
        assertEquals(0, route.eventType)
        assertEquals(false, route.noNeedGeo)
        assertEquals(0L, route.curRouteId)
        // Direction -10 is expected as 350, the same bearing wrapped into 0..359 by adding 360.
        assertEquals(350, route.startPointDirection)
        assertEquals(7L, route.odPoints.single().id)
        // The two points give one delta. 0.0009765625 times 10^7 is 9765.625, and the expected
        // 9765 drops the fraction.
        assertEquals(listOf(9765), route.trajs.historyTraj.dlats)
        assertEquals(listOf(LocationSource.GPS, LocationSource.Network), route.trajs.hisLocationSource)
        // 5,000,999 ms is expected as 5000: whole seconds, with the remainder dropped.
        assertEquals(listOf(5000L, 5000L), route.trajs.hisTimestamp)
        val query = route.routeEngineReqPack.utf8()
        assertTrue(query, query.startsWith("?q=didinavi&protocol=pb&"))
        assertTrue(query, query.contains("&rt=0&"))

        fetcher.onTraceInfo(RouteInfo("987", false, false))
        // checkPermission returns true and sends the off-route request, with route id 987 from the
        // trace info and "bind" and "cur" as lastbindpos and curpoint.
        assertTrue(fetcher.checkPermission("bind", "cur", false))
        awaitAnswers(2)
        val offRoute = received[1]
        assertEquals(1, offRoute.eventType)
        assertEquals(987L, offRoute.curRouteId)
        val offQuery = offRoute.routeEngineReqPack.utf8()
        assertTrue(offQuery, offQuery.contains("&curpoint=cur&lastbindpos=bind"))
        assertTrue(offQuery, offQuery.contains("&rt=1&"))
        fetcher.stop()
    }

    @Test
    fun etaPollingStartsAgainAfterAStop() {
        val fetcher = RouteFetcherManager(RuntimeEnvironment.getApplication())
        fetcher.setOrderInfo(OrderInfo().apply {
            orderId = "order-2"
            driverId = "1234"
            bizType = 260
        })
        fetcher.onLocationUpdated(fix(0.5, 0.25, "gps"))
        fetcher.onPointsAdded(listOf(fix(0.5, 0.25, "gps")))
        fetcher.setLocating(true)
        fetcher.startTracking()
        fetcher.stop()
        fetcher.startTracking()

        // the first ETA request is due a minute later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val end = System.currentTimeMillis() + 10_000
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        // Exactly one request arrives, so the schedule stopped by the first stop() does not also
        // fire; noNeedGeo true tells this request apart from the route request.
        assertEquals(1, received.size)
        assertEquals(true, received[0].noNeedGeo)
        fetcher.stop()
    }

    @Test
    fun aNavOffRouteAfterTheFirstRouteIsSent() {
        val fetcher = RouteFetcherManager(RuntimeEnvironment.getApplication())
        fetcher.setLocating(false)
        fetcher.onLocationUpdated(fix(0.5, 0.25, "gps"))
        val listener = object : RouteListener {
            override fun onClear() {
                answers.add("clear")
            }

            override fun onRouteUpdated(routes: ArrayList<c_2>, value: String?) {
                answers.add("route $value")
            }
        }
        fetcher.addListener(listener)
        fetcher.addCallback(listener)

        // No order info is set here. finishTracking and checkPermission are each expected to
        // answer with onClear at once, because the list is checked without idling the looper or
        // waiting.
        fetcher.finishTracking()
        assertTrue(fetcher.checkPermission("bind", "cur", false))
        assertEquals(listOf("clear", "clear"), answers)
        fetcher.stop()
    }
}
