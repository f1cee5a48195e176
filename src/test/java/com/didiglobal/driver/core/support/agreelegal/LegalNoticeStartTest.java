/*
 * Starts a local server whose single JSON reply holds an entry for pmc/getLegalNoticeV3 and one
 * for pmc/setLegalNoticeV3. It points fleet.server at that server, re-runs the BFF set-up and
 * opens MainActivity as if just after login. The test waits for a dialog and checks its link text.
 * It also checks that ConfigManager stored law id law-9, version 3, not yet agreed. It then clicks
 * the button labelled with pop_button and waits for a request body naming setLegalNoticeV3 with
 * the same id and version.
 */
package com.didiglobal.driver.core.support.agreelegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.fleet.MainActivity;
import com.garvidor.didi.tnet.bff.BffConfigInitializer;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home page's legal notice: a main page opened after login asks the BFF for
 * pmc/getLegalNoticeV3; a notice with a new law id and version is stored (not yet agreed) and shown
 * in a popup with its link text; its button records the agreement, sends it back
 * (pmc/setLegalNoticeV3 with the law id and version) and closes the popup. A local server stands
 * in for the BFF host.
 */
// Own sandbox (instrumentedPackages): the notice manager is a once-per-process singleton holding its dialog.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didiglobal.driver.core.support.agreelegal"})
public class LegalNoticeStartTest {
    private HttpServer server;
    // Request bodies from the server thread, scanned by the test thread, hence a copy-on-write
    // list.
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    // Depth-first search that returns the first TextView whose whole text equals the given text,
    // visiting children in index order; it returns null if none matches.
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void stop() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aNewNoticeIsShownAfterLoginAndItsAgreementSent() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The same body answers every request, so each of the two endpoints finds its own
            // entry whichever one is called.
            byte[] body = ("{\"pmc/setLegalNoticeV3\":{\"errno\":0},\"pmc/getLegalNoticeV3\":{\"errno\":0,\"data\":{\"law_id\":\"law-9\","
                    + "\"law_version\":\"3\",\"title\":\"Aviso legal\",\"content\":\"Texto\","
                    + "\"link_text\":\"Ver aviso\",\"link_url\":\"https://legal.example/9\","
                    + "\"pop_button\":\"Aceptar\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // The network job's BFF set-up, now that the host points at the stand-in.
        BffConfigInitializer.init();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("launch_from_login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        Dialog popup = null;
        // Up to 60 rounds of idling and 50 ms sleeps, about three seconds, until a dialog appears.
        for (int i = 0; i < 60 && popup == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            popup = ShadowDialog.getLatestDialog();
            if (popup == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals("Ver aviso", ((TextView) popup.findViewById(R.id.privacy_policy_dialog_link)).getText().toString());
        assertEquals("law-9", ConfigManager.getInstance().getLawId());
        assertEquals("3", ConfigManager.getInstance().getLawVersion());
        // The notice is stored before any agreement; only the button click below sets it agreed.
        assertFalse(ConfigManager.getInstance().isLawAgreed());
        assertFalse(main.isFinishing());

        withText(popup.getWindow().getDecorView(), "Aceptar").performClick();
        // Checked straight after the click with no idle, so the agreement must be recorded on the
        // click itself.
        assertTrue(ConfigManager.getInstance().isLawAgreed());
        String sent = null;
        // Each round rescans every body seen so far, and the last one naming setLegalNoticeV3 is
        // kept.
        for (int i = 0; i < 60 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String body : bodies) {
                if (body.contains("pmc/setLegalNoticeV3")) {
                    sent = body;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(sent);
        assertTrue(sent.contains("\"law_id\":\"law-9\""));
        assertTrue(sent.contains("\"law_version\":\"3\""));
        // The same click that sent the agreement must also have closed the popup.
        assertFalse(popup.isShowing());
    }
}
