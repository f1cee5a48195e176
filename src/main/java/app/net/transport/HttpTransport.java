/*
 * Sends a byte array as a binary POST body and returns the whole response body as bytes. init
 * stores one shared HttpClient, and both send methods need it set first. sendRequest reads a
 * remote toggle on every call. When the toggle allows it, sendRequest hands off to
 * sendRequestWithClient, which reuses the shared client. Otherwise it derives a fresh client for
 * each call with certificate setup applied. Network and read errors propagate to the caller.
 */
package app.net.transport;

import android.content.Context;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.net.MediaTypes;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.http.RequestBody;
import com.didichuxing.foundation.net.rpc.http.HttpClient;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import net.evvavel.CertificateConfigurer;

public class HttpTransport {

    private static HttpClient sHttpClient;

    public static byte[] sendRequest(String url, byte[] data, RpcInterceptor<HttpRequest, HttpResponse> interceptor)
            throws Exception {
        // Read on every request, so a toggle change applies to the next call.
        boolean sslToggle = ApolloClient.getToggle("global_net_transform_ssl_toggle").isAllow();

        if (sslToggle) {
            return sendRequestWithClient(url, data, interceptor);
        }

        HttpRequest.Builder httpRequestBuilder = new HttpRequest.Builder();
        httpRequestBuilder.setUrl(url)
                .setMethod(HttpMethod.POST, RequestBody.create(MediaTypes.BINARY, data));

        // Derived from the shared client, so the interceptor and certificate setup affect only
        // this call and leave sHttpClient unchanged.
        HttpClient.Builder clientBuilder = sHttpClient.newBuilder();
        if (interceptor != null) {
            clientBuilder.addInterceptor(interceptor);
        }

        clientBuilder = CertificateConfigurer.configureCertificate(clientBuilder);
        HttpClient client = clientBuilder.build();
        HttpResponse httpResponse = client.newCall(httpRequestBuilder.build()).execute();

        // The status code is not checked here; whatever body arrives is read fully into memory.
        return new ByteArrayDeserializer().deserialize(httpResponse.getEntity().getContent());
    }

    public static byte[] sendRequestWithClient(String url, byte[] data, RpcInterceptor<HttpRequest, HttpResponse> interceptor) throws Exception {
        HttpRequest.Builder httpRequestBuilder = new HttpRequest.Builder();
        httpRequestBuilder.setUrl(url)
                .setMethod(HttpMethod.POST, RequestBody.create(MediaTypes.BINARY, data));

        // Without an interceptor the shared client is used as it is, and no new client is built.
        HttpClient client = sHttpClient;
        if(interceptor != null) {
            HttpClient.Builder clientBuilder = client.newBuilder();
            clientBuilder.addInterceptor(interceptor);

            client = clientBuilder.build();
        }

        HttpResponse httpResponse = client.newCall(httpRequestBuilder.build()).execute();

        return new ByteArrayDeserializer().deserialize(httpResponse.getEntity().getContent());
    }

    public static void init(Context context) {
        sHttpClient = (HttpClient) new RpcClient(context).getClient("http");
    }
}
