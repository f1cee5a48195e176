/*
 * Sends requests to a gateway on a shared three-thread pool and turns the replies into callbacks.
 * Every public send method builds a BasePresenter in buildRequestBean, hands it to submitRequest,
 * and may then store the request in cacheStore. The pool task calls buildRequest to assemble query
 * parameters, a JSON or form body and headers, then executeRequest, whose callback reads the body
 * and runs onHttpSuccess or onFailure. The wrapper around each caller's callback drops cached
 * requests on success and gives failed ones to retryManager when network caching is enabled. All
 * state is static: init must run before sending, and updateLocation and fetchServerTime keep
 * location and server-time offset current.
 */
package com.didichuxing.tracklib.component.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.foundation.net.http.m_2;
import com.didichuxing.foundation.net.rpc.http.g_2;
import com.didichuxing.foundation.net.rpc.http.h_2;
import com.didichuxing.foundation.rpc.l;
import com.didichuxing.tracklib.ILocation;
import com.didichuxing.tracklib.cache.cache.CacheManager;
import com.didichuxing.tracklib.cache.cache.CacheStore;
import com.didichuxing.tracklib.cache.retry.RetryManager;
import com.didichuxing.tracklib.cache.retry.RetryManagerImpl;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;
import com.didichuxing.tracklib.component.http.model.request.KopTimeRequest;
import com.didichuxing.tracklib.component.http.model.response.KopTimeResponse;
import com.didichuxing.tracklib.component.omega.OmegaHelper;
import com.didichuxing.tracklib.util.Logger2;
import com.didichuxing.tracklib.util.TrackConfigs;
import com.didichuxing.tracklib.util.TrackUtils;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import callback.ResponseCallback;
import callback.SimpleCallback;
import track.core.GatewayConfig;
import java.net.URLEncoder;
import params.RequestParams;
import payload.Payload2;
import report.ReportLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HttpManager
 * 管理向服务器请求流程
 */

@SuppressWarnings("WeakerAccess")
public class HttpManager {

    private final static String TAG = "HttpManager";

    /**
     * Set only by init; while it is still null, executeRequest builds nothing into a call and the
     * request is silently dropped.
     */
    private static com.didichuxing.foundation.rpc.c_2<g_2, h_2> rpcClient;

    /**
     * Holds the application context rather than the caller's context, so keeping it in a static
     * field does not hold on to an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context applicationContext;


    /**
     * Added to the local clock by getServerTime; fetchServerTime rewrites it only when the gap is
     * over one second, so otherwise the last value stays.
     */
    private static long serverTimeOffset = 0L; // 本地时间和服务器时间的差值, 单位 ms
    /**
     * Copied into each presenter when it is built, so a request carries the location known at
     * enqueue time, not at send time.
     */
    public static double latitude;
    public static double longitude;

    /**
     * Tasks wait here only while all three threads are busy; being a priority queue, it hands out
     * the PrioritizedTask that compares least first.
     */
    private static final BlockingQueue<Runnable> workQueue =
        new PriorityBlockingQueue<>();

    /**
     * Request ids are added after submission and removed once the pool task finishes
     * executeRequest, which isRequestPending reads from any thread.
     */
    private static final Set<String> pendingRequestIds = new CopyOnWriteArraySet<>();

    /**
     * Names pool threads "HttpManager #1", "#2" and so on; the atomic counter keeps names unique
     * when threads are created concurrently.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "HttpManager #" + counter.getAndIncrement());
        }
    };


    /**
     * Both stores are used only when TrackConfigs reports network caching enabled: cacheStore for
     * requests just sent, retryManager for requests that failed.
     */
    private static final CacheStore cacheStore = CacheManager.getInstance();
    private static final RetryManager retryManager = RetryManagerImpl.getInstance();

    private static ExecutorService executor;

    static {
        // 初始化线程池
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3,
            30, TimeUnit.SECONDS, workQueue, threadFactory);
        // With core and maximum size both three, this lets even core threads exit after 30 idle
        // seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        HttpManager.executor = executor;
    }


    /**
     * 向服务器请求服务器时间
     */
    public static void fetchServerTime(final ResponseCallback<KopTimeResponse> callback) {
        // Requests version "1.0" of the time API; the offset update runs before the caller's
        // onSuccess, so getServerTime is already corrected inside that callback.
        sendRequestWithApi(new KopTimeRequest(),
            new SimpleCallback<KopTimeResponse>() {
                @Override
                public void onError(ErrorBean errorBean) {
                    super.onError(errorBean);
                    if (callback != null) {
                        callback.onError(errorBean);
                    }
                }

                @Override
                public void onSuccess(KopTimeResponse response) {
                    // Example: server time 1,000,005,000 against local 1,000,000,000 gives a gap
                    // of 5000 ms, so the offset becomes 5000; a gap of 800 ms leaves the offset
                    // unchanged.
                    if (Math.abs(response.time - System.currentTimeMillis()) > 1000) {
                        serverTimeOffset = response.time - System.currentTimeMillis();
                    }
                    // Reports whatever offset is now stored, including the previous one when the
                    // gap was within one second.
                    OmegaHelper.trackKopTime(getTimeOffset());
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            },
            new TypeToken<ResponseBean<KopTimeResponse>>() {
            }.getType(),
            "1.0");
    }

    /**
     * http请求失败回调
     */
    private static void onHttpFailure(int code, Throwable throwable, String action) {
        // 请求失败回调
        String msg = null;
        // A null throwable still reaches reportHttpError, with a null message.
        if (throwable != null) {
            msg = throwable.getMessage();
            Logger2.error(TAG, "[onHttpFailure]", throwable);
        }
        reportHttpError(code, msg, action);
    }

    /**
     * 请求错误回调
     */
    private static void onRequestError(Throwable throwable, String action) {
        // 请求错误回调
        onHttpFailure(-1000, throwable, action);
    }

    /**
     * http请求成功回调
     */
    private static <T, K> void onHttpSuccess(String result, @NonNull BasePresenter<T, K> presenter)
        throws KOPException {

        // Error codes raised here and below become the ErrorBean code in createCallback's
        // onFailure: -1 for an empty body, -2 for a body that is not JSON.
        if (TextUtils.isEmpty(result)) {
            // 请求结果为空
            throw new KOPException(-1, "Response is empty.", presenter.api);
        }

        // The request body is re-serialised only for this log line; the elapsed time uses
        // startTime set in executeRequest.
        final Gson gson = new Gson();
        Logger2.info(TAG, "Request complete.  Api:" + presenter.api + "  Time:" +
            (System.currentTimeMillis() - presenter.startTime) +
            "  Request Body:" + gson.toJson(presenter.request));

        // Parse failures are only logged so that the fallback below can retry the same text as a
        // bare ErrorBean.
        ResponseBean<K> responseBean = null;
        try {
            // 解析请求结果
            responseBean = gson.fromJson(result, presenter.responseType);
        } catch (Exception e) {
            Logger2.error(TAG, "[onHttpSuccess] error when parsing response", e);
        }

        // A null bean means either the parse threw or the text held no JSON value; the body is
        // then read as a plain code and message without data.
        if (responseBean == null) {
            /*
            * 有些结果不是标准格式，对于这些结果再尝试解析一遍
            * */
            ErrorBean errorBean;
            try {
                errorBean = gson.fromJson(result, ErrorBean.class);
                errorBean.apiName = presenter.api;
            } catch (Exception e) {
                // 返回数据不是预期的json格式
                throw new KOPException(-2, "Response can not be parsed to json.", presenter.api);
            }

            // A non-200 code becomes a KOPException that carries the server's code and message to
            // the caller's onError.
            if (errorBean.code != 200) {
                // 请求失败
                throw new KOPException(errorBean.code, errorBean.msg, presenter.api);
            }

            // 返回不带业务数据
            if (presenter.callback != null) {
                // Success without a data part delivers null to the callback and, unlike the full
                // path below, sends no success report.
                presenter.callback.onSuccess(null);
            }
            return;
        }

        Logger2.debug(TAG, "[onHttpSuccess] response api = " + presenter.api + ", result: " + result);
        // A well-formed reply can still report a business failure through its code, which is
        // turned into an exception the same way.
        if (responseBean.code != 200) {
            // 请求失败
            throw new KOPException(responseBean.code, responseBean.msg, presenter.api);
        }

        // 接口请求成功回调
        if (presenter.callback != null) {
            // The data field is typed by presenter.responseType, so K must match the type the
            // caller passed in.
            presenter.callback.onSuccess(responseBean.data);
        }

        // Runs after the caller's onSuccess, so an exception thrown by that callback would skip
        // this report.
        reportHttpSuccess(presenter.api);
    }

    /**
     * 向服务器发送请求
     */
    public static <R extends BaseRequest> void sendRequest(R request) {
        enqueueRequest(request, null, null, null, false);
    }

    /**
     * 向服务器发送请求，请求结果在callback中处理
     *
     * @param <R>            请求body类型
     * @param <N>            回调的预期类型
     */
    public static <R extends BaseRequest, N> void sendRequestWithType(R request,
                                                                      ResponseCallback<N> callback,
                                                                      Type responseType) {
        enqueueRequest(request, callback, responseType, null, false);
    }

    /**
     * @param version      接口版本号
     */
    public static <R extends BaseRequest, N> void sendRequestWithApi(R request,
                                                                     ResponseCallback<N> callback,
                                                                     Type responseType,
                                                                     String version) {
        enqueueRequest(request, callback, responseType, version, false);
    }

    /**
     * 向服务器发送请求
     */
    public static <R extends BaseRequest, N> void enqueueRequest(R request,
                                                                 ResponseCallback<N> callback,
                                                                 Type responseType,
                                                                 String apiVersion,
                                                                 boolean skipCache) {
        // buildRequestBean wraps the callback and fills in a default response type; a blank
        // apiVersion leaves the presenter's own default in place.
        BasePresenter presenter = buildRequestBean(request, callback, responseType);
        if (!TextUtils.isEmpty(apiVersion)) {
            presenter.apiVersion = apiVersion;
        }

        // Cache saving happens after submission and only when the request allows it, the caller
        // did not pass skipCache, and caching is enabled globally.
        submitRequest(request, presenter);

        if (request.isSupportCache() && !skipCache && TrackConfigs.isNetworkCacheEnabled()) {
            cacheStore.saveRequest(request);
        }
    }

    /**
     * 向服务器发送请求，并决定是否将 request 写入缓存
     *
     * @param skipCache 是否不写入缓存
     */
    public static <R extends BaseRequest, N> void sendRequestWithCache(R request,
                                                                       ResponseCallback<N> callback,
                                                                       boolean skipCache) {
        enqueueRequest(request, callback, null, null, skipCache);
    }

    public static <R extends BaseRequest, N> void requestInternal(final R request,
                                                                  Map<String, Payload2> params,
                                                                  ResponseCallback<N> callback,
                                                                  Type responseType,
                                                                  boolean skipCache) {
        BasePresenter presenter = buildRequestBean(request, callback, responseType);
        // Form mode makes buildRequest send a multipart form body and buildParams add one query
        // entry per payload.
        presenter.useFormParams = true;
        presenter.params = params;

        submitRequest(request, presenter);

        if (request.isSupportCache() && !skipCache && TrackConfigs.isNetworkCacheEnabled()) {
            cacheStore.saveFormRequest(request, params);
        }
    }

    public static <R extends BaseRequest, N> void requestWithParams(R request,
                                                                    Map<String, Payload2> params) {
        requestInternal(request, params, null, null, false);
    }

    public static <R extends BaseRequest, N> void requestWithCallback(R request,
                                                                      Map<String, Payload2> params,
                                                                      ResponseCallback<N> callback,
                                                                      Type responseType) {
        requestInternal(request, params, callback, responseType, false);
    }

    public static <R extends BaseRequest, N> void requestWithApi(R request,
                                                                 Map<String, Payload2> params,
                                                                 ResponseCallback<N> callback,
                                                                 Type responseType,
                                                                 boolean skipCache,
                                                                 String version) {
        // Same as requestInternal except that version is always set, even when it is null or
        // empty.
        BasePresenter presenter = buildRequestBean(request, callback, responseType);
        presenter.useFormParams = true;
        presenter.params = params;
        presenter.apiVersion = version;

        submitRequest(request, presenter);

        if (request.isSupportCache() && !skipCache && TrackConfigs.isNetworkCacheEnabled()) {
            cacheStore.saveFormRequest(request, params);
        }
    }

    public static <R extends BaseRequest, N> void requestWithCacheFlag(R request,
                                                                       Map<String, Payload2> params,
                                                                       ResponseCallback<N> callback,
                                                                       boolean skipCache) {
        requestInternal(request, params, callback, null, skipCache);
    }


    /**
     * A null location keeps the last coordinates; the two fields are written separately, so a
     * reader on another thread may see one old and one new value.
     */
    public static void updateLocation(ILocation location) {
        if (location != null) {
            HttpManager.latitude = location.getLatitude();
            HttpManager.longitude = location.getLongitude();
        }
    }

    static long getTimeOffset() {
        return serverTimeOffset;
    }

    public static Context getContext() {
        return applicationContext;
    }

    /**
     * True from just after submission until the pool task has run executeRequest.
     */
    public static boolean isRequestPending(String requestId) {
        return pendingRequestIds.contains(requestId);
    }

    /**
     * Example: with an offset of 5000 and a local clock of 1,000,000,000 this returns
     * 1,000,005,000.
     */
    public static long getServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /**
     * Must run before any request: it sets the context used by buildRequest and creates rpcClient,
     * without which executeRequest does nothing.
     */
    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
        rpcClient = new l(context)
            .b("https");
    }

    private static void reportHttpError(int errorCode, String msg, String action) {
        OmegaHelper.trackHttpError(errorCode, msg, action);
        ReportLogger.log(ReportLogger.DEFAULT, "reportHttpError",
            "'\n' request error:" + action + "'\n' errorCode:" + errorCode + " '\n'msg:" + msg);
    }

    private static void reportHttpSuccess(String action) {
        OmegaHelper.trackHttpSuccess(action);
        ReportLogger.log(ReportLogger.DEFAULT, "reportHttpSuccess", "request success:" + action);
    }

    private static <R extends BaseRequest, T, K> void submitRequest(@NonNull final R request,
                                                                    @NonNull final BasePresenter<T, K> presenter) {
        // Wrapping the work in a PrioritizedTask carrying the request lets the priority queue
        // order waiting tasks by the request's priority.
        ThreadHookUtils.submit("com.didichuxing.tracklib.component.http.HttpManager:289", "ThreadPool", executor,
            new PrioritizedTask(request) {
                @Override
                public void run() {
                    executeRequest(presenter, buildRequest(applicationContext, presenter));
                    // Runs even if the reply has not arrived yet, because executeRequest only
                    // hands the call to rpcClient with a callback.
                    pendingRequestIds.remove(request.getRequestId());
                }
            });
        // The id is recorded after the task is handed to the pool.
        pendingRequestIds.add(request.getRequestId());
    }

    private static <T, K> void executeRequest(@NonNull BasePresenter<T, K> presenter,
                                              g_2 httpRequest) {
        // The start time is stamped on the worker thread, so queue waiting time is left out of the
        // duration logged in onHttpSuccess.
        presenter.startTime = System.currentTimeMillis();
        // The HTTP request is built before this check, so a missing rpcClient still costs the full
        // parameter and body construction.
        if (rpcClient != null) {
            ReportLogger.log(ReportLogger.DEFAULT,
                "addRequestQueue",
                "start request:" + httpRequest.getUrl());
            rpcClient.h(httpRequest)
                .a(createCallback(presenter));
        }
    }

    /**
     * 创建请求回调
     */
    private static <T, K> com.didichuxing.foundation.rpc.b_2.a_2<g_2, h_2> createCallback(
        @NonNull final BasePresenter<T, K> presenter) {
        return new com.didichuxing.foundation.rpc.b_2.a_2<g_2, h_2>() {
            @Override
            public void onFailure(g_2 httpRequest, IOException e) {
                // The presenter callback is the wrapper from buildRequestBean, so onError here
                // also passes the request to retryManager when caching is enabled.
                if (presenter.callback != null) {
                    if (e instanceof KOPException) {
                        KOPException exception = (KOPException) e;
                        presenter.callback.onError(new ErrorBean(
                            exception.api,
                            exception.code,
                            exception.msg));
                        // A KOPException keeps its own code, such as -1, -2, -3 or a server code,
                        // both for the caller and for the error report.
                        onHttpFailure(exception.code, e, presenter.api);
                    } else {
                        presenter.callback.onError(new ErrorBean(
                            presenter.api,
                            -999,
                            e.getMessage()));
                        // Other IOExceptions reach the caller with code -999 but are reported
                        // under -1000 through onRequestError.
                        onRequestError(e, presenter.api);
                    }
                } else {
                    // callback 为空, 仅仅上报请求错误
                    onRequestError(e, presenter.api);
                }
            }

            @Override
            public void onSuccess(h_2 httpResponse) {
                // The HTTP status is not checked here; any readable body goes on to onHttpSuccess,
                // and only the code inside the body decides success.
                byte[] body = retrieveResponse(httpResponse);

                // A null body means reading failed, and that case is turned into failure code -3.
                if (body == null) {
                    // bytes from response are null.
                    onFailure(null, new KOPException(-3, "Response is empty.", presenter.api));
                } else {
                    try {
                        // Decodes with the platform default charset; a KOPException from parsing
                        // or from a non-200 code is routed back through onFailure.
                        onHttpSuccess(new String(body), presenter);
                    } catch (KOPException exception) {
                        onFailure(null, exception);
                    }
                }
            }
        };
    }

    private static byte[] retrieveResponse(h_2 httpResponse) {
        byte[] body = null;
        // Stays -2000 only if getStatus itself throws; otherwise read errors are tracked under the
        // real HTTP status.
        int errorCode = -2000;
        try {
            errorCode = httpResponse.getStatus();
            // Reads the whole content stream through a 512-byte buffer; any exception leaves body
            // null, which the caller treats as an empty reply.
            body = TrackUtils.readAll(httpResponse.a().getContent(),
                new byte[512]);
        } catch (IOException e) {
            Logger2.error(TAG, "[retrieveResponse] io error", e);
            OmegaHelper.trackHttpError(errorCode, "io error");
        } catch (Exception e) {
            Logger2.error(TAG, "[retrieveResponse] error when parse response", e);
            OmegaHelper.trackHttpError(errorCode, "parsing error");
        }
        return body;
    }

    /**
     * 构建请求bean对象
     *
     * @param <R>          请求类型
     * @param <N>          回调类型
     */
    private static <R extends BaseRequest, N> BasePresenter<R, N> buildRequestBean(
        final R request,
        final ResponseCallback<N> callback,
        Type responseType) {
        // The presenter holds everything the worker thread needs, so nothing is read from the
        // caller after submission apart from the shared static fields.
        BasePresenter<R, N> presenter = new BasePresenter<>();
        presenter.request = request;
        presenter.api = request.getApi();
        // The wrapper is always set, even when callback is null, so cache and retry upkeep happens
        // for fire-and-forget requests too.
        presenter.callback = new ResponseCallback<N>() {
            @Override
            public void onError(ErrorBean errorBean) {
                if (callback != null) {
                    callback.onError(errorBean);
                }
                //请求失败交给重试管理保存
                if (TrackConfigs.isNetworkCacheEnabled()) {
                    // A failed request is handed to retryManager on every error, whatever its
                    // code.
                    retryManager.saveRequest(request);
                }
            }

            @Override
            public void onSuccess(N response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                //请求成功删除
                if (TrackConfigs.isNetworkCacheEnabled()) {
                    // Clears the copy that enqueueRequest or requestInternal may have stored; it
                    // runs even when that request was never stored.
                    cacheStore.removeRequest(request);
                }
            }
        };
        presenter.latitude = latitude;
        presenter.longitude = longitude;

        // A null type parses the reply as a ResponseBean with no data, which is enough to check
        // its code.
        if (responseType == null) {
            presenter.responseType = new TypeToken<ResponseBean<Void>>() {
            }.getType();
        } else {
            presenter.responseType = responseType;
        }
        return presenter;
    }

    /**
     * 构建body内容
     *
     * @param presenter 请求信息bean对象
     */
    private static <T, K> String buildBody(@NonNull BasePresenter<T, K> presenter) {
        // A null request, a failed serialisation or an encoding error all end with an empty string
        // as the body.
        if (presenter.request != null) {
            Gson gson = new Gson();
            try {
                // The JSON text is URL-encoded as UTF-8 before it is sent as an application/json
                // body.
                return URLEncoder.encode(gson.toJson(presenter.request),
                    "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger2.error(TAG, "[buildBody] unsupported encoding", e);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private static com.didichuxing.foundation.net.http.g_2[] buildHeaders() {
        List<com.didichuxing.foundation.net.http.g_2> headers = new ArrayList<>();
        // Fixed headers go first, then the gateway headers in their map's iteration order.
        headers.add(new m_2("Cache-Control", "no-cache"));
        headers.add(new m_2("Accept", "*/*"));

        // A null or empty map just leaves the two fixed headers.
        Map<String, String> httpHeaders = GatewayConfig.getKopHeaders();
        if (httpHeaders != null && httpHeaders.size() > 0) {
            for (Map.Entry<String, String> kv : httpHeaders.entrySet()) {
                headers.add(new m_2(kv.getKey(), kv.getValue()));
            }
        }
        return (com.didichuxing.foundation.net.http.g_2[]) headers.toArray(
            new com.didichuxing.foundation.net.http.g_2[0]);
    }

    /**
     * 构建请求（url、参数、请求头等）
     */
    private static <T, K> g_2 buildRequest(Context context, BasePresenter<T, K> presenter) {
        // 创建url
        String url = GatewayConfig.getGatewayUrl() + buildParams(context, presenter).toQueryString();
        Logger2.info(TAG, "request url = " + url);

        com.didichuxing.foundation.net.http.e_2 body;

        // Form mode sends the request's own fields as text fields and each payload as a part;
        // otherwise the whole request goes as one JSON body.
        if (presenter.useFormParams) {
            FormBody.Builder builder = new FormBody.Builder();

            // Form fields come from RequestParams.toMap, so this body repeats the request's
            // fields, while appendRequest in buildParams also adds them to the query.
            Map<String, String> paramMap = RequestParams.toMap(presenter.request);
            for (String key : paramMap.keySet()) {
                builder.addField(key, paramMap.get(key));
            }

            if (presenter.params != null) {
                for (String key : presenter.params.keySet()) {
                    Payload2 param = presenter.params.get(key);
                    // A payload with a non-empty tag is added as a tagged part carrying that tag;
                    // others are added as plain parts under their key.
                    if (!TextUtils.isEmpty(param.getTag())) {
                        builder.addTaggedPart(key, param.getData(), param.getTag());
                    } else {
                        builder.addPart(key, param.getData());
                    }
                }
            }

            body = builder.build();
        } else {
            // 创建body
            body = com.didichuxing.foundation.net.http.e_2.d("application/json", buildBody(presenter));
        }

        // 创建request
        g_2.b_2 httpRequest = new g_2.b_2()
            .r(buildHeaders())
            .y(url, body);
        // Only presenters with a non-empty tag get one; the presenters built in this class never
        // set one.
        if (!TextUtils.isEmpty(presenter.tag)) {
            httpRequest.F(presenter.tag);
        }
        return httpRequest.build();
    }

    /**
     * 构建请求参数
     *
     * @param presenter 请求对象
     */
    private static <T, K> RequestParams buildParams(Context context, @NonNull BasePresenter<T, K> presenter) {
        // The query holds gateway identity, client and device data, a timestamp and the request's
        // own fields, all put before the URL is built.
        RequestParams params = new RequestParams();
        params.put("api", presenter.api);
        params.put("apiVersion", presenter.apiVersion);
        params.put("appKey", GatewayConfig.getAppKey());
        params.put("appVersion", com.didichuxing.security.safecollector.g_2.i(context));
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The same two constants, this one and the ttid below, go on every request.
        params.put("osType", "2");
        params.put("osVersion", com.didichuxing.security.safecollector.g_2.A(context));

        // Any exception from the gateway's extra parameters is swallowed so that a request is
        // never lost over optional query data.
        try {
            Map<String, String> extraParams = GatewayConfig.getKopExtraParams();
            if (extraParams != null && !extraParams.isEmpty()) {
                Set<String> keys = extraParams.keySet();
                for (String key : keys) {
                    params.put(key, extraParams.get(key));
                }
            }
        } catch (Exception e) {
            // ignore
        }
        // Only these five APIs carry the extra hwId value; all others skip it.
        switch (presenter.api) {
            case "pf.dss.endDistraction":
            case "pf.dss.reportCollision":
            case "pf.dss.heartbeatWithIMU":
            case "pf.dss.uploadRiskInfo":
            case "pf.dss.reportRiskBehavior":
                params.put("hwId", "safeDriver");
                break;
            default:
                break;
        }
        params.put("mobileType", com.didichuxing.security.safecollector.g_2.x(context));
        params.put("ttid", "-1");

        // The request's own fields are appended after the common ones.
        params.appendRequest(presenter.request);

        // Each payload gets a query entry named by its key whose value wraps the payload timestamp
        // in b[ and ].
        if (presenter.useFormParams) {
            if (presenter.params != null) {
                for (String key : presenter.params.keySet()) {
                    params.putFormParam(key,
                        "b[" + presenter.params.get(key).getTimestamp() +
                            "]");
                }
            }
        }
        return params;
    }

    /**
     * Lets the pool's priority queue order waiting tasks by the priority of the request each one
     * carries.
     */
    private static abstract class PrioritizedTask
        implements Runnable, Comparable<PrioritizedTask> {

        public final BaseRequest request;

        PrioritizedTask(BaseRequest request) {
            this.request = request;
        }

        @Override
        public int compareTo(PrioritizedTask o) {
            // A task without a request always compares as less, so it is handed out before any
            // task with one.
            if (request == null) {
                return -1;
            }
            if (o == null || o.request == null) {
                return 1;
            }

            // The smaller priority value compares as less and leaves the queue first; for example,
            // priority 1 runs before priority 5, and equal values may come out in any order.
            if (request.getPriority() > o.request.getPriority()) {
                return 1;
            }

            if (request.getPriority() == o.request.getPriority()) {
                return 0;
            }

            return -1;
        }
    }

}
