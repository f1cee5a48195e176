/*
 * Turns a NetRequest into an HTTP call on one shared "http" RpcService and turns the reply into a
 * typed callback result. send logs the request, adds session and device headers, sets GET with a
 * query string or POST with a form body, then enqueues the call with a callback from
 * createRpcCallback. That callback saves didi-header-rid on the request and maps bad statuses and
 * IO failures to a server-limit error. Otherwise it stores the Minsys header and deserializes the
 * body by the callback's generic type. The Minsys value makes a round trip through
 * SessionInfoProxy: saved from each successful response and sent on later requests.
 */
package com.garvidor.didi.tnet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.facade.LoginLifecycleProxy;
import app.facade.SessionInfoProxy;
import app.util.EmptyChecks;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.driver.R;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.net.MediaTypes;
import com.didichuxing.foundation.net.http.RequestBody;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.util.StringCodec;
import com.didichuxing.foundation.util.TypeResolver;
import com.didichuxing.omega.sdk.OmegaSDK;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

/**
 * A adapter class to hook the delegate http, do some additional things to the request
 * and response
 *
 */
final class TheOneNetAdapter {

    /**
     * Created eagerly when the class loads, which also builds client, so
     * DriverApplication.getInstance() must already return the application at that point.
     */
    private static final TheOneNetAdapter instance = new TheOneNetAdapter();
    /**
     * One RPC service shared by every request; send derives a fresh builder from it for each call.
     */
    final HttpRpcClient client = new RpcClient(DriverApplication.getInstance()).forScheme("http");


    private TheOneNetAdapter() {
    }

    public static TheOneNetAdapter getInstance() {
        return TheOneNetAdapter.instance;
    }


    /**
     * Stores the Minsys header of the response
     *
     * @param response
     */
    private void storeMinsysHeader(HttpResponse response) {
        // Only a non-empty header replaces the stored key, so a response without it keeps the
        // previous session key in place.
        String ticket = response.getHeader("Minsys");
        if (!TextUtils.isEmpty(ticket)) {
            SessionInfoProxy.getInstance().setSessionKey(ticket);
        }
    }

    /**
     * Append common headers to each request header
     *
     * @param request
     * @param builder
     */
    private void addCommonHeaders(NetRequest request, HttpRequest.HttpRequestBuilder builder) {
        // The key saved by storeMinsysHeader from an earlier response is sent back here; it is
        // skipped while the stored key is empty.
        String minsys = SessionInfoProxy.getInstance().getSessionKey();
        if (!TextUtils.isEmpty(minsys)) {
            builder.addHeader("Minsys", minsys);
        }
        builder.addHeader("Cityid", SessionInfoProxy.getInstance().getCityId());

        String omegaId = OmegaSDK.getOmegaId();
        if (!TextUtils.isEmpty(omegaId)) {
            builder.addHeader("didi-header-omgid", omegaId);
        }
        DriverLogger.getInstance().debug("DriverTheOneNetAdapter", "omegaID:" + omegaId);

        // Request-specific headers are added after the common ones; a null or empty map adds
        // nothing more.
        Map<String, String> headers = request.headers;
        if (headers == null || headers.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    private void fillRequestBody(NetRequest request, HttpRequest.HttpRequestBuilder builder) {
        // GET and SIMPLE_GET_DATA put every parameter into the URL query, while POST keeps the
        // base URL and sends the same merged parameters as a form body. Any other type sets
        // neither a method nor a URL on the builder.
        final RequestType type = request.getType();
        switch (type) {
            case REQUEST_TYPE_GET:
            case REQUEST_TYPE_SIMPLE_GET_DATA:
                builder.get(this.buildRequestUrl(request));
                break;
            case REQUEST_TYPE_POST:
                builder.post(buildBaseUrl(request), buildRequestBody(buildParams(request)));
                break;

            default:
                break;
        }
    }


    /**
     * Extracts the request id
     *
     * @param request
     * @param response
     */
    private void extractRequestId(NetRequest request, HttpResponse response) {
        // The id is stored even when the HTTP status is not successful, and handleBusinessCode
        // later reads it as the trace id; a missing header becomes an empty string.
        String rid = response.getHeader("didi-header-rid");
        request.requestId = rid == null ? "" : rid;
    }

    private static String buildResponseLog(final int errno, final NetRequest request) {
        // For errno 0 this yields text like "logResp: <encoded api> ~ 0".
        String tip = String.format("logResp: %s ~ %s", describeApi(request), errno);
        return tip;
    }

    private <T> void deliverResult(final ResponseCallback<T> callback,
                                   final NBaseResponse errorResponse, final NetRequest request,
                                   final Object body, boolean isSuccess) {
        // With a null callback nothing runs, not even the handleBusinessCode side effects.
        if (callback == null) {
            return;
        }
        // A null request falls back to MAIN in getThreadType.
        ThreadType threadType = getThreadType(request);
        // In every branch handleBusinessCode runs before the callback on the same thread, so a
        // kick-off or statistics event is triggered before the caller sees the result. An empty
        // tag is passed on as null.
        if (isSuccess) {
            if (threadType == ThreadType.MAIN) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleBusinessCode(body, request);
                        if (request != null && !TextUtils.isEmpty(request.getTag())) {
                            callback.onSuccess(request.getTag(), (T) body);
                        } else {
                            callback.onSuccess(null, (T) body);
                        }
                    }
                });
            } else {
                handleBusinessCode(body, request);
                if (request != null && !TextUtils.isEmpty(request.getTag())) {
                    callback.onSuccess(request.getTag(), (T) body);
                } else {
                    callback.onSuccess(null, (T) body);
                }
            }
        } else {
            // Every caller in this class passes a null body on failure, so handleBusinessCode does
            // nothing here and only the error response reaches the callback.
            if (threadType == ThreadType.MAIN) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleBusinessCode(body, request);
                        if (request != null && !TextUtils.isEmpty(request.getTag())) {
                            callback.onFailure(request.getTag(), errorResponse);
                        } else {
                            callback.onFailure(null, errorResponse);
                        }
                    }
                });
            } else {
                handleBusinessCode(body, request);
                if (request != null && !TextUtils.isEmpty(request.getTag())) {
                    callback.onFailure(request.getTag(), errorResponse);
                } else {
                    callback.onFailure(null, errorResponse);
                }
            }
        }
    }

    /**
     * Copies the common params into a HashMap<String, Object> so buildParams can merge them with
     * request params of any value type.
     */
    private HashMap<String, Object> buildCommonParams(boolean includeTicket) {
        HashMap<String, Object> params = new HashMap<>();
        params.putAll(NetRequest.buildCommonParams(includeTicket));
        return params;
    }

    private String buildRequestUrl(NetRequest request) {
        if (request == null) {
            return null;
        }
        final String requestUrl = this.buildBaseUrl(request);

        if (TextUtils.isEmpty(requestUrl)) {
            DriverLogger.getInstance().debug("DriverTheOneNetAdapter", "requestUrl is null");
            DriverLogger.getInstance().logMessage("requestUrl is null");
            new Throwable("Request Url is not null");
        }
        // The query is built from the same merged map that a POST would send as its body.
        final String params = this.joinQueryString(this.buildParams(request));

        // With no parameters the base URL is returned without a trailing '?'.
        if (TextUtils.isEmpty(params)) {
            DriverLogger.getInstance().debug("DriverTheOneNetAdapter", "Request params is null");
            return requestUrl;
        }

        // The query holds the ticket and tokens, so only the base url is logged
        DriverLogger.getInstance().debug("DriverTheOneNetAdapter", "Url=" + requestUrl);
        // For base "B", apiName "x" and params {a=1}, this returns "Bx?a=1".
        return requestUrl + '?' + params;
    }

    /**
     * Sequencing parameters for GET requests
     *
     * @param params
     * @return
     */
    private String joinQueryString(Map<String, Object> params) {
        // Null or empty maps give "", which buildRequestUrl treats as no query.
        if (params == null || params.size() < 1) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        // Order follows HashMap iteration, not insertion. Every pair ends with '&' and the last
        // character is cut afterwards, so a=1 and b=2 give "a=1&b=2&" and then "a=1&b=2". Keys and
        // values are URL-encoded (UTF-8), so a value holding '&', '=' or '?' stays one value.
        for (String key : params.keySet()) {
            sb.append(encode(key)).append("=").append(encode(String.valueOf(params.get(key)))).append("&");
        }

        String queryParams = sb.toString();
        return queryParams.substring(0, queryParams.length() - 1);
    }

    private static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    private Map<String, Object> buildParams(NetRequest request) {
        if (request == null) {
            return null;
        }
        Map<String, Object> respMap = new HashMap<>();
        // Common params go in first so a request param with the same key overwrites them; for
        // example a request param lat replaces the device latitude.
        if (request.isIncludeCommonParams()) {
            respMap.putAll(this.buildCommonParams(request.isIncludeTicket()));
        }
        if (request.getParams() != null) {
            respMap.putAll(request.getParams());
        }
        return respMap;
    }

    private String buildBaseUrl(NetRequest request) {
        if (request == null) {
            return "";
        }
        String url = request.getBaseUrl();
        // A missing API name adds nothing, so the URL is then the base URL alone.
        String apiName = !TextUtils.isEmpty(request.getApiName()) ? request.getApiName() : "";
        url = url + apiName;
        return url;
    }

    /**
     * Build new callback for {@link #client}
     *
     * @param callback
     * @return
     */
    private <T> Rpc.Callback<HttpRequest, HttpResponse> createRpcCallback(
            final NetRequest request, final ResponseCallback<T> callback) {
        // Captured when send builds the callback, just before enqueueing, so the logged duration
        // runs from then until the callback fires.
        final long start = TimeUtils.getNowMicros();
        return new Rpc.Callback<HttpRequest, HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                extractRequestId(request, response);
                // The difference of two getNowMicros readings is cast to int; readings 1,000,000
                // and 1,250,000 give 250000.
                final int duration = (int) (TimeUtils.getNowMicros() - start);
                DriverLogger.getInstance().debug("DriverTheOneNetAdapter", "TheOneNet onSuccess cost time=" + duration);
                // A non-successful status never reaches deserialization: the status goes to
                // NServerLimitHelper, the callback gets a failure, and the Minsys header of that
                // response is not stored.
                if (!response.isSuccessful()) {
                    deliverServerLimit(request, callback, response.getStatus());
                    DriverLogger.getInstance().logMessage("onSuccess_fail apiName=" + request.getApiName() + ", errorno=" + response.getStatus() + ", errormsg=" + response.getReason() + ", duration=" + duration);
                    return;
                }
                storeMinsysHeader(response);
                deserializeAndDeliver(callback, response, request);
            }

            @Override
            public void onFailure(HttpRequest httpRequest, IOException e) {
                // Transport failures pass -1 to NServerLimitHelper instead of an HTTP status.
                deliverServerLimit(request, callback, -1);
                final int duration = (int) (TimeUtils.getNowMicros() - start);
                DriverLogger.getInstance().debug("DriverTheOneNetAdapter", "TheOneNet onFailure cost time=" + duration + ", Exception:" + Log.getStackTraceString(e));
                DriverLogger.getInstance().logMessage("onFailure apiName=" + request.getApiName() + ", cost time=" + duration + ", Exception:" + Log.getStackTraceString(e));
            }
        };
    }

    private <T> void deserializeAndDeliver(ResponseCallback<T> callback, HttpResponse response, NetRequest request) {
        if (callback == null) {
            return;
        }
        // The model type is read from the callback's generic type argument through TypeResolver,
        // not passed in by the caller.
        final Type type = TypeResolver.resolveType(callback);
        Class<?> resolve = TypeResolver.getRawType(type);
        Object model = null;
        String errorTip = null;
        String modelJsonStr = null;
        boolean delivered = false;
        try {
            // byte[] callbacks get the raw body, and the log text is a fixed string instead of the
            // bytes.
            if (resolve.isArray() && byte.class.equals(resolve.getComponentType())) {
                // byte[]
                model = new ByteArrayDeserializer().deserialize(response.getEntity().getContent());
                modelJsonStr = "String convert to byteArray.";
            } else if (resolve.isAssignableFrom(String.class)) {
                String s = new StringDeserializer().deserialize(response.getEntity().getContent());
                model = s;
                modelJsonStr = s;
            } else {
                // The whole body is read into memory once; a clone feeds Gson and the original is
                // read again for the log text, so each consumer gets its own copy of the same
                // bytes.
                Buffer buffer = new Buffer();
                buffer.readFrom(response.getEntity().getContent());
                buffer.request(Long.MAX_VALUE);

                // Gson
                final Object o = new GsonDeserializer<T>(type) {}.deserialize(buffer.clone().inputStream());
                modelJsonStr = new StringDeserializer().deserialize(buffer.inputStream());
                model = o;
                buffer.close();

            }
            // Delivery happens before the log line is built. The log uses the errno only when
            // shouldLogApi holds and the model is an NBaseResponse, otherwise it uses the raw JSON
            // text.
            delivered = true;
            deliverResult(callback, null, request, model, true);
            if (shouldLogApi(request) && model != null && model instanceof NBaseResponse) {
                errorTip = buildResponseLog(((NBaseResponse) model).getErrno(), request);
            } else {
                errorTip = "for apiName:" + request.getApiName() + "; model == " + (TextUtils.isEmpty(modelJsonStr) ? "null" : modelJsonStr);
            }
        } catch (Exception e) {
            // Any exception thrown in the try block, such as while reading or parsing the body,
            // becomes a failure carrying the localized network error message, unless the success
            // was already delivered.
            e.printStackTrace();
            NBaseResponse errorResponse = new NBaseResponse();
            errorResponse.setErrmsg(DriverApplication.getInstance().getString(R.string.driver_sdk_local_err_network));
            if (!delivered) {
                deliverResult(callback, errorResponse, request, null, false);
            }
            if (shouldLogApi(request)) {
                errorTip = buildResponseLog(errorResponse.getErrno(), request);
            } else {
                errorTip = "desCallBackMethodParams apiName:" + request.getApiName() + ";Exception:" + e.toString() + "; model == " + (TextUtils.isEmpty(modelJsonStr) ? "null" : modelJsonStr);
            }
        }
        // The same text goes to both the debug log and logMessage.
        DriverLogger.getInstance().debug("DriverTheOneNetAdapter", errorTip);
        DriverLogger.getInstance().logMessage(errorTip);
    }

    /**
     * An empty API name gives an empty description; otherwise the name goes through
     * StringCodec.encode, so these log lines carry the encoded form.
     */
    private static String describeApi(NetRequest request) {
        String apiName = request.getApiName();
        if (TextUtils.isEmpty(apiName)) {
            return "";
        }
        return StringCodec.encode(apiName);
    }

    private ThreadType getThreadType(NetRequest request) {
        if (request == null) {
            return ThreadType.MAIN;
        }
        return request.getThreadType();
    }

    private static boolean isDebugBuild() {
        final DriverApplication application = DriverApplication.getInstance();
        return application.isDebuggable2();
    }

    /**
     * True only on non-debuggable builds for requests with logEnabled set; then logs show the
     * encoded API name and errno instead of the URL and body.
     */
    private static boolean shouldLogApi(NetRequest request) {
        return !isDebugBuild() && request.isLogEnabled();
    }

    /**
     * FormSerializer produces the form stream from the captured params map on each getContent
     * call; close has nothing to release.
     */
    private RequestBody buildRequestBody(final Map<String, Object> params) {
        final FormSerializer serializer = new FormSerializer();
        return new RequestBody() {
            @Override
            public InputStream getContent() throws IOException {
                return serializer.serialize(params);
            }

            @Override
            public MediaTypes getContentType() {
                return MediaTypes.parse("application/x-www-form-urlencoded");
            }

            @Override
            public void close() throws IOException {
            }
        };
    }

    /**
     * Runs before headers and body are built. The copy turns off includeTicket, and since request
     * params are merged after common params, its placeholder ticket and a3_token override any
     * a3_token the common params would add.
     */
    private void logRequest(NetRequest request) {
        if (request == null) {
            return;
        }
        // The logged copy carries placeholders instead of the real ticket and token
        NetRequest requestCopy = request.toBuilder().setIncludeTicket(false).putParam("ticket", "driver").putParam("a3_token", "driver").build();
        String url = "";
        if (shouldLogApi(request)) {
            url += "logApi: " + describeApi(request);
            DriverLogger.getInstance().debug("DriverTheOneNetAdapter", url + " ~ " + request.getApiName());
        } else {
            // buildRequestUrl is used for POST requests too, so the log always shows parameters as
            // a query string.
            url += this.buildRequestUrl(requestCopy);
        }
        if (!TextUtils.isEmpty(url)) {
            DriverLogger.getInstance().logMessage(url);
        }
    }


    /**
     * Execute some business side effects here, such as the forced kick-off on an invalid ticket;
     *
     * @param model
     */
    private void handleBusinessCode(Object model, NetRequest request) {
        // Only NBaseResponse models carry an errno; String and byte[] results cause no side
        // effects.
        if (model != null && model instanceof NBaseResponse) {
            int code = ((NBaseResponse) model).getErrno();
            // The kick-off is always posted to the UI thread, whatever threadType the request
            // asked for.
            if (code == 2112) {
                // When ticket invalid, will force kick off.
                DriverLogger.getInstance().debug("DriverTheOneNetAdapter", "http request ticket valid, force kickout");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DriverLogger.getInstance().logMessage("KickOff-invalid ticket");
                        // The bundle carries the localized expiry text and a fixed reason string
                        // to LoginLifecycleProxy.
                        Bundle bundle = new Bundle();
                        bundle.putString("login_out_text", DriverApplication.getInstance().getResources().getString(R.string.driver_sdk_ticket_expired));
                        bundle.putString("login_out_reason", "kickOffbyShortLink");
                        LoginLifecycleProxy.getInstance().onSaveInstanceState(bundle);
                    }
                });
            }
            // For errno 0, parseList receives the id saved by extractRequestId and each returned
            // key becomes one tracking event.
            if (code == 0) {
                try {
                    String rid = request.requestId;
                    if (rid == null) {
                        rid = "";
                    }
                    List<String> stats = ((NBaseResponse) model).parseList(rid);
                    if (!EmptyChecks.isEmpty(stats)) {
                        for (String k : stats) {
                            Map<String, Object> par = new HashMap<>();
                            // The path is the last segment of the API name: "driver/v2/getInfo"
                            // gives "getInfo", and a name without '/' is kept whole because
                            // lastIndexOf returns -1.
                            par.put("path", request.getApiName().substring(request.getApiName().lastIndexOf("/") + 1));
                            par.put("key", k);
                            par.put("trace_id", rid);

                            OmegaSDKAdapter.trackEvent("tech_drv_statistic_response", par);
                        }
                    }
                } catch (Exception e) {
                    // Errors here are only logged, so they never stop the callback that
                    // deliverResult calls next.
                    DriverLogger.getInstance().logThrowable(e);
                }
            }
        }
    }

    /**
     * Issues the server limit event
     *
     * @param serverLimitErr
     */
    private <T> void deliverServerLimit(NetRequest request, ResponseCallback<T> callback, int serverLimitErr) {
        // The error response is built by NServerLimitHelper from an HTTP status or -1 and
        // delivered as a failure with a null body.
        NBaseResponse response = NServerLimitHelper.buildResponse(serverLimitErr, request);
        deliverResult(callback, response, request, null, false);
    }

    /**
     * Returns null without calling the callback for a null request. Otherwise it logs, adds
     * headers, sets method and URL, then enqueues the call so the callback runs later; the return
     * value is the built HttpRequest's tag.
     */
    public <T> Object send(NetRequest request, ResponseCallback<T> callback) {
        if (request == null) {
            return null;
        }
        HttpRpcClient.Builder call = client.newBuilder();
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        logRequest(request);
        addCommonHeaders(request, builder);
        fillRequestBody(request, builder);
        HttpRequest rq = builder.build();
        call.build().newRpc(rq).enqueue(createRpcCallback(request, callback));
        return rq.getTag();
    }
}
