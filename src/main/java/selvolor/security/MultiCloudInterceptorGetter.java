/*
 * Supplies one shared interceptor that rebuilds every outgoing request: it builds a JSON object
 * pairing a fixed region key name with the country value given to the constructor, passes that
 * JSON text to the request builder, forwards the rebuilt request down the chain and returns its
 * response.
 */
package selvolor.security;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为请求添加地区提示请求头的拦截器提供者。
 */
public class MultiCloudInterceptorGetter implements InterceptorProvider {

    // 需要处理的地区（精确到国家）
    private String regionValue = "";
    /**
     * Ignores its argument and always returns the same interceptor held by this instance, so every
     * caller shares it.
     */
    @Override
    public Interceptor createInterceptor(final OkHttpClient client) {
        return interceptor;
    }
    /**
     * regionValue is read each time a request runs, not when this field is set up, so the
     * interceptor sees the constructor's value even though this initializer runs before the
     * constructor body.
     */
    final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder();

            JSONObject content = new JSONObject();
            // A null region is sent as an empty string; if building the JSON throws, the builder
            // is left as it was and the request proceeds.
            try {
                content.put("xregionkeyname", "deal_country");
                content.put("xregionkeyvalue",regionValue == null?"":regionValue);
                requestBuilder.addHeader("didi-header-hint-content",content.toString());
            } catch (JSONException e) {
                // do nothing
            }


            Request request = requestBuilder.build();
            Response response = chain.proceed(request);
            return response;
        }
    };

    public MultiCloudInterceptorGetter(String regionValue) {
        this.regionValue = regionValue;
    }
}
