/*
 * Local stand-in for the navigation route host (the maker's route planning server, not to be had),
 * on 127.0.0.1 at a free port: point the setting -Droute.server at url(). It answers the
 * navigation engine's requests (POST /navi/v1/engine/route, the JSON NaviRequestEngine sends) from
 * what they ask: a request for routes (reroute, route switch, multi-route poll, sync) gets one
 * straight route from the start through the pass points to the end, with a new id and its time
 * at 10 m/s (a speed chosen here); a traffic request (click select, multi-route and traffic polls,
 * traffic update) gets no route and the time of what is left at that speed: from the start along
 * the current route's points after its bound index, else start to end. A multi-route poll for which
 * the straight route saves a minute or more (chosen here) gets two routes instead: the rest of the
 * current route (its id kept) and the straight one, named the better route. No start or end:
 * errno 1. It counts the requests it has had.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public final class NaviRouteServer {
    private static final double SPEED_M_S = 10d;
    private final HttpServer server;
    private final AtomicLong nextRouteId = new AtomicLong(1000);
    private final AtomicLong requests = new AtomicLong();

    public NaviRouteServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/navi/v1/engine/route", exchange -> {
            requests.incrementAndGet();
            byte[] reply;
            try {
                reply = answer(new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8))).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                reply = "{\"errno\":2}".getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** How many requests the host has had. */
    public long requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject answer(JSONObject request) throws Exception {
        JSONArray start = request.optJSONArray("start");
        JSONArray end = request.optJSONArray("end");
        if (start == null || end == null) {
            return new JSONObject().put("errno", 1);
        }
        JSONArray points = new JSONArray().put(start);
        JSONArray pass = request.optJSONArray("pass");
        for (int i = 0; pass != null && i < pass.length(); i++) {
            points.put(pass.getJSONArray(i));
        }
        points.put(end);
        double metres = 0;
        for (int i = 1; i < points.length(); i++) {
            metres += distance(points.getJSONArray(i - 1), points.getJSONArray(i));
        }
        JSONObject reply = new JSONObject().put("errno", 0);
        int type = request.optInt("type");
        // Event types as the engine's bridge codes them: 5, 6, 7 and 9 ask for traffic only.
        if (type >= 5 && type <= 9 && type != 8) {
            JSONArray route = request.optJSONArray("points");
            int next = request.optInt("bindIndex", -1) + 1;
            double straight = metres;
            JSONArray rest = new JSONArray().put(start);
            if (route != null && next > 0 && next < route.length()) {
                metres = distance(start, route.getJSONArray(next));
                rest.put(route.getJSONArray(next));
                for (int i = next + 1; i < route.length(); i++) {
                    metres += distance(route.getJSONArray(i - 1), route.getJSONArray(i));
                    rest.put(route.getJSONArray(i));
                }
            }
            int seconds = (int) Math.round(metres / SPEED_M_S);
            // A multi-route poll (6) offers the straight route when it saves a minute or more: the
            // rest of the current route (its id kept) first, then the better one.
            if (type == 6 && rest.length() > 1 && request.has("routeId") && seconds - straight / SPEED_M_S >= 60) {
                JSONObject better = route(points, straight);
                return reply.put("routes", new JSONArray().put(route(rest, metres).put("id", request.getString("routeId")))
                        .put(better)).put("optimal", better.getString("id"));
            }
            return reply.put("etas", new JSONArray().put(seconds));
        }
        return reply.put("routes", new JSONArray().put(route(points, metres)));
    }

    /** A route with a new id along the points, its time at the speed. */
    private JSONObject route(JSONArray points, double metres) throws Exception {
        return new JSONObject().put("id", String.valueOf(nextRouteId.incrementAndGet()))
                .put("points", points).put("time", (int) Math.round(metres / SPEED_M_S));
    }

    private static double distance(JSONArray a, JSONArray b) throws Exception {
        double lat1 = Math.toRadians(a.getDouble(0));
        double lat2 = Math.toRadians(b.getDouble(0));
        double dLng = Math.toRadians(b.getDouble(1) - a.getDouble(1));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000d * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
