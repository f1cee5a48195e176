package com.didichuxing.security.globalOcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A document capture run: the init service's cards come to the guide page; starting the capture
 * ends the run with DETECT_FAIL, because the detection engine is not in this build.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalOcrBusinessTest {
    private HttpServer server;
    private final AtomicReference<String> initOneId = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The init service answers one card per card asked for, under the asked name.
        server.createContext("/sec/risk-gateway/common/risk_god_global_init_config_onesdk", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                JSONObject request = new JSONObject(body.toString("UTF-8"));
                initOneId.set(request.optString("oneId"));
                JSONArray asked = new JSONObject(request.getString("dataJson")).getJSONArray("cardArray");
                JSONArray cards = new JSONArray();
                for (int i = 0; i < asked.length(); i++) {
                    cards.put(new JSONObject().put("cardName", asked.getString(i)).put("cardImgDesc", "ID card")
                            .put("algoType", 1).put("algoModelSwitch", true).put("timeout", 30));
                }
                JSONObject reply = new JSONObject().put("apiCode", 200).put("data", new JSONObject()
                        .put("code", 0).put("message", "")
                        .put("result", new JSONObject().put("userGuide", false).put("cards", cards)));
                byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
        OneSdkManager.init(RuntimeEnvironment.getApplication());
        OneSdkManager.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        OneSdkManager.setBaseUrl(null);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void theGuideShowsTheCardAndTheCaptureEndsWithoutTheEngine() throws Exception {
        AtomicReference<CollectResult> result = new AtomicReference<>();
        OneSdkManager.setResultCallback(result::set);
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_GLOBAL_OCR;
        param.oneId = "one-1";
        param.token = "t";
        param.bizCode = 7;
        param.locale = "en";
        param.cardArray = Arrays.asList("MX_S1");
        Application app = RuntimeEnvironment.getApplication();

        BusinessActivity.start(app, new GlobalOcrBusiness(param));
        Intent started = shadowOf(app).getNextStartedActivity();
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class, started).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_start_shoot) != null);

        View start = activity.findViewById(R.id.btn_start_shoot);
        assertNotNull(start);
        assertEquals("one-1", initOneId.get());
        assertEquals("ID card", ((android.widget.TextView) activity.findViewById(R.id.certificate_type_require)).getText().toString());

        start.performClick();
        waitFor(() -> result.get() != null);

        assertNotNull(result.get());
        assertEquals(ErrorCode.DETECT_FAIL.code, result.get().code);
        assertTrue(activity.isFinishing());
    }
}
