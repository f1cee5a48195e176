package com.didi.security.difaceglobal;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didichuxing.dfbasesdk.camera.CameraSensor;
import com.sun.net.httpserver.HttpServer;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The face services for the tests (a local server OneSdk's host setting points at): each path
 * answers the JSON set for it (wrapped as the face gateway does) and keeps what it was sent.
 */
public final class FaceServer {
    public static final String GATEWAY = "/sec/risk-gateway/common/";
    private final HttpServer server;
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final Map<String, String> received = new ConcurrentHashMap<>();
    /** How long the service takes to answer a path (ms), like a slow network. */
    public final Map<String, Long> delays = new ConcurrentHashMap<>();

    public FaceServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.startsWith(GATEWAY) ? path.substring(GATEWAY.length()) : path;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.put(name, body.toString("ISO-8859-1"));
            String answer = answers.get(name);
            try {
                Thread.sleep(delays.getOrDefault(name, 0L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = (answer == null ? "{\"apiCode\":404}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The driver has allowed the camera (a test of the permission prompt takes it back).
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA);
        OneSdkManager.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** The service answers this code (100000: success) with this result. */
    public void answer(String name, int code, JSONObject result) throws Exception {
        answers.put(name, new JSONObject().put("apiCode", 200).put("apiMsg", "")
                .put("data", new JSONObject().put("code", code).put("message", "m" + code)
                        .put("result", result == null ? new JSONObject() : result)).toString());
    }

    /** A face in front of the camera, and services that take the run with this guide to a yes. */
    public void passFace(JSONObject guide) throws Exception {
        answer("dd_face_global_preGuide", 100000, new JSONObject());
        answer("dd_face_global_guide2", 100000, guide);
        answer("dd_face_global_compare3", 100000, new JSONObject());
        showFace();
    }

    public void stop() {
        server.stop(0);
        OneSdkManager.setBaseUrl(null);
    }

    /** A face in front of the camera: a bright oval (brightness 200) on a grey (100) wall. */
    public static void showFace() {
        int w = 320;
        int h = 240;
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x - w / 2.0) / 60.0;
                double dy = (y - h / 2.0) / 80.0;
                nv21[y * w + x] = (byte) (dx * dx + dy * dy <= 1 ? 200 : 100);
            }
        }
        CameraSensor.setScene(nv21, w, h);
    }

    /** Nothing in front of the camera: the grey wall alone. */
    public static void showWall() {
        int w = 320;
        int h = 240;
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, 0, w * h, (byte) 100);
        java.util.Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        CameraSensor.setScene(nv21, w, h);
    }

    /** The guide answer of a plain liveness check (plan 7, no guide page) with an appeal session. */
    public static JSONObject guide() throws Exception {
        return new JSONObject().put("alive_plan", 7).put("show_guide_page", false).put("country", "MX")
                .put("oneStopModel", "0").put("appealInfo", new JSONObject().put("faceSessionId", "fs-1"))
                .put("customizedInfo", new JSONObject().put("mirrorLongest", 1.0).put("mirrorShortest", 0.5))
                .put("modelParam", new JSONObject().put("attackParam", new JSONObject().put("timeout", 5000).put("retryTimes", 3)));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 500);
    }

    /** The liveness page keeps its time limit on the wall clock: waits that long too. */
    public static void waitFor(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(70, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The next page of this class the app starts (other starts before it are passed over). */
    public static Intent nextStarted(Class<?> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            Intent started;
            while ((started = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
                    found.set(started);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }
}
