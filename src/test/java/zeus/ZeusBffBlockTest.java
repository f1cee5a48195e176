/*
 * Runs a local HttpServer that answers the multi-ability path with a dGetNotice ability whose data
 * holds the zeus value set by the test, and points Bff at it. callWithPageOnScreen puts a bare
 * activity on screen and calls that ability through BffAbilityCaller. It waits on the main looper
 * for the callback, then keeps advancing the looper and looks for an activity start from the page
 * or the application. The one test calls twice: a plain string zeus value opens nothing, and an
 * array holding a route action opens the page its url names.
 */
package zeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.didi.bfflib.Bff;
import com.didiglobal.driver.common.ActivityTracker;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.ResponseCallback;
import com.garvidor.didi.tnet.bff.BffAbilityCaller;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Under the app's own application class, the BFF server runs locally. A "zeus" block that comes
 * inside an ability's data is handed to the Zeus SDK on the page on screen: its route action opens
 * the page it names. A zeus value that is neither object nor array is not handed on. Own sandbox
 * (instrumentedPackages): the activity tracker follows the first application of a process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"zeus"})
public class ZeusBffBlockTest {

    // Created before and stopped after each test.
    private HttpServer server;
    // Raw JSON spliced into the server's answer; volatile because the server's handler thread
    // reads what the test thread sets.
    private volatile String zeus;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/halo/v1/multi/ability", exchange -> {
            // The zeus value goes in as raw JSON text, so a quoted string stays a JSON string and
            // an array stays an array.
            byte[] answer = ("{\"driver-api/dGetNotice\":{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"notice\":\"n\","
                    + "\"zeus\":" + zeus + "}}}").getBytes(StandardCharsets.UTF_8);
            // The declared length is the exact byte count, and closing the body stream ends the
            // exchange.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        shadowOf(Looper.getMainLooper()).idle();
        // The port is read after start, from the address the server actually bound.
        Bff.getBffConfig().setHostAddr("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Intent callWithPageOnScreen() throws Exception {
        // After idling, the tracker must report this activity as current, because the zeus block
        // is handed to the page on screen.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(page, ActivityTracker.getInstance().getCurrentActivity());
        // A one-element array lets the anonymous callback store the response; failure stores it
        // too, so the errno check below tells the two apart.
        final NBaseResponse[] got = new NBaseResponse[1];
        BffAbilityCaller.getInstance().callWithParams("driver-api/dGetNotice", new ResponseCallback<NBaseResponse>() {
            @Override
            public void onSuccess(String tag, NBaseResponse model) {
                got[0] = model;
            }

            @Override
            public void onFailure(String tag, NBaseResponse response) {
                got[0] = response;
            }
        });
        // Up to 100 rounds of 50 ms (about 5 s), idling the main looper each round so a callback
        // posted there can run.
        for (int i = 0; i < 100 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(got[0]);
        assertEquals(0, got[0].getErrno());
        // the zeus block is handed on after the answer is delivered
        Intent opened = null;
        // Up to 10 rounds; each sleeps 50 ms and advances the main looper's clock by 500 ms so
        // delayed posts run. The page is checked first, then the application.
        for (int i = 0; i < 10 && opened == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            opened = shadowOf(page).getNextStartedActivity();
            if (opened == null) {
                opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // Null when no activity was started within the rounds.
        return opened;
    }

    @Test
    public void aZeusRouteInAnAbilityAnswerOpensItsPage() throws Exception {
        // A bare JSON string is neither object nor array, so nothing is handed on and no page
        // opens.
        zeus = "\"fleet://com.app.fleet/about\"";
        assertNull(callWithPageOnScreen());

        zeus = "[{\"id\":\"z-route\",\"type\":\"route\",\"data\":{\"url\":\"fleet://com.app.fleet/about\"}}]";
        Intent opened = callWithPageOnScreen();
        assertNotNull(opened);
        assertEquals("com.didiglobal.fleet.fusion.ui.settings.AboutActivity", opened.getComponent().getClassName());
    }
}
