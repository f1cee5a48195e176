/*
 * One traffic-report request of TrafficReportManager: posts the Wire request to the URL given to
 * execute and reads the answer as the message of its kind (1: a report, EventReportRes; 3: a
 * history page, EventHisRes). The callback gets onStart before the request and onResult with the
 * answer on the main thread; a missing request, an HTTP error or an unreadable answer give null.
 */
package app.trafficreport;

import android.os.AsyncTask;

import com.didi.map.sdk.proto.driver_gl.event.EventHisRes;
import com.didi.map.sdk.proto.driver_gl.event.EventReportRes;
import com.didi.map.sdk.trafficreport.utils.TrafficLogUtils;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class TrafficEventTask extends AsyncTask<String, Void, Message> {
    private final Message request;
    private final int type;
    private final TrafficReportManager.TrafficReportCallback callback;

    TrafficEventTask(Message request, int type, TrafficReportManager.TrafficReportCallback callback) {
        this.request = request;
        this.type = type;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected Message doInBackground(String... urls) {
        if (request == null || urls == null || urls.length == 0) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toByteArray());
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            Class<? extends Message> answer = type == 3 ? EventHisRes.class : EventReportRes.class;
            return new Wire().parseFrom(body.toByteArray(), answer);
        } catch (Exception e) {
            TrafficLogUtils.logDebug("TrafficEventTask", "request failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Message result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
