/*
 * Robolectric tests that run CompAoiRequest, AoiComponent and AoiComponentManager against an
 * in-process HttpServer, whose address is put in the poimap.server system property. The handler
 * records each request body, parses it as AoiInfoRequest, and answers with one building whose
 * triangle surrounds the selected point. await idles the main looper until a callback or the map
 * layer holds a result. The tests check the reply and the thread it arrives on, one field of the
 * sent request, and the polygon and marker drawn on a MapLayerOptions, including zoom gating,
 * night colours and the failure path.
 */
package com.didi.map.aoi

import PointApi.AoiInfo
import android.graphics.Color
import android.os.Looper
import app.aoi.AoiComponentManager
import com.didi.common.map.MapLayerOptions
import com.didi.common.map.model.CameraPosition
import com.didi.common.map.model.LatLng
import com.didi.map.sdk.sharetrack.entity.OrderInfo
import com.google.protobuf.DynamicMessage
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The AOI request goes as protobuf to a local server standing in for the POI map host
 * (-Dpoimap.server); the server answers with a fence around the selected point, named after the
 * requested POI and an entrance at that point, and the reply reaches the callback on the main
 * thread; AoiComponent draws it on the map (fence, entrance marker shown from minZoom on).
 */
@RunWith(RobolectricTestRunner::class)
class CompAoiRequestTest {
    /**
     * Set by startServer and stopped in tearDown; it stays null in the test that never starts a
     * server.
     */
    private var server: HttpServer? = null
    /**
     * Raw bytes of the latest request, written on the server's thread and read only after await
     * has seen the reply.
     */
    private var lastRequest: ByteArray? = null

    @After
    fun tearDown() {
        server?.stop(0)
        // Clearing the property keeps one test's server address out of the next.
        System.clearProperty("poimap.server")
    }

    private fun startServer() {
        // Loopback with port 0 lets the system pick a free port; the real port is read back from
        // s.address when the property is set.
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/mapapi/aoiinfo") { exchange ->
            val body = exchange.requestBody.readBytes()
            lastRequest = body
            val request = AoiInfo.AoiInfoRequest.parseFrom(body)
            val lat = request.selectLat
            val lng = request.selectLng
            val polygon = AoiInfo.Polygon.newBuilder()
            // Three corners offset by 0.001 degrees. For the point -23.55, -46.63 the first corner
            // is -23.549, -46.629, which is what the first test asserts.
            for ((dLat, dLng) in listOf(0.001 to 0.001, 0.001 to -0.001, -0.001 to -0.001)) {
                polygon.addPolygon(AoiInfo.Point.newBuilder().setLat(lat + dLat).setLng(lng + dLng).build())
            }
            val building = AoiInfo.Building.newBuilder()
                .setPlaceId(request.poiId + "@" + exchange.requestURI.query).addPolygons(polygon.build()).build()
            val entrance = AoiInfo.Entrance.newBuilder()
                .setLocation(AoiInfo.Point.newBuilder().setLat(lat).setLng(lng).build()).build()
            val reply = AoiInfo.AoiInfoResponse.newBuilder().setCommonAoi(
                AoiInfo.CommonAoi.newBuilder().addBuildings(building).addEntrances(entrance).build()
            ).build().toByteArray()
            // The exact reply length is sent, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        s.start()
        server = s
        System.setProperty("poimap.server", "http://127.0.0.1:" + s.address.port)
    }

    /**
     * Polls for up to 10 s, idling the main looper each round so callbacks posted there run, then
     * sleeping 20 ms to let the network thread progress. It returns null on timeout, which the
     * callers' assertNotNull turns into a failure.
     */
    private fun <T> await(holder: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (holder() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return holder()
    }

    private fun info() = AoiNetInfo().apply {
        cityId = "55000199"
        sceneId = "poi-7"
        startPoint = LatLng(-23.55, -46.63)
    }

    @Test
    fun replyOfTheServerReachesTheCallbackOnTheMainThread() {
        startServer()
        var result: AoiInfo.AoiInfoResponse? = null
        var onMain = false
        CompAoiRequest().requestAoiInfo(info(), object : RequestCallback<AoiInfo.AoiInfoResponse> {
            override fun onSuccess(r: AoiInfo.AoiInfoResponse) {
                // Records whether the callback ran on the main looper.
                onMain = Looper.myLooper() == Looper.getMainLooper()
                result = r
            }

            override fun onFail(e: IOException) {}
        })

        val reply = await { result }
        assertNotNull(reply)
        assertTrue(onMain)
        val building = reply!!.commonAoi.buildingsList.single()
        assertEquals("poi-7@product_id=55000199", building.placeId)
        val first = building.polygonsList[0].polygonList[0]
        // The 1e-9 tolerance absorbs floating-point error from adding 0.001.
        assertEquals(-23.549, first.lat, 1e-9)
        assertEquals(-46.629, first.lng, 1e-9)
    }

    @Test
    fun requestCarriesTheSessionTokenAsToken() {
        startServer()
        var result: AoiInfo.AoiInfoResponse? = null
        val netInfo = info().apply {
            token = "token-1"
            orderId = "order-1"
        }
        CompAoiRequest().requestAoiInfo(netInfo, object : RequestCallback<AoiInfo.AoiInfoResponse> {
            override fun onSuccess(r: AoiInfo.AoiInfoResponse) {
                result = r
            }

            override fun onFail(e: IOException) {}
        })

        assertNotNull(await { result })
        val type = AoiInfo.getDescriptor().findMessageTypeByName("AoiInfoRequest")
        // Parses the sent bytes as a DynamicMessage built from the descriptor, so the value is
        // looked up by its proto field name "token".
        val sent = DynamicMessage.parseFrom(type, lastRequest)
        assertEquals("token-1", sent.getField(type.findFieldByName("token")))
    }

    @Test
    fun aoiComponentDrawsTheFenceAndEntranceAndHidesEntrancesBelowMinZoom() {
        startServer()
        val map = MapLayerOptions(RuntimeEnvironment.getApplication(), null)
        val aoi = AoiComponent(map, RuntimeEnvironment.getApplication())
        // minZoom 15 is the threshold the entrance marker is checked against below.
        aoi.start(CompAoiConfigInfo().apply { minZoom = 15 }, info())

        assertNotNull(await { map.polygons.firstOrNull() })
        val fence = map.polygons.single()
        assertEquals("poi-7@product_id=55000199", fence.tag)
        assertEquals(0x3300CCAA, fence.options.fillColor)
        assertEquals(3, fence.options.points.size)
        val entrance = await { map.markers.firstOrNull() }!!
        assertEquals(LatLng(-23.55, -46.63), entrance.position)

        // Zoom 14.5 is below minZoom 15 and must hide the marker; 15.0 equals it and must show it,
        // so the bound is inclusive.
        map.moveCamera(CameraPosition(LatLng(-23.55, -46.63), 14.5, 0f, 0f))
        assertFalse(entrance.isVisible)
        map.moveCamera(CameraPosition(LatLng(-23.55, -46.63), 15.0, 0f, 0f))
        assertTrue(entrance.isVisible)

        // release must remove both the fence and the entrance marker from the map layer.
        aoi.release()
        assertTrue(map.polygons.isEmpty())
        assertTrue(map.markers.isEmpty())
    }

    @Test
    fun managerShowsTheOrdersAoiAndRestylesItAtNight() {
        startServer()
        val map = MapLayerOptions(RuntimeEnvironment.getApplication(), null)
        val manager = AoiComponentManager(RuntimeEnvironment.getApplication(), map)
        val order = OrderInfo().apply {
            orderId = "order-3"
            orderStatus = 1
            driverId = "77"
        }
        manager.showAoi(order, LatLng(-23.55, -46.63), "poi-9", false)

        val fence = await { map.polygons.firstOrNull() }!!
        // Only the prefix is checked; the product_id value is left open here.
        assertTrue(fence.tag.toString(), fence.tag.toString().startsWith("poi-9@product_id="))
        assertEquals(Color.parseColor("#3300CCAA"), fence.options.fillColor)

        // The fence fetched before this call is checked again, so night mode must restyle it in
        // place, changing both fill and stroke.
        manager.updateNightMode(true)
        assertEquals(Color.parseColor("#330F7A69"), fence.options.fillColor)
        assertEquals(Color.parseColor("#0F7A69"), fence.options.strokeColor)

        manager.clearAoi()
        assertTrue(map.polygons.isEmpty())
    }

    @Test
    fun unreachableServerEndsInFail() {
        // Port 1: nothing listens there, so the connection is refused.
        System.setProperty("poimap.server", "http://127.0.0.1:1")
        var failure: IOException? = null
        CompAoiRequest().requestAoiInfo(info(), object : RequestCallback<AoiInfo.AoiInfoResponse> {
            override fun onSuccess(r: AoiInfo.AoiInfoResponse) {}

            override fun onFail(e: IOException) {
                failure = e
            }
        })
        // await idles until onFail has stored the IOException; a timeout would leave failure null
        // and fail the assertion.
        assertNotNull(await { failure })
    }
}
