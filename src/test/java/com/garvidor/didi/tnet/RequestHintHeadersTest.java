/*
 * Sends one GET through an RPC client built from the header interceptor that the service loader
 * lists, followed by a capturing interceptor, and reads back the headers that reached it. Before
 * sending, the helper sets the application's debuggable flag, sets the JVM default locale to es-MX
 * and applies the es_419 app locale, so the headers are built from that state. Both tests use the
 * helper: the first checks every hint field, and the second checks only the region value that the
 * debug flag changes.
 */
package com.garvidor.didi.tnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ApplicationInfo;

import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.support.locale.LocaleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.ChannelInfoProxy;
import app.facade.LocaleInfoProxy;

/**
 * The locale headers the app's RPC clients add to every request (the header interceptor the
 * service table lists): TripCountry and a JSON hint with country, applied locale, language,
 * region key and UTC offset. A release build sends the country as the region value; a debug
 * build sends the channel id instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHintHeadersTest {
    /**
     * Captured here so the after-hook can restore the JVM default locale, which the helper changes
     * for the whole process.
     */
    private final Locale saved = Locale.getDefault();
    /**
     * Every request that reaches the capturing interceptor is appended here, and the helper reads
     * the last one.
     */
    private final List<HttpRequest> sent = new ArrayList<>();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    private JSONObject sendAndReadHint(boolean debugBuild) throws Exception {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // Sets or clears only the debuggable bit and keeps the other flags of the shared
        // application info.
        info.flags = debugBuild ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE
                : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        Locale.setDefault(new Locale("es", "MX"));
        LocaleManager.getInstance().setLocale("es_419");
        LocaleManager.getInstance().apply();

        RpcInterceptor<HttpRequest, HttpResponse> headers = null;
        // Keeps the last HttpHeaderReqInterceptor among every RpcInterceptor the service loader
        // lists.
        for (RpcInterceptor<?, ?> interceptor : ServiceLoader.create(RpcInterceptor.class)) {
            if (interceptor instanceof HttpHeaderReqInterceptor) {
                headers = (HttpHeaderReqInterceptor) interceptor;
            }
        }
        // Added after the header interceptor so it sees the request with its headers already
        // added; it records the request and answers 200 itself instead of calling further down the
        // chain.
        RpcInterceptor<HttpRequest, HttpResponse> network = chain -> {
            sent.add(chain.getRequest());
            return new HttpResponse.Builder().setRequest(chain.getRequest()).setStatus(200).build();
        };
        HttpRpcClient client = new HttpRpcClient.Builder(RuntimeEnvironment.getApplication())
                .addInterceptor(headers).addInterceptor(network).build();
        client.newCall(new HttpRequest.HttpRequestBuilder().get("https://api.host.example/driver/info").build()).execute();

        HttpRequest request = sent.get(sent.size() - 1);
        assertEquals("MX", request.getHeader("TripCountry"));
        String hint = request.getHeader("didi-header-hint-content");
        assertNotNull(hint);
        return new JSONObject(hint);
    }

    @Test
    public void aReleaseBuildSendsTheLocaleHintWithTheCountryAsRegion() throws Exception {
        JSONObject hint = sendAndReadHint(false);

        assertEquals("MX", hint.getString("trip_country"));
        assertEquals("es_419", hint.getString("locale"));
        // The expected language, UTC offset and channel come from the app's singletons at run
        // time, not from fixed strings.
        assertEquals(LanguageManager.getInstance().getLanguageTag(), hint.getString("lang"));
        assertEquals("deal_country", hint.getString("xregionkeyname"));
        assertEquals("MX", hint.getString("xregionkeyvalue"));
        // The proxy gives the offset as a string while the hint holds it as a JSON int, so the
        // string is parsed before the compare.
        assertEquals(Integer.parseInt(LocaleInfoProxy.getInstance().getUtcOffset()), hint.getInt("driver_utc_offset"));
    }

    @Test
    public void aDebugBuildSendsTheChannelAsRegion() throws Exception {
        JSONObject hint = sendAndReadHint(true);

        assertEquals(ChannelInfoProxy.getInstance().getChannelId(), hint.getString("xregionkeyvalue"));
    }
}
