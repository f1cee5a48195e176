package com.didi.map.aoi

import PointApi.AoiInfo
import android.os.Looper
import com.didi.common.map.model.LatLng
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The AOI request goes as protobuf to a local server standing in for the POI map host
 * (-Dpoimap.server); the server answers with a fence around the selected point, named after the
 * requested POI, and the reply reaches the callback on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class CompAoiRequestTest {
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop(0)
        System.clearProperty("poimap.server")
    }

    private fun startServer() {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/mapapi/aoiinfo") { exchange ->
            val request = AoiInfo.AoiInfoRequest.parseFrom(exchange.requestBody.readBytes())
            val lat = request.selectLat
            val lng = request.selectLng
            val polygon = AoiInfo.Polygon.newBuilder()
            for ((dLat, dLng) in listOf(0.001 to 0.001, 0.001 to -0.001, -0.001 to -0.001)) {
                polygon.addPolygon(AoiInfo.Point.newBuilder().setLat(lat + dLat).setLng(lng + dLng).build())
            }
            val building = AoiInfo.Building.newBuilder()
                .setPlaceId(request.poiId + "@" + exchange.requestURI.query).addPolygons(polygon.build()).build()
            val reply = AoiInfo.AoiInfoResponse.newBuilder().setCommonAoi(
                AoiInfo.CommonAoi.newBuilder().addBuildings(building).build()
            ).build().toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        s.start()
        server = s
        System.setProperty("poimap.server", "http://127.0.0.1:" + s.address.port)
    }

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
        assertEquals(-23.549, first.lat, 1e-9)
        assertEquals(-46.629, first.lng, 1e-9)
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
        assertNotNull(await { failure })
    }
}
