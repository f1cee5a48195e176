package com.didi.hawaii.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.didi.hawaii.net.http.HttpDateParser;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HawaiiOkHttpNetAdapterInterceptorTest {

    /** A map-SDK client: the clock interceptor first, then a server answering with a Date header. */
    private static OkHttpClient client(String date, long serverMillis) {
        return new OkHttpClient.Builder()
                .addInterceptor(new HawaiiOkHttpNetAdapterInterceptor())
                .addInterceptor(chain -> {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(serverMillis));
                    return new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .header("Date", date)
                            .body(ResponseBody.create(MediaType.get("text/plain"), "ok"))
                            .build();
                })
                .build();
    }

    private static void call(OkHttpClient client) throws Exception {
        Request request = new Request.Builder().url("https://maps.example/route")
                .header("didi-header-rid", "r1").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void aQuickReplySetsTheServerClockAndASlowOneDoesNot() throws Exception {
        // 2026-12-17 10:00:00 GMT
        long serverNow = 1797501600000L;
        call(client("Thu, 17 Dec 2026 10:00:00 GMT", 300));
        long seen = HttpDateParser.getServerTimeMillis();
        assertEquals(serverNow, seen);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals(serverNow + 5000, HttpDateParser.getServerTimeMillis());

        // A round trip of 12 s is not trusted: the clock keeps running from the earlier reply.
        long before = SystemClock.elapsedRealtime();
        call(client("Fri, 01 Jan 2027 00:00:00 GMT", 12000));
        long elapsed = SystemClock.elapsedRealtime() - before;
        assertTrue(elapsed >= 12000);
        assertEquals(serverNow + 5000 + elapsed, HttpDateParser.getServerTimeMillis());
    }
}
