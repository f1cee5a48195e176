/*
 * Stand-in for the RPC library's client (foundation.rpc.RpcClient; l is its obfuscated name):
 * newRpcService (also create, d) turns a declarative service interface into a working client
 * over HTTP, see RpcServiceProxy. A client runs the RpcInterceptors the service table registers
 * (or, made with interceptors, those) before the ones the service method names.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class RpcClient {
    private final Context context;
    private final List<RpcInterceptor<HttpRequest, HttpResponse>> clientInterceptors;

    public RpcClient(Context context) {
        this(context, registered());
    }

    @SuppressWarnings("unchecked")
    private static List<RpcInterceptor<HttpRequest, HttpResponse>> registered() {
        List<RpcInterceptor<HttpRequest, HttpResponse>> list = new ArrayList<>();
        for (RpcInterceptor<?, ?> interceptor : ServiceLoader.create(RpcInterceptor.class)) {
            list.add((RpcInterceptor<HttpRequest, HttpResponse>) interceptor);
        }
        return list;
    }

    /** A client whose services send each request through these interceptors first. */
    protected RpcClient(Context context, List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors) {
        this.context = context;
        this.clientInterceptors = new ArrayList<>(interceptors);
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T> T newRpcService(Class<T> service, String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new RpcServiceProxy(service, baseUrl, clientInterceptors));
    }

    /** One call of this request through the client's interceptors. */
    public Rpc<HttpRequest, HttpResponse> newRpc(HttpRequest request) {
        return new HttpRpcCall(request, clientInterceptors);
    }

    /** A client for URLs of this scheme (http or https), made by HttpRpcClientFactory. */
    public HttpRpcClient forScheme(String scheme) {
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            throw new IllegalArgumentException("no client for scheme " + scheme);
        }
        return new HttpRpcClientFactory().newRpcClient(context);
    }

    /** The HTTP client settings for URLs of this scheme (http or https). */
    public com.didichuxing.foundation.net.rpc.http.HttpClient getClient(String scheme) {
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            throw new IllegalArgumentException("no client for scheme " + scheme);
        }
        return new com.didichuxing.foundation.net.rpc.http.HttpClient();
    }

    public <T> T create(Class<T> service, String baseUrl) {
        return newRpcService(service, baseUrl);
    }

    public <T> T d(Class<T> service, String baseUrl) {
        return newRpcService(service, baseUrl);
    }

    /** The same service proxy under the name the wallet's survey model calls. */
    public <T> T createService(Class<T> service, String baseUrl) {
        return newRpcService(service, baseUrl);
    }

    /** A request to this URL whose answer is read as this type (the text goes to the callback). */
    public <T> FormRequest request(Class<T> answerType, String url) {
        return new FormRequest(newRpcService(FormService.class, url));
    }

    /** A multipart form POST (File and byte parts as files). */
    public interface FormService extends RpcCallbacks {
        @rpcannotation.Post(contentType = "multipart/form-data")
        void post(@rpcannotation.BodyParameter("") java.util.Map<String, Object> form, RpcCallback<String> callback);
    }

    public static final class FormRequest {
        private final FormService service;

        FormRequest(FormService service) {
            this.service = service;
        }

        public void post(java.util.Map<String, Object> form, java.util.Map<String, String> headers,
                         RpcCallbacks.RpcCallback<String> callback) {
            service.post(form, callback);
        }
    }
}
