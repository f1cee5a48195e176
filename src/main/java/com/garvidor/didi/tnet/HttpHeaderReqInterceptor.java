/*
 * Adds locale and region headers to every outgoing HTTP request before passing it down the
 * interceptor chain. The request is rebuilt through its builder and given a TripCountry header and
 * a JSON hint header, then the built copy goes to chain.proceed.
 */
package com.garvidor.didi.tnet;

import android.text.TextUtils;

import app.facade.LocaleInfoProxy;
import app.facade.SessionInfoProxy;

import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.garvidor.didi.util.SessionUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class HttpHeaderReqInterceptor implements HttpRpcInterceptor {

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        HttpRequest.HttpRequestBuilder builder = chain.getRequest().toBuilder();
        builder.addHeader("TripCountry", LocaleInfoProxy.getInstance().getCountryCode());

        // The hint collects the country, locale, language tag, optional city id, a region
        // key/value pair and the UTC offset into one header value.
        final JSONObject hint = new JSONObject();
        try {
            hint.put("trip_country", LocaleInfoProxy.getInstance().getCountryCode());
            hint.put("locale", LocaleInfoProxy.getInstance().getLocale());
            hint.put("lang", LanguageManager.getInstance().getLanguageTag());
            final String cityId = SessionInfoProxy.getInstance().getCityId();
            // location_cityid is left out when the session has no city id.
            if (cityId != null) {
                hint.put("location_cityid", Integer.valueOf(cityId));
            }

            String countryCode = LocaleInfoProxy.getInstance().getCountryCode();
            hint.put("xregionkeyname", "deal_country");
            // A non-empty session token replaces the country code as the region value, and when
            // both are absent the value becomes an empty string.
            String token = SessionUtil.getToken();
            if (!TextUtils.isEmpty(token)) {
                countryCode = token;
            }
            hint.put("xregionkeyvalue", countryCode == null ? "" : countryCode);

            hint.put("driver_utc_offset", Integer.valueOf(LocaleInfoProxy.getInstance().getUtcOffset()));

            // If any put throws JSONException, the hint header is skipped, but the TripCountry
            // header stays and the request still proceeds.
            builder.addHeader("didi-header-hint-content", hint.toString());
        } catch (JSONException e) {
        }

        return chain.proceed(builder.build());
    }

}
