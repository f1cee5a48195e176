/*
 * Runs MealVoucherVM.loadChannelList against a local JDK HttpServer whose address is passed
 * through the fleet.server system property, then waits for the view model's LiveData to fill. The
 * handler records the request body and answers a fixed JSON channel list. The test checks that the
 * one channel reaches the sign items, that the empty view stays hidden, and that the source id was
 * sent.
 */
package app.cashier2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.global.fintech.cashier.mealvoucher.vm.EmptyViewState;
import com.didi.global.fintech.cashier.mealvoucher.vm.MealVoucherVM;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The meal-voucher page's channel list comes from the payment server the setting fleet.server
 * names (here a local server): its channels reach the page's list.
 */
@RunWith(RobolectricTestRunner.class)
public class MealVoucherChannelListTest {
    /**
     * Held as a field so the After method can stop it and free its port.
     */
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        // Clearing the property keeps the local address from leaking into later tests in the same
        // JVM.
        System.clearProperty("fleet.server");
    }

    @Test
    public void theChannelListOfThePaymentServerReachesThePage() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the system pick a free port, read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getActualChannelList", exchange -> {
            // The body is captured on the server's thread; the AtomicReference makes it visible to
            // the test thread.
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"errno\":0,\"data\":{\"channel_list\":[{\"channel_id\":30002}]}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact length is sent, since the reply bytes are known before the headers go out.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Set after start so the real port is known, and before the load begins so the request
        // goes to this server.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());

        MealVoucherVM vm = new MealVoucherVM((Application) RuntimeEnvironment.getApplication());
        vm.loadChannelList(30002, "src-1", null);
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each round so
        // results posted to the main thread are delivered.
        for (int i = 0; i < 100 && vm.getSignItemsLD().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(30002, vm.getSignItemsLD().getValue().get(0).getChannelId());
        assertEquals(EmptyViewState.NONE, vm.getEmptyViewStateLD().getValue());
        assertTrue(body.get(), body.get().contains("\"source_id\":\"src-1\""));
    }
}
