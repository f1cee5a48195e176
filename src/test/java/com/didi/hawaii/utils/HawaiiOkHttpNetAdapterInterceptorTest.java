package com.didi.hawaii.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;

import com.didi.hawaii.net.http.HttpDateParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The map SDK's HTTP interceptor keeps the server clock from each reply's Date header. */
// Own sandbox (instrumentedPackages): the server clock is kept once per process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.hawaii.utils"})
public class HawaiiOkHttpNetAdapterInterceptorTest {

    /** A client that goes through the interceptor to a server answering after costMs. */
    private static OkHttpClient client(String date, long costMs) {
        return new OkHttpClient.Builder()
                .addInterceptor(new HawaiiOkHttpNetAdapterInterceptor())
                .addInterceptor(chain -> {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(costMs));
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").header("Date", date)
                            .body(ResponseBody.create(MediaType.get("text/plain"), "ok")).build();
                })
                .build();
    }

    private static void call(String date, long costMs) throws Exception {
        client(date, costMs).newCall(new Request.Builder().url("https://maps.example/nav")
                .header("didi-header-rid", "r1").build()).execute().close();
    }

    @Test
    public void aPromptReplySetsTheServerClockAndASlowOneLeavesIt() throws Exception {
        call("Tue, 15 Nov 1994 08:12:31 GMT", 300);
        assertEquals(784887151000L, HttpDateParser.getServerTimeMillis());

        SystemClock.sleep(5000);
        assertEquals(784887156000L, HttpDateParser.getServerTimeMillis());

        // A round trip of 12 s is too slow to trust its Date; the clock keeps running from the last one.
        call("Wed, 16 Nov 1994 08:12:31 GMT", 12000);
        assertEquals(784887168000L, HttpDateParser.getServerTimeMillis());
    }
}
