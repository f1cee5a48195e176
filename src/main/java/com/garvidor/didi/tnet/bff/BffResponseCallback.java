/*
 * Adapts Bff library callbacks to the app's ResponseCallback<T>, turning a JSON envelope into the
 * listener's generic type. On success it parses off the main thread and picks which JSON level to
 * parse from the shape of "data" and of T. It copies envelope errno/errmsg where the parsed object
 * lacks them, runs server-limit and errno checks, and posts the result to the UI thread; any
 * "zeus" block is dispatched separately. Failures and null data become an errno -1 response
 * delivered the same way. traceId is overwritten by each callback and then read by parsing,
 * statistics and zeus dispatch, so one instance serves one call.
 */
package com.garvidor.didi.tnet.bff;

import android.os.Bundle;
import android.os.Looper;

import app.facade.LoginLifecycleProxy;
import app.util.EmptyChecks;

import com.android.didi.bfflib.BffCallBack;
import com.android.didi.bfflib.BffExtra;
import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.driver.R;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didichuxing.foundation.util.TypeResolver;
import com.didiglobal.driver.analysis.http.TicketExpiryHandler;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.garvidor.didi.tnet.ExtendedCallback;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.NServerLimitHelper;
import com.garvidor.didi.tnet.ResponseCallback;
import parser.GsonHolder;
import parser.NullResponseReporter;
import zeus.ZeusDispatcher;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// T is left unbounded: models that carry their own errno (such as the font config) are delivered too.
public class BffResponseCallback<T> implements BffCallBack<JsonObject> {
    private ResponseCallback<T> listener;
    /**
     * Set from BffExtra at the start of onSuccess/onFailure, before any parsing or reporting reads
     * it.
     */
    private String traceId;
    /**
     * Holds the name given to the constructor; used as the GsonHolder builder key, for
     * server-limit handling, in logs, and its last "/" segment as the statistics path.
     */
    private String apiPath;

    public BffResponseCallback(String apiName, ResponseCallback<T> listener) {
        this.apiPath = apiName;
        this.listener = listener;
    }

    /**
     * Handed back unchanged to every listener callback; stays "" unless setTag runs before the
     * call completes.
     */
    private String tag = "";

    /**
     * Returns this so it can be chained onto the constructor; the return type is raw.
     */
    public BffResponseCallback setTag(String tag) {
        this.tag = tag;
        return this;
    }


    @Override
    public void onSuccess(final JsonObject data, final BffExtra extras) {
        traceId = extras.traceId;
        // Parsing and reflection are moved off the main thread; from any other thread they run in
        // place, since delivery already posts to the UI thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ScheduleHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    handleResult(data, extras);
                }
            });
        } else {
            handleResult(data, extras);
        }
    }

    @Override
    public void onFailure(BffExtra extras) {
        traceId = extras.traceId;
        // A synthetic response with errno -1 and a localized network-error message; its JSON form
        // is the raw text given to ExtendedCallback.
        final NBaseResponse response = new NBaseResponse();
        response.setErrno(-1);
        response.setErrmsg(DriverApplication.getInstance().getString(R.string.driver_sdk_local_err_network));
        final String json = new Gson().toJson(response);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ExtendedCallback listeners receive both onFailureWithTrace and then the plain
                // onFailure.
                if (listener instanceof ExtendedCallback) {
                    ((ExtendedCallback) listener).onFailureWithTrace(tag, response, json);
                }
                listener.onFailure(tag, response);
            }
        });
        // When reached from handleResult, extras.exception is the "return value is NULL"
        // IOException set there.
        DriverLogger.getInstance().info3("BffCallBack", "resApi: " + apiPath + " : " + extras.exception.toString());
    }

    @SuppressWarnings("rawtypes")
    private Object parseData(JsonElement rawData, Type type) {
        try {
            Gson gson;
            if (GsonHolder.isCustomEnabled()) {
                GsonBuilder builder = GsonHolder.getBuilder(apiPath, traceId);
                gson = builder != null ? builder.create() : GsonHolder.getDefaultGson();
            } else {
                gson = GsonHolder.getDefaultGson();
            }
            Object result = gson.fromJson(rawData, type);
            return result;
        } catch (Exception e) {
            DriverLogger.getInstance().info3("BffCallBack", "BFF callback parse error : " + e.toString() + " " + rawData.toString());
            return null;
        }
    }

    private void handleResult(JsonObject data, BffExtra extras) {
        if (data != null) {
            // T is read from the listener's generic type argument; clazz is its raw class, whose
            // declared fields drive the envelope check below.
            Type type = TypeResolver.resolveType(listener);
            Class clazz = TypeResolver.getRawType(type);
            Field[] fields = clazz.getDeclaredFields();
            Object result = null;
            JsonElement rawData = data.get("data");
            // True when T is String or a supertype such as Object; the whole envelope text is
            // delivered as both result and raw response, and no zeus dispatch happens.
            if (clazz.isAssignableFrom(String.class)) {
                String rawResponse = data.toString();
                deliverResult(rawResponse, rawResponse);
                return;
            }
            if (rawData != null) {
                if (rawData.isJsonArray()) {

                    // An array payload is parsed straight into T; only when T is an NBaseResponse
                    // are errno/errmsg copied from the envelope.
                    result = parseData(rawData, type);
                    // 直接返回 Array 而非 Object
                    if (result instanceof NBaseResponse) {
                        NBaseResponse baseResponse = (NBaseResponse) result;
                        baseResponse.setErrno(data.get("errno").getAsInt());
                        baseResponse.setErrmsg(data.get("errmsg").getAsString());
                    }
                } else if (rawData.isJsonObject()) {
                    JsonObject rawDataJObj = rawData.getAsJsonObject();
                    if (rawDataJObj != null) {
                        // If the inner object has no "data" key but T declares its own field
                        // annotated @SerializedName("data"), T is envelope-shaped, so the outer
                        // object is parsed instead. Inherited fields are not checked, since
                        // getDeclaredFields returns only T's own.
                        if (!rawDataJObj.has("data") && fields != null && fields.length > 0) {
                            for (Field field : fields) {
                                SerializedName ano = field.getAnnotation(SerializedName.class);
                                String fieldName = ano == null ? "" : ano.value();
                                if ("data".equals(fieldName)) {
                                    result = parseData(data, type);
                                    break;
                                }
                            }
                        }
                        if (result == null) {
                            // Default case: T describes the inner object; envelope errno/errmsg
                            // fill in only when the inner object has no errno of its own.
                            result = parseData(rawDataJObj, type);
                            if (result instanceof NBaseResponse && !rawDataJObj.has("errno")) {
                                NBaseResponse baseResponse = (NBaseResponse) result;
                                baseResponse.setErrno(data.get("errno").getAsInt());
                                baseResponse.setErrmsg(data.get("errmsg").getAsString());
                            }
                        }
                    }
                }
            }
            if (result == null) {
                // Fallback for a missing, primitive or JSON-null "data", or an earlier parse that
                // returned null: parse the whole envelope.
                result = parseData(data, type);
            }
            deliverResult(result, data.toString());
            // Runs after delivery is posted; receives the inner "data" element, not the envelope.
            sendZeusData(rawData);
        } else {
            // Null data is routed through onFailure so the listener sees the same errno -1
            // response as a network failure.
            extras.exception = new IOException("return value is NULL");
            onFailure(extras);
        }
    }

    /**
     * A null result is reported but still delivered as null; server-limit and errno checks run on
     * the calling thread before the UI post.
     */
    private void deliverResult(Object result, final String rawResponse) {
        if (result == null) {
            NullResponseReporter.report();
        }
        final T t = (T) result;
        NServerLimitHelper.handleServerLimit(apiPath, t);
        checkResponseCode(t);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof ExtendedCallback) {
                    ((ExtendedCallback) listener).onSuccessWithTrace(tag, t, rawResponse);
                }
                listener.onSuccess(tag, t);
            }
        });
    }


    /**
     * 对 bff 接口的返回值拆解 zeus 字段
     * 存在，通知 zeus
     * 不存在，不处理
     */
    private void sendZeusData(JsonElement data) {
        // Dispatch happens only when data is an object whose "zeus" value is an object or array;
        // primitives and JSON null are ignored.
        if (data != null) {
            if (data.isJsonObject()) {
                JsonObject bffData = data.getAsJsonObject();
                if (bffData != null) {
                    JsonElement zeus = bffData.get("zeus");
                    if (zeus != null) {//说明包含zeus字段
                        if (zeus.isJsonObject() || zeus.isJsonArray()) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ZeusDispatcher.getInstance().dispatch(apiPath, traceId, zeus);

                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Errno 2112 posts a forced logout through LoginLifecycleProxy on the UI thread. Errno 0 sends
     * one statistics event per key from parseList(traceId). For example, apiPath "x/y/z" gives
     * path "z"; with no "/" lastIndexOf returns -1 and the whole name is used.
     */
    private void checkResponseCode(Object result) {
        if (result == null) {
            return;
        }
        if (result instanceof NBaseResponse) {
            NBaseResponse response = (NBaseResponse) result;
            // errno 101 on an ability the remote toggle watches forces a logout too
            TicketExpiryHandler.Companion.getInstance().onRequestError(apiPath, String.valueOf(response.getErrno()));
            if (response.getErrno() == 2112) {
                //接口返回：ticket 不合法
                DriverLogger.getInstance().debug("BffCallBack", "http request ticket valid, force kickout");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DriverLogger.getInstance().logMessage("KickOff-invalid ticket");
                        Bundle bundle = new Bundle();
                        bundle.putString(
                                "login_out_text",
                                DriverApplication.getInstance().getResources().getString(R.string.driver_sdk_ticket_expired));
                        bundle.putString(
                                "login_out_reason", "kickOffbyShortLink");
                        LoginLifecycleProxy.getInstance().onSaveInstanceState(bundle);
                    }
                });
            }

            // http 数据处理, errno == 0 时上报需要统计的字段
            if (response.getErrno() == 0) {
                try {
                    // 含有需要上报数据
                    List<String> list = response.parseList(traceId);
                    if (!EmptyChecks.isEmpty(list)) {
                        for (String data : list) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("path", apiPath.substring(apiPath.lastIndexOf("/") + 1));
                            params.put("key", data);
                            params.put("trace_id", traceId);
                            OmegaSDKAdapter.trackEvent("tech_drv_statistic_response", params);
                        }
                    }
                } catch (Exception e) {
                    DriverLogger.getInstance().logThrowable(e);
                }
            }
        }
    }
}
