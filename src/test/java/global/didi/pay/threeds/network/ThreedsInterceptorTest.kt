/*
 * Runs a real 3DS init request from ThreeDSNetModel against a local JDK HttpServer. It checks both
 * the request headers and the tracking of the error answer. The server context stores each request
 * header under its lower-cased name and replies 200 with a JSON body carrying errNo 1001 and an
 * errMsg. The fleet.server system property is set to the server's address, and
 * ThreeDSInitializer.init supplies the terminal id. A listener set on ThreeDSUT copies the
 * parameters of each tracked call. The test polls until onFailure fires, then checks the
 * terminalid, sdkversion, errNo and errMsg values.
 */
package global.didi.pay.threeds.network

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import com.sun.net.httpserver.HttpServer
import global.didi.pay.threeds.ThreeDSInitializer
import global.didi.pay.threeds.method.base.I3DSOmegaListener
import global.didi.pay.threeds.network.callback.ThreedsNetCallback
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError
import global.didi.pay.threeds.ut.ThreeDSUT
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/*
 * A 3DS risk call (ThreeDSNetModel, as MasterCard3DS makes it) goes out with the 3DS version
 * headers, and the error number and message of the server's JSON answer reach the 3DS tracking.
 */
@RunWith(RobolectricTestRunner::class)
class ThreedsInterceptorTest {
    /**
     * Port 0 lets the system pick a free port; the chosen port is read back from server.address
     * when the base URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        // Clears the property and the listener so later tests neither point at the stopped server
        // nor write into this test's map.
        System.clearProperty("fleet.server")
        ThreeDSUT.setOmegaListener(null)
        server.stop(0)
    }

    @Test
    fun aRiskCallCarriesTheVersionHeadersAndItsErrorIsTracked() {
        val headers = ConcurrentHashMap<String, String>()
        server.createContext("/payrisk/api/3ds") { exchange ->
            exchange.requestHeaders.forEach { (k, v) -> headers[k.lowercase()] = v.first() }
            val body = "{\"errNo\":1001,\"errMsg\":\"risk refused\"}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length given must equal the body size, which is then written in full.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("fleet.server", "http://127.0.0.1:${server.address.port}")
        val context = RuntimeEnvironment.getApplication()
        ThreeDSInitializer.init(context, "terminal-7")
        val tracked = ConcurrentHashMap<String, String>()
        ThreeDSUT.setOmegaListener(object : I3DSOmegaListener {
            override fun onOmega(call: RpcCall?, info: RpcResponse<*>?, params: Map<String, String>?) {
                params?.let { tracked.putAll(it) }
            }

            override fun onOmegaRabbit(request: Request?, response: Response?, params: Map<String, String>?) {
            }
        })
        // Set from the callback, which may run on another thread; the loop below polls it.
        var failure: ThreedsError? = null
        ThreeDSNetModel(context).channelInfo3DSInit(mutableMapOf("card" to "4111"), object : ThreedsNetCallback<ThreedsCybsDataResponse> {
            override fun onSuccess(response: ThreedsCybsDataResponse) {}
            override fun onFailure(error: ThreedsError) {
                failure = error
            }
        })
        // Waits at most 200 rounds of 20 ms, about four seconds, idling the main looper each round
        // so a callback posted there can run.
        for (i in 0 until 200) {
            if (failure != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertNotNull(failure)
        assertEquals("terminal-7", headers["terminalid"])
        assertEquals(ThreeDSInitializer.getSdkVersion(), headers["sdkversion"])
        // The number arrives as the string "1001" because the tracked parameters map holds
        // strings.
        assertEquals("1001", tracked["errNo"])
        assertEquals("risk refused", tracked["errMsg"])
    }
}
