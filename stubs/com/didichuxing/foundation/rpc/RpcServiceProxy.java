/*
 * Part of the RPC library stand-in: runs the methods of a declarative service interface. The
 * method's annotations (read by simple name, as the interfaces import them from several renamed
 * packages) give the HTTP method and path (Post/Get/Put/Delete, or Path/RpcPath/Endpoint/Url on the method; a RequestEncoder makes it a POST),
 * (Request: a POST), the content type (ContentType, or a Gson serializer: JSON, a
 * MultipartSerializer: multipart/form-data with File fields as file parts, else a form), and interceptors
 * (Interception/Interceptors/Interceptor). Parameters are body fields (BodyParameter/Param/Field/
 * Body; an empty name means the whole body), query fields (QueryParameter; an unnamed map gives
 * one field per entry), path fields (Path) and
 * the callback, whose TargetThread/CallbackThread picks the thread (main unless WORKER). The call
 * goes out on a worker thread through the interceptors; the reply is decoded with Gson into the
 * callback's type argument (String types get the text) and handed to the callback.
 */
package com.didichuxing.foundation.rpc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.net.MediaTypes;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.http.RequestBody;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import selvolor.HttpDnsManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import javax.net.ssl.HttpsURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each method called on a service proxy runs here; Object methods answer by identity and name. Any
 * other method becomes an HttpRequest built from the service and method annotations and the
 * arguments. It then passes down the client's interceptors, then those the annotations name, to
 * send. With no callback parameter, the call runs at once and is decoded into the return type.
 * With a callback, a shared cached pool runs it, and a status outside 200 to 299 or any exception
 * becomes an IOException. The result reaches the callback only if the call was not cancelled, on
 * the main looper unless WORKER is named.
 */
final class RpcServiceProxy implements InvocationHandler {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();
    private static final List<String> METHODS = Arrays.asList("Get", "Post", "Put", "Delete");

    private final Class<?> service;
    private final String baseUrl;
    private final List<RpcInterceptor<HttpRequest, HttpResponse>> clientInterceptors;

    RpcServiceProxy(Class<?> service, String baseUrl, List<RpcInterceptor<HttpRequest, HttpResponse>> clientInterceptors) {
        this.service = service;
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        this.clientInterceptors = clientInterceptors;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return service.getName() + "@" + baseUrl;
            }
        }
        Object[] values = args == null ? new Object[0] : args;
        int callbackIndex = -1;
        for (int i = 0; i < values.length; i++) {
            if (isCallback(method.getParameterTypes()[i])) {
                callbackIndex = i;
            }
        }
        final HttpRequest request = buildRequest(method, values, callbackIndex);
        final List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors = interceptors(method);
        final h_2 call = new h_2(request);
        if (callbackIndex < 0) {
            HttpResponse response = proceed(interceptors, 0, request);
            Type type = method.getGenericReturnType();
            return type == void.class ? null : decode(response, type);
        }
        final Object callback = values[callbackIndex];
        final Type type = resultType(method.getGenericParameterTypes()[callbackIndex]);
        final boolean onMain = callbackThread(method.getParameterAnnotations()[callbackIndex]) != ThreadType.WORKER;
        EXECUTOR.execute(() -> {
            Object value = null;
            HttpResponse response = null;
            IOException failure = null;
            try {
                response = proceed(interceptors, 0, request);
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.getStatus() + " " + request.getUrl());
                }
                value = decode(response, type);
            } catch (IOException | RuntimeException e) {
                failure = e instanceof IOException ? (IOException) e : new IOException(e);
            }
            final Object result = value;
            final HttpResponse reply = response;
            final IOException error = failure;
            Runnable deliver = () -> {
                if (!call.isCanceled()) {
                    deliver(callback, call, result, reply, error);
                }
            };
            if (onMain) {
                new Handler(Looper.getMainLooper()).post(deliver);
            } else {
                deliver.run();
            }
        });
        return RpcCall.class.isAssignableFrom(method.getReturnType()) ? call : null;
    }

    private static boolean isCallback(Class<?> type) {
        return RpcCallbacks.RpcCallback.class.isAssignableFrom(type)
                || RpcCallbacks.Callback.class.isAssignableFrom(type)
                || k.a_2.class.isAssignableFrom(type)
                || k.b_2.class.isAssignableFrom(type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Object callback, h_2 call, Object value, HttpResponse response, IOException error) {
        if (callback instanceof RpcCallbacks.RpcCallback) {
            RpcCallbacks.RpcCallback cb = (RpcCallbacks.RpcCallback) callback;
            if (error == null) {
                cb.onSuccess(value);
            } else {
                cb.onFailure(error);
            }
        } else if (callback instanceof k.a_2) {
            k.a_2 cb = (k.a_2) callback;
            if (error == null) {
                cb.onSuccess(value);
            } else {
                cb.onFailure(error);
            }
        } else if (callback instanceof RpcCallbacks.Callback) {
            RpcCallbacks.Callback cb = (RpcCallbacks.Callback) callback;
            if (error == null) {
                cb.onSuccess(new j(value, response));
            } else {
                cb.onFailure(call, error);
            }
        } else if (callback instanceof k.b_2) {
            k.b_2 cb = (k.b_2) callback;
            if (error == null) {
                cb.onSuccess(new j(value, response));
            } else {
                cb.onFailure(call, error);
            }
        }
    }

    // ---- request

    private HttpRequest buildRequest(Method method, Object[] values, int callbackIndex) throws IOException {
        String verb = "GET";
        String path = "";
        String contentType = null;
        boolean json = false;
        boolean multipart = false;
        Map<String, String> fixedHeaders = new LinkedHashMap<>();
        for (Annotation annotation : allAnnotations(method)) {
            String name = nameOf(annotation);
            if (METHODS.contains(name)) {
                verb = name.toUpperCase();
                String value = stringValue(annotation, "value");
                if (value != null && !value.isEmpty()) {
                    path = value;
                }
            } else if (name.equals("Request")) {
                verb = "POST";
                Object fixed = value(annotation, "headers");
                if (fixed instanceof String[]) {
                    for (String line : (String[]) fixed) {
                        int colon = line.indexOf(':');
                        if (colon > 0) {
                            fixedHeaders.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                        }
                    }
                }
            } else if (name.equals("Path") || name.equals("RpcPath") || name.equals("Endpoint") || name.equals("Url")) {
                path = stringValue(annotation, "value");
            } else if (name.equals("RequestEncoder")) {
                verb = "POST";
            } else if (name.equals("Serialization") || name.equals("Serializer")) {
                Object type = value(annotation, "value");
                json = type instanceof Class && ((Class<?>) type).getSimpleName().startsWith("Gson");
                multipart = type instanceof Class && ((Class<?>) type).getSimpleName().equals("MultipartSerializer");
            }
            String type = stringValue(annotation, "contentType");
            if (type != null && !type.isEmpty()) {
                contentType = type;
            } else if (name.equals("ContentType")) {
                contentType = stringValue(annotation, "value");
            }
        }
        if (contentType != null && contentType.contains("json")) {
            json = true;
        }
        if (contentType != null && contentType.startsWith("multipart/")) {
            multipart = true;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        Object wholeBody = null;
        Uri.Builder query = new Uri.Builder();
        Map<String, String> headers = new LinkedHashMap<>(fixedHeaders);
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < values.length; i++) {
            if (i == callbackIndex) {
                continue;
            }
            boolean placed = false;
            for (Annotation annotation : parameterAnnotations[i]) {
                String name = nameOf(annotation);
                String key = stringValue(annotation, "value", "name");
                if ((name.equals("Header") || name.equals("HeaderParameter") || name.equals("Headers")) && values[i] instanceof Map
                        && (key == null || key.isEmpty())) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) values[i]).entrySet()) {
                        headers.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                    placed = true;
                } else if (name.equals("Header") || name.equals("HeaderParameter")) {
                    headers.put(key, String.valueOf(values[i]));
                    placed = true;
                } else if ((name.equals("QueryParameter") || name.equals("Query")) && values[i] instanceof Map
                        && (key == null || key.isEmpty())) {
                    // An unnamed map: each of its entries is a query field.
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) values[i]).entrySet()) {
                        if (entry.getValue() != null) {
                            query.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        }
                    }
                    placed = true;
                } else if (name.equals("QueryParameter") || name.equals("Query")) {
                    if (values[i] != null) {
                        query.appendQueryParameter(key, String.valueOf(values[i]));
                    }
                    placed = true;
                } else if (name.equals("Path") || name.equals("RpcPath")) {
                    path = path.replace("{" + key + "}", String.valueOf(values[i]));
                    placed = true;
                } else if (name.equals("BodyParameter") || name.equals("Param") || name.equals("Field") || name.equals("Named")
                        || name.equals("Body")) {
                    if (key == null || key.isEmpty()) {
                        wholeBody = values[i];
                    } else {
                        body.put(key, values[i]);
                    }
                    placed = true;
                }
            }
            if (!placed && values[i] instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) values[i]).entrySet()) {
                    body.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }
        String url = join(baseUrl, path);
        String queryText = query.build().getEncodedQuery();
        if ("GET".equals(verb) || "DELETE".equals(verb)) {
            Uri.Builder all = Uri.parse(url).buildUpon();
            // An unnamed map parameter of a GET (@Param("") map) gives query fields too.
            if (wholeBody instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) wholeBody).entrySet()) {
                    if (entry.getValue() != null && !body.containsKey(String.valueOf(entry.getKey()))) {
                        all.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            }
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                if (entry.getValue() != null) {
                    all.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            url = all.build().toString();
        }
        if (queryText != null && !queryText.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + queryText;
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.setUrl(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if ("GET".equals(verb) || "DELETE".equals(verb)) {
            builder.setMethod(HttpMethod.valueOf(verb), null);
        } else {
            HttpEntity entity;
            if (multipart) {
                String boundary = "----rpc" + Long.toHexString(System.nanoTime());
                // An unnamed map (@BodyParameter("") map) gives parts too, as in a plain form.
                Map<String, Object> parts = body;
                if (wholeBody instanceof Map) {
                    parts = new LinkedHashMap<>();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) wholeBody).entrySet()) {
                        parts.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                    parts.putAll(body);
                }
                entity = RequestBody.create(MediaTypes.parse("multipart/form-data; boundary=" + boundary),
                        multipart(parts, boundary));
            } else if (json) {
                // Named fields join an unnamed map body, as they do in a form.
                if (wholeBody instanceof Map && !body.isEmpty()) {
                    Map<Object, Object> all = new LinkedHashMap<>((Map<?, ?>) wholeBody);
                    all.putAll(body);
                    wholeBody = all;
                }
                String text = wholeBody != null ? GSON.toJson(wholeBody) : GSON.toJson(body);
                entity = RequestBody.create(contentType != null ? MediaTypes.parse(contentType) : MediaTypes.JSON, text);
            } else {
                Map<String, Object> fields = body;
                if (wholeBody instanceof Map) {
                    fields = new LinkedHashMap<>();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) wholeBody).entrySet()) {
                        fields.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                    fields.putAll(body);
                } else if (wholeBody != null) {
                    fields = GSON.fromJson(GSON.toJson(wholeBody), LinkedHashMap.class);
                    fields.putAll(body);
                }
                entity = RequestBody.create(contentType != null ? MediaTypes.parse(contentType) : MediaTypes.FORM, form(fields));
            }
            builder.setMethod(HttpMethod.valueOf(verb), entity);
        }
        return builder.build();
    }

    private static String join(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/") && !base.isEmpty()) {
            return base + "/" + path;
        }
        return base + path;
    }

    private static byte[] multipart(Map<String, Object> fields, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append('"');
            if (value instanceof java.io.File) {
                java.io.File file = (java.io.File) value;
                head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(java.nio.file.Files.readAllBytes(file.toPath()));
            } else if (value instanceof com.didichuxing.dfbasesdk.http.HttpParams.FileParam) {
                com.didichuxing.dfbasesdk.http.HttpParams.FileParam file = (com.didichuxing.dfbasesdk.http.HttpParams.FileParam) value;
                head.append("; filename=\"").append(file.fileName).append("\"\r\n")
                        .append("Content-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(file.data == null ? new byte[0] : file.data);
            } else {
                String plain = value instanceof String || value instanceof Number || value instanceof Boolean
                        ? String.valueOf(value) : GSON.toJson(value);
                head.append("\r\n\r\n").append(plain);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static String form(Map<String, Object> fields) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            Object value = entry.getValue();
            String plain = value instanceof String || value instanceof Number || value instanceof Boolean
                    ? String.valueOf(value) : GSON.toJson(value);
            text.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(plain, "UTF-8"));
        }
        return text.toString();
    }

    private List<Annotation> allAnnotations(Method method) {
        List<Annotation> all = new ArrayList<>(Arrays.asList(service.getAnnotations()));
        all.addAll(Arrays.asList(method.getAnnotations()));
        return all;
    }

    /** The library's obfuscated annotation names (stubs/pj, stubs/oj) are read as the names they stand for. */
    private static final Map<String, String> ALIASES = new LinkedHashMap<>();

    static {
        ALIASES.put("pj.f_2", "Path");
        ALIASES.put("pj.e_2", "Interception");
        ALIASES.put("pj.h_2", "BodyParameter");
        ALIASES.put("pj.b_2", "RequestEncoder");
        ALIASES.put("pj.j", "ResponseDecoder");
        ALIASES.put("pj.l", "Timeout");
        ALIASES.put("pj.k", "TargetThread");
        ALIASES.put("oj.e_2", "Post");
    }

    private static String nameOf(Annotation annotation) {
        String alias = ALIASES.get(annotation.annotationType().getName());
        return alias != null ? alias : annotation.annotationType().getSimpleName();
    }

    private static Object value(Annotation annotation, String member) {
        try {
            return annotation.annotationType().getMethod(member).invoke(annotation);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static String stringValue(Annotation annotation, String... members) {
        for (String member : members) {
            Object value = value(annotation, member);
            if (value instanceof String) {
                return (String) value;
            }
        }
        return null;
    }

    private static ThreadType callbackThread(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            Object value = value(annotation, "value");
            if (value instanceof ThreadType) {
                return (ThreadType) value;
            }
        }
        return ThreadType.MAIN;
    }

    // ---- interceptors and transport

    @SuppressWarnings("unchecked")
    private List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors(Method method) {
        List<RpcInterceptor<HttpRequest, HttpResponse>> list = new ArrayList<>(clientInterceptors);
        for (Annotation annotation : allAnnotations(method)) {
            String name = nameOf(annotation);
            if (!name.startsWith("Intercept")) {
                continue;
            }
            Object value = value(annotation, "value");
            Class<?>[] types = value instanceof Class[] ? (Class<?>[]) value
                    : value instanceof Class ? new Class<?>[]{(Class<?>) value} : new Class<?>[0];
            for (Class<?> type : types) {
                try {
                    list.add((RpcInterceptor<HttpRequest, HttpResponse>) type.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException | ClassCastException e) {
                    android.util.Log.w("RpcClient", "interceptor " + type.getName() + " not made", e);
                }
            }
        }
        return list;
    }

    static HttpResponse proceed(final List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors,
                                        final int index, final HttpRequest request) throws IOException {
        if (index >= interceptors.size()) {
            return send(request);
        }
        return interceptors.get(index).intercept(new RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>() {
            @Override
            public HttpRequest getRequest() {
                return request;
            }

            @Override
            public HttpResponse proceed(HttpRequest next) throws IOException {
                return RpcServiceProxy.proceed(interceptors, index + 1, next);
            }
        });
    }

    /**
     * Sends the request over HTTP. As the network SDK resolves through the HTTP DNS layer, a host
     * that layer's state machine holds goes to the machine's IPs for its current state, one after
     * another until one answers, and each attempt's outcome goes back to the machine; any other
     * host is resolved as usual.
     */
    static HttpResponse send(HttpRequest request) throws IOException {
        URL url = new URL(request.getUrl());
        List<String> ips = HttpDnsManager.getInstance().routeIps(url.getHost());
        if (ips.isEmpty()) {
            return send(request, url);
        }
        IOException failure = null;
        for (String ip : ips) {
            URL target = new URL(url.getProtocol(), ip.contains(":") ? "[" + ip + "]" : ip, url.getPort(), url.getFile());
            try {
                HttpResponse response = send(request, target);
                HttpDnsManager.getInstance().reportConnect(url.getHost(), ip, true);
                return response;
            } catch (IOException e) {
                HttpDnsManager.getInstance().reportConnect(url.getHost(), ip, false);
                failure = e;
            }
        }
        throw failure;
    }

    /** Sends the request over HTTP to target (the URL or its host's IP) and reads the whole reply. */
    static HttpResponse send(HttpRequest request, URL target) throws IOException {
        final String host = new URL(request.getUrl()).getHost();
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        if (!host.equals(target.getHost())) {
            connection.setRequestProperty("Host", host);
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier((name, session) ->
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session));
            }
        }
        try {
            connection.setConnectTimeout((int) request.getConfig().getConnectTimeout());
            connection.setReadTimeout((int) request.getConfig().getReadTimeout());
            connection.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> header : request.getHeaders()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            HttpEntity entity = request.getEntity();
            if (entity != null) {
                connection.setDoOutput(true);
                if (entity.getContentType() != null) {
                    connection.setRequestProperty("Content-Type", entity.getContentType().toString());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(entity.getBytes());
                }
            }
            int status = connection.getResponseCode();
            HttpResponse.Builder builder = new HttpResponse.Builder().setRequest(request).setStatus(status)
                    .setReason(connection.getResponseMessage());
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        builder.addHeader(header.getKey(), value);
                    }
                }
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return builder.setEntity(RequestBody.create(connection.getContentType(), bytes.toByteArray())).build();
        } finally {
            connection.disconnect();
        }
    }

    // ---- reply

    private static Type resultType(Type callbackType) {
        if (callbackType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) callbackType).getActualTypeArguments()[0];
            if (argument instanceof java.lang.reflect.WildcardType) {
                java.lang.reflect.WildcardType wildcard = (java.lang.reflect.WildcardType) argument;
                return wildcard.getLowerBounds().length > 0 ? wildcard.getLowerBounds()[0] : wildcard.getUpperBounds()[0];
            }
            return argument;
        }
        return Object.class;
    }

    private static Object decode(HttpResponse response, Type type) {
        if (type == HttpResponse.class) {
            return response;
        }
        String text = response.getEntity() == null ? "" : new String(response.getEntity().getBytes(), StandardCharsets.UTF_8);
        if (type == String.class || type == Object.class) {
            return text;
        }
        return GSON.fromJson(text, type);
    }
}
