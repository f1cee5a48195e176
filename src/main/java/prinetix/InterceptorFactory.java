/*
 * Logs the requested type and builds a new interceptor on each call: type 1 gives a
 * WanderInterceptor, and any other value gives a PassThroughInterceptor.
 */
package prinetix;

import com.didichuxing.bigdata.dp.locsdk.DLog;

public class InterceptorFactory {
    public static LocationInterceptor createInterceptor(int type) {
        DLog.d("LocInterceptorFactory create interceptor: " + type);
        switch (type) {
            case 1:
                return new WanderInterceptor();
            default:
                return new PassThroughInterceptor();
        }
    }
}
