/*
 * Shared base for comparators that pick which incoming fixes reach the listener. Subclasses call
 * deliverLocation, which runs the interceptor, keeps its output in result, forwards accepted
 * fixes, and restarts a timeout that reports an error when no fix is forwarded within the
 * configured threshold.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import app.alvavel.LocStrategyConfig;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LocationErrorInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationDispatcher;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener;
import prinetix.LocationInterceptor;

public abstract class LocationComparator implements LocComparator {

    /**
     * Holds the interceptor's output for the last delivered fix, or null after a rejection or a
     * timeout; subclasses return it from getResult.
     */
    protected DIDILocation result = null;
    protected LocationListener listener = null;
    protected LocationInterceptor filter = null;

    /**
     * 定位超时
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                DLog.d(getTag() + "loc timeout!");
                result = null;
                LocationErrorInfo errorInfo = new LocationErrorInfo();
                errorInfo.setErrorCode(1000);
                errorInfo.setErrorMessage("\u5176\u4ed6\u539f\u56e0\u5f15\u8d77\u7684\u5b9a\u4f4d\u5931\u8d25\u3002");
                listener.onLocationError(errorInfo, 0L);
            }
        }
    };

    protected void deliverLocation(DIDILocation loc) {
        result = loc;
        if (filter != null) {
            result = filter.interceptLocation(result);
        }
        if (result != null && listener != null) {
            // 回调的是拦截后的位置
            listener.onLocationUpdate(result, 0L);
            // Cancelling before posting keeps a single pending timeout, so the error fires only
            // after a full threshold with no forwarded fix; rejected fixes do not restart it.
            if (LocationDispatcher.getInstance().getHandler() != null) {
                LocationDispatcher.getInstance().getHandler().removeCallbacks(timeoutTask);
                LocationDispatcher.getInstance().getHandler()
                        .postDelayed(timeoutTask, LocStrategyConfig.getInstance().getTimeoutThreshold());
            }

        }
    }
}
