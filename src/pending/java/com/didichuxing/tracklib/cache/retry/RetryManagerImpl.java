/*
 * Persists requests through the cache store and replays them later. `init` registers a network
 * listener, and a reconnect with caching enabled calls `retryPendingRequests`. That method loads
 * up to ten cached rows, deletes exhausted ones, skips ones already in flight, and rebuilds each
 * from its JSON by api name. `sendRetryRequest` reattaches payloads from `KvStore`, dispatches
 * through `HttpManager`, then bumps and stores the row's retry count. `saveRequest` takes a second
 * path through `SingleRetryCallback` and `RetryRunnable`, which reach the same send method after a
 * delay.
 */
package com.didichuxing.tracklib.cache.retry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.cache.cache.CacheManager;
import com.didichuxing.tracklib.cache.cache.CacheStore;
import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.RequestDatabase.RequestQueryCallback;
import com.didichuxing.tracklib.cache.network.NetworkManager;
import com.didichuxing.tracklib.cache.network.NetworkObserver;
import com.didichuxing.tracklib.cache.network.NetworkObserver.NetworkListener;
import com.didichuxing.tracklib.component.http.ErrorBean;
import com.didichuxing.tracklib.component.http.HttpManager;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;
import com.didichuxing.tracklib.component.http.model.request.CollisionReportRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionEndRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionExemptRequest;
import com.didichuxing.tracklib.component.http.model.request.DriverInfoReportRequest;
import com.didichuxing.tracklib.component.http.model.request.GpsUploadRequest;
import com.didichuxing.tracklib.component.http.model.request.GpsWithImuUploadRequest;
import com.didichuxing.tracklib.component.http.model.request.JoltReportResquest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStartRequest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStopRequest;
import com.didichuxing.tracklib.component.http.model.request.KopTimeRequest;
import com.didichuxing.tracklib.component.http.model.request.RiskReportRequest;
import com.didichuxing.tracklib.component.http.model.request.RiskReportSeriesRequest;
import com.didichuxing.tracklib.component.http.model.request.UploadRiskRequest;
import com.didichuxing.tracklib.component.omega.OmegaHelper;
import com.didichuxing.tracklib.util.HashUtil;
import com.didichuxing.tracklib.util.KvStore;
import com.didichuxing.tracklib.util.Logger2;
import com.didichuxing.tracklib.util.TrackConfigs;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import payload.Payload2;
import callback.ResponseCallback;
import collection.CollectionUtil2;

/**
 * <p>
 * 重传管理实现类
 */
public class RetryManagerImpl implements RetryManager {

    /**
     * The holder class creates the single instance on the first call; JVM class initialisation
     * makes that creation happen once across threads.
     */
    public static RetryManager getInstance() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static final RetryManagerImpl instance = new RetryManagerImpl();
    }

    /**
     * Package-private so `SingleRetryCallback` and `RetryRunnable` can reach the same cache store
     * and network observer through this instance.
     */
    final CacheStore cacheStore = CacheManager.getInstance();
    final NetworkObserver networkObserver = NetworkManager.getInstance();

    /**
     * One `Gson` instance is reused for every row, since each retry decodes the stored JSON.
     */
    private final Gson gson = new Gson();

    /**
     * Only a reconnect does work. It flushes the queue when network caching is enabled, and a
     * disconnect is ignored.
     */
    private final NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onNetworkConnected() {
            if (TrackConfigs.isNetworkCacheEnabled()) {
                retryPendingRequests();
            }
        }

        @Override
        public void onNetworkDisconnected() {
        }
    };

    private RetryManagerImpl() {

    }

    /**
     * Maps the stored api name to the concrete `BaseRequest` subclass that Gson needs to rebuild
     * the object. An unmatched name leaves the class null, so `retryRequest` logs and returns
     * without deleting or counting the row.
     */
    private void resolveRequestClass(@NonNull Request request) {
        Class classOfT = null;
        switch (request.api) {
            case "pf.dss.startJourney":
                classOfT = JourneyStartRequest.class;
                break;
            case "pf.dss.heatbeat":
                classOfT = GpsUploadRequest.class;
                break;
            case "pf.dss.heartbeatWithIMU":
                classOfT = GpsWithImuUploadRequest.class;
                break;
            case "pf.dss.reportRiskBehavior":
                classOfT = RiskReportRequest.class;
                break;
            case "pf.dss.distractionExempt":
                classOfT = DistractionExemptRequest.class;
                break;
            case "dss.xuanwu.b.reportBumpAlert":
                classOfT = JoltReportResquest.class;
                break;
            case "pf.dss.reportCollision":
                classOfT = CollisionReportRequest.class;
                break;
            case "pf.dss.endJourney":
                classOfT = JourneyStopRequest.class;
                break;
            case "pf.dss.reportDrivingRisk":
                classOfT = RiskReportSeriesRequest.class;
                break;
            case "pf.dss.endDistraction":
                classOfT = DistractionEndRequest.class;
                break;
            case "kop.time":
                classOfT = KopTimeRequest.class;
                break;
            case "pf.dss.reportDriverInfo":
                classOfT = DriverInfoReportRequest.class;
                break;
            case "pf.dss.uploadRiskInfo":
                classOfT = UploadRiskRequest.class;
                break;
            default:
                break;
        }
        retryRequest(request, classOfT);
    }

    private <T extends BaseRequest> void retryRequest(@NonNull Request request, Class<T> classOfT) {
        if (classOfT == null) {
            Logger2.logError("RetryManager", "classOfT is null");
            return;
        }
        // Any exception from decoding or from sending deletes the row, so undecodable JSON is
        // removed instead of being tried again on every pass.
        try {
            final T baseRequest = gson.fromJson(request.json, classOfT);
            sendRetryRequest(baseRequest, request);
        } catch (Throwable e) {
            e.printStackTrace();
            cacheStore.deleteRequest(request);
        }
    }

    /**
     * `keyNames` and `fileNames` are parallel comma-separated lists. For example, keyNames
     * "img,log" with fileNames "a.jpg,b.txt" tags the payload for "img" as "a.jpg". `fileNames`
     * must have an entry at every index that `keyNames` reaches, and empty key names are skipped.
     */
    final void sendRetryRequest(@NonNull BaseRequest baseRequest, @NonNull final Request request) {
        Map<String, Payload2> cachedMap = new HashMap<>();
        if (!TextUtils.isEmpty(request.keyNames)) {
            String[] keyNames = request.keyNames.split(",");
            String[] fileNames = request.fileNames.split(",");
            for (int i = 0; i < keyNames.length; i++) {
                String keyName = keyNames[i];
                if (TextUtils.isEmpty(keyName)) {
                    continue;
                }
                // cached payloads are stored under the hash of createTime + keyName
                final String key = HashUtil.hash(request.createTime + keyName);
                byte[] bytes = KvStore.getBytes(key);

                Logger2.logMessage("RetryManager", "KV get, key: " + key);
                // Missing or zero-length bytes drop that key from the map and remove its `KvStore`
                // entry. If every key is dropped, the request goes out on the payload-free path
                // below.
                if (bytes != null && bytes.length > 0) {
                    Payload2 payload1 = new Payload2(bytes, bytes.length);
                    if (!TextUtils.isEmpty(fileNames[i])) {
                        payload1.setTag(fileNames[i]);
                    }
                    cachedMap.put(keyName, payload1);
                } else {
                    KvStore.remove(key);
                }
            }
        }

        // The count is incremented only after dispatch, so the logged `retryCount + 1` is the
        // number of the attempt being made now.
        final int attemptNumber = request.retryCount + 1;
        Logger2.logMessage("RetryManager",
                "request retry, api: " + request.api + ", retryCount: " + (request.retryCount + 1));
        // The choice depends only on whether any payload survived. With no payloads the plain
        // cached send is used; otherwise the payload map goes along. Both calls pass `true`, and
        // the callbacks only log and report to `OmegaHelper`.
        if (cachedMap.isEmpty()) {
            HttpManager.sendRequestWithCache(baseRequest, new ResponseCallback<Object>() {
                @Override
                public void onFailure(ErrorBean error) {

                    Logger2.logMessage("RetryManager", "request retry failure, api: " + request.api);
                    // Failures report the error's code; successes report -1 in that position.
                    OmegaHelper.trackRetryRequestResult(request.api, attemptNumber, false, error.code);
                }

                @Override
                public void onSuccess(Object object) {
                    Logger2.logMessage("RetryManager", "request retry success, api: " + request.api);
                    OmegaHelper.trackRetryRequestResult(request.api, attemptNumber, true, -1);
                }
            }, true);
        } else {
            HttpManager.requestWithCacheFlag(baseRequest, cachedMap, new ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object object) {

                    Logger2.logMessage("RetryManager", "request retry success, api: " + request.api);
                    OmegaHelper.trackRetryRequestResult(request.api, attemptNumber, true, -1);
                }

                @Override
                public void onFailure(ErrorBean error) {
                    Logger2.logMessage("RetryManager", "request retry failure, api: " + request.api);
                    OmegaHelper.trackRetryRequestResult(request.api, attemptNumber, false, error.code);
                }
            }, true);
        }

        // Runs right after dispatch and before either callback fires, so the count tracks
        // attempts, not failures, and success does not delete the row here. Example: retryCount 2
        // with maxRetryCount 3 becomes 3, and the next pass through `retryPendingRequests` deletes
        // the row.
        request.retryCount++;
        cacheStore.updateRequest(request);
    }

    @Override
    public void saveRequest(BaseRequest baseRequest) {
        if (baseRequest == null) {
            Logger2.logError("RetryManager", "baseRequest is null");
            return;
        }

        cacheStore.saveRequestWithCallback(baseRequest, new SingleRetryCallback(this, baseRequest));
    }

    @Override
    public void retryPendingRequests() {
        if (!networkObserver.isNetworkAvailable()) {
            return;
        }
        // At most ten rows are handled per pass; any others wait for the next reconnect or call.
        cacheStore.queryRequests(10, new RequestQueryCallback() {
            @Override
            public void onRequestsLoaded(List<Request> list) {
                if (CollectionUtil2.isEmpty(list)) {
                    return;
                }
                if (!networkObserver.isNetworkAvailable()) {
                    return;
                }
                for (Request request : list) {
                    // Rows that have used their retry budget are removed here, the place where
                    // exhausted rows leave the cache on this path.
                    if (request.retryCount >= request.maxRetryCount) {
                        Logger2.logMessage("RetryManager",
                                "request retryCount >= maxRetryCount, api: " + request.api);
                        cacheStore.deleteRequest(request);
                        continue;
                    }

                    // A request that `HttpManager` reports as pending under the same `requestId`
                    // is skipped without touching its count, avoiding a duplicate send.
                    if (HttpManager.isRequestPending(request.requestId)) {
                        Logger2.logMessage("RetryManager", "request already in queue, api: " + request.api);
                        continue;
                    }

                    resolveRequestClass(request);
                }
            }
        });
    }

    @Override
    public void init() {
        networkObserver.addListener(networkListener);
    }
}
