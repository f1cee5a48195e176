/*
 * Times each OkHttp round trip with the monotonic elapsedRealtime clock and, when the response
 * arrives within ten seconds, passes the response's "Date" value and the local arrival time to
 * HttpDateParser.
 */
package com.didi.hawaii.utils;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.didi.hawaii.basic.HwDLog;
import com.didi.hawaii.net.http.HttpDateParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http协议拦截器
 *
 */
@Keep
public class HawaiiOkHttpNetAdapterInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HwDLog.d("Interceptor->new", "traceId = " + request.header("didi-header-rid"));
        long reqAt = SystemClock.elapsedRealtime();
        Response response = chain.proceed(request);
        long respAt = SystemClock.elapsedRealtime();
        long reqRespCost = respAt - reqAt;
        // Slow round trips are skipped. For example, a 12000 ms cost leaves HttpDateParser's
        // stored values unchanged.
        if (reqRespCost < 10000) {
            String sdate = response.header("Date");
            HttpDateParser.setDate(sdate);
            // The arrival time is recorded after the call returns, so it pairs with the "Date"
            // value from that same response.
            HttpDateParser.setReqLocTime(respAt);
        }
        return response;
    }
}
