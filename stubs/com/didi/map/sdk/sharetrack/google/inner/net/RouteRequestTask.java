/*
 * Stand-in for the share-track SDK's route request task (the maker's route service client, not
 * available): execute(url) posts the order route request (DriverOrderRouteReq, protobuf) to the
 * URL on a background thread. The route reply's format is the SDK's own and is not in the repo,
 * so no route is decoded from it: a 2xx reply tells the listener onRouteUpdated with no route
 * entities and the request's order id; no reply, another status or no request tells it onClear.
 * The type (1 route, 2 off-route, 0 ETA when not given) is kept for the caller's logs.
 */
package com.didi.map.sdk.sharetrack.google.inner.net;

import android.os.AsyncTask;

import app.navi.RouteListener;

import com.didi.map.sdk.proto.driver_gl.DriverOrderRouteReq;
import com.didi.map.sdk.sharetrack.entity.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class RouteRequestTask extends AsyncTask<String, Void, Boolean> {
    private final DriverOrderRouteReq request;
    private final RouteListener listener;
    private final int type;

    public RouteRequestTask(DriverOrderRouteReq request, RouteListener listener) {
        this(request, listener, 0);
    }

    public RouteRequestTask(DriverOrderRouteReq request, RouteListener listener, int type) {
        this.request = request;
        this.listener = listener;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        if (request == null || urls == null || urls.length == 0 || urls[0] == null) {
            return false;
        }
        byte[] body = request.toByteArray();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status >= 200 && status < 300) {
                try (InputStream in = connection.getInputStream()) {
                    while (in.read() >= 0) {
                        // the reply is read to its end and not decoded
                    }
                }
            }
            connection.disconnect();
            return status >= 200 && status < 300;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean answered) {
        if (listener == null) {
            return;
        }
        if (Boolean.TRUE.equals(answered)) {
            listener.onRouteUpdated(new ArrayList<c_2>(), request.orderId);
        } else {
            listener.onClear();
        }
    }
}
